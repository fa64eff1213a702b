/**
 * Stand-in for DBFlow 4.x (not served by any registry here): a statement with its WHERE clause,
 * and the methods that run it. Values go to SQLite as bound arguments.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final QueryHead<T> head;
    private final OperatorGroup conditions = OperatorGroup.clause();

    Where(QueryHead<T> head, SQLOperator... conditions) {
        this.head = head;
        if (conditions != null) {
            for (SQLOperator condition : conditions) {
                this.conditions.and(condition);
            }
        }
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    private String buildQuery(List<Object> args) {
        StringBuilder query = new StringBuilder();
        head.appendHead(query, args);
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        return query.toString();
    }

    /** The SQL text, with "?" where values are bound. */
    public String getQuery() {
        return buildQuery(new ArrayList<>());
    }

    private boolean isQuery() {
        return head.getKind() == QueryHead.Kind.SELECT || head.getKind() == QueryHead.Kind.COUNT;
    }

    private DatabaseWrapper writable() {
        return FlowManager.getDatabaseForTable(head.getTable()).getWritableDatabase();
    }

    /** First matching row as a model, or null. For a DELETE/UPDATE: runs it and returns null. */
    public T querySingle() {
        if (!isQuery()) {
            executeUpdateDelete();
            return null;
        }
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args) + " LIMIT 1";
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(head.getTable());
        FlowCursor cursor = writable().rawQuery(query, selectionArgs(args));
        try {
            return cursor.moveToFirst() ? adapter.loadFromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** Every matching row as a model. For a DELETE/UPDATE: runs it and returns an empty list. */
    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        if (!isQuery()) {
            executeUpdateDelete();
            return models;
        }
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(head.getTable());
        FlowCursor cursor = writable().rawQuery(query, selectionArgs(args));
        try {
            while (cursor.moveToNext()) {
                models.add(adapter.loadFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public boolean hasData() {
        return hasData(writable());
    }

    /** COUNT query: count > 0; plain SELECT: at least one row. */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args);
        switch (head.getKind()) {
            case COUNT:
                return DatabaseUtils.longForQuery(wrapper.getDatabase(), query, selectionArgs(args)) > 0;
            case SELECT: {
                FlowCursor cursor = wrapper.rawQuery(query + " LIMIT 1", selectionArgs(args));
                try {
                    return cursor.moveToFirst();
                } finally {
                    cursor.close();
                }
            }
            default:
                throw new IllegalStateException("hasData needs a SELECT, not " + head.getKind());
        }
    }

    /** Runs a DELETE or UPDATE; returns the number of rows changed. */
    public long executeUpdateDelete() {
        return executeUpdateDelete(writable());
    }

    public long executeUpdateDelete(DatabaseWrapper wrapper) {
        if (isQuery()) {
            throw new IllegalStateException("executeUpdateDelete needs a DELETE or UPDATE, not " + head.getKind());
        }
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(buildQuery(args));
        try {
            for (int i = 0; i < args.size(); i++) {
                bind(statement, i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** Runs the statement (a SELECT is run and its rows dropped). */
    public void execute() {
        if (isQuery()) {
            queryList();
        } else {
            executeUpdateDelete();
        }
    }

    /** Runs synchronously when execute() is called on the result; see AsyncQuery. */
    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this::execute);
    }

    private static void bind(DatabaseStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }

    /** rawQuery takes text arguments; SQLite's column affinity compares them with INTEGER columns as numbers. */
    private static String[] selectionArgs(List<Object> args) {
        String[] result = new String[args.size()];
        for (int i = 0; i < result.length; i++) {
            Object value = args.get(i);
            result[i] = value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
        }
        return result;
    }
}
