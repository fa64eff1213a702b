/** Stand-in for DBFlow 4.x (not served by any registry here): "UPDATE table SET ..." with bound values. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

public class Set<T> implements QueryHead<T> {

    private final Class<T> table;
    private final SQLOperator[] assignments;

    Set(Class<T> table, SQLOperator... assignments) {
        // Unlike DBFlow, whose Set accepts any SQLOperator with no minimum count, this stub throws
        // on an empty assignment list or a non-Operator assignment.
        if (assignments == null || assignments.length == 0) {
            throw new IllegalArgumentException("UPDATE needs at least one column to set");
        }
        for (SQLOperator assignment : assignments) {
            if (!(assignment instanceof Operator)) {
                throw new IllegalArgumentException("SET takes column operators (Property.eq / plus)");
            }
        }
        this.table = table;
        this.assignments = assignments;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    public Class<T> getTable() {
        return table;
    }

    @Override
    public Kind getKind() {
        return Kind.UPDATE;
    }

    @Override
    public void appendHead(StringBuilder query, List<Object> args) {
        query.append("UPDATE ")
                .append(QueryBuilder.quoteIfNeeded(FlowManager.getModelAdapter(table).getTableName()))
                .append(" SET ");
        for (int i = 0; i < assignments.length; i++) {
            if (i > 0) {
                query.append(',');
            }
            ((Operator<?>) assignments[i]).appendAssignmentToQuery(query, args);
        }
    }
}
