/** Stand-in for DBFlow 4.x (not served by any registry here): a table column usable in queries. */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /** The model class whose table holds this column. */
    Class<?> getTable();

    /** The backtick-quoted column name. */
    String getQuery();
}
