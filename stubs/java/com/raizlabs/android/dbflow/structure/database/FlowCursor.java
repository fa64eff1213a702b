/** Stand-in for DBFlow 4.x (not served by any registry here): a Cursor that reads columns by name with defaults. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public static FlowCursor from(Cursor cursor) {
        return cursor instanceof FlowCursor ? (FlowCursor) cursor : new FlowCursor(cursor);
    }

    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    /** Column index, or -1 when the column is missing or its value is NULL. */
    private int valueIndex(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? index : -1;
    }

    /** The column's text, or null when the column is missing or NULL. */
    public String getStringOrDefault(String columnName) {
        int index = valueIndex(columnName);
        return index != -1 ? getString(index) : null;
    }

    /** The column's int value, or 0 when the column is missing or NULL. */
    public int getIntOrDefault(String columnName) {
        int index = valueIndex(columnName);
        return index != -1 ? getInt(index) : 0;
    }

    /** The column's long value, or 0 when the column is missing or NULL. */
    public long getLongOrDefault(String columnName) {
        int index = valueIndex(columnName);
        return index != -1 ? getLong(index) : 0L;
    }
}
