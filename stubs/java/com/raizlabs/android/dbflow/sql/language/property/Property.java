/**
 * Stand-in for DBFlow 4.x (not served by any registry here): a typed column that builds
 * conditions. The column is rendered unqualified (`id`), so it works in any table's query.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /** `col`=? (IS NULL for null). */
    public Operator<T> eq(T value) {
        return Operator.<T>op(columnName).eq(value);
    }

    /** Same as eq. */
    public Operator<T> is(T value) {
        return Operator.<T>op(columnName).is(value);
    }

    /** `col`!=? (IS NOT NULL for null). */
    public Operator<T> isNot(T value) {
        return Operator.<T>op(columnName).isNot(value);
    }

    /** `col` + ?; inside Update.set it becomes `col`=`col` + ?. */
    public Operator<T> plus(T value) {
        return Operator.<T>op(columnName).plus(value);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
