/** Stand-in for DBFlow 4.x (not served by any registry here): "... FROM table" of a SELECT or DELETE. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

public class From<T> implements QueryHead<T> {

    private final Select select;
    private final Class<T> table;

    /** select is null for a DELETE. */
    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    /** First row as a model, or null (for a DELETE: runs it and returns null). */
    public T querySingle() {
        return where().querySingle();
    }

    /** All rows as models (for a DELETE: runs it and returns an empty list). */
    public List<T> queryList() {
        return where().queryList();
    }

    @Override
    public Class<T> getTable() {
        return table;
    }

    @Override
    public Kind getKind() {
        return select == null ? Kind.DELETE : select.isCount() ? Kind.COUNT : Kind.SELECT;
    }

    @Override
    public void appendHead(StringBuilder query, List<Object> args) {
        if (select == null) {
            query.append("DELETE");
        } else {
            select.appendSelect(query);
        }
        query.append(" FROM ").append(QueryBuilder.quoteIfNeeded(FlowManager.getModelAdapter(table).getTableName()));
    }
}
