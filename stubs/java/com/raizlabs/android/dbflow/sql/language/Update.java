/** Stand-in for DBFlow 4.x (not served by any registry here): "UPDATE table". */
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /** Columns to change: Property.eq(v) sets a value, Property.plus(n) adds to the stored value. */
    public Set<T> set(SQLOperator... assignments) {
        return new Set<>(table, assignments);
    }
}
