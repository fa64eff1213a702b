/** Stand-in for DBFlow 4.x (not served by any registry here): entry points of the query builder. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /** SELECT of the given columns, or of all columns when none are given. */
    public static Select select(IProperty... properties) {
        return new Select(false, properties);
    }

    /** SELECT COUNT(*) (or COUNT(`col`) for one column). */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(true, properties);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }
}
