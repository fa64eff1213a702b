/** Stand-in for DBFlow 4.x (not served by any registry here): DELETE statements. */
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    /** Deletes every row of each given model's table. */
    public static void tables(Class<?>... tables) {
        for (Class<?> table : tables) {
            table(table);
        }
    }

    /** Deletes every row of the model's table. */
    public static <T> void table(Class<T> table) {
        new Delete().from(table).where().execute();
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(null, table);
    }
}
