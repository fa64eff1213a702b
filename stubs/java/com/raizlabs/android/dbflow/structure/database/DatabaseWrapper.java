/** Stand-in for DBFlow 4.x (not served by any registry here): wraps an open android SQLiteDatabase. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    /** Runs a query with bound selection arguments. The caller closes the cursor. */
    public FlowCursor rawQuery(String sql, String[] selectionArgs) {
        return FlowCursor.from(database.rawQuery(sql, selectionArgs));
    }
}
