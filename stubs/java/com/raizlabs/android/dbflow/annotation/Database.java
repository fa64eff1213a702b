/** Stand-in for DBFlow 4.x (not served by any registry here): marks a database class with its name and schema version. */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {

    /** Database name; the file is stored as name + ".db". */
    String name();

    /** Schema version handed to SQLiteOpenHelper. */
    int version();
}
