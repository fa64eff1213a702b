/**
 * Stand-in for DBFlow 4.x (not served by any registry here): one column operation: `col`=?,
 * `col`!=?, `col` IS [NOT] NULL, or `col` + ? (in an UPDATE's SET: `col`=`col` + ?).
 * Values are always bound, never written into the SQL text.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

/**
 * Operations fill the SQL with ? placeholders and add their values to the argument list in the
 * same order; DBFlow 4.x Operator instead writes escaped values straight into the query text.
 */
public class Operator<T> implements SQLOperator {

    private static final String EQUALS = "=";
    private static final String NOT_EQUALS = "!=";
    private static final String PLUS = "+";

    private final String column;
    private String operation;
    private Object value;

    public static <T> Operator<T> op(String columnName) {
        return new Operator<>(columnName);
    }

    public Operator(String columnName) {
        this.column = QueryBuilder.quoteIfNeeded(columnName);
    }

    public Operator<T> eq(T value) {
        return set(EQUALS, value);
    }

    public Operator<T> is(T value) {
        return set(EQUALS, value);
    }

    public Operator<T> isNot(T value) {
        return set(NOT_EQUALS, value);
    }

    public Operator<T> plus(T value) {
        return set(PLUS, value);
    }

    private Operator<T> set(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (operation == null) {
            throw new IllegalStateException("No operation set on " + column);
        }
        query.append(column);
        if (value == null && EQUALS.equals(operation)) {
            query.append(" IS NULL");
        } else if (value == null && NOT_EQUALS.equals(operation)) {
            query.append(" IS NOT NULL");
        } else {
            query.append(PLUS.equals(operation) ? " + " : operation).append('?');
            args.add(value);
        }
    }

    /** SET-clause form: eq/is give `col`=?, plus gives `col`=`col` + ?. */
    public void appendAssignmentToQuery(StringBuilder query, List<Object> args) {
        if (EQUALS.equals(operation)) {
            query.append(column).append("=?");
        } else if (PLUS.equals(operation)) {
            query.append(column).append('=').append(column).append(" + ?");
        } else {
            throw new IllegalArgumentException("Operation " + operation + " cannot be used in SET");
        }
        args.add(value);
    }
}
