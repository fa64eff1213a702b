/** Stand-in for DBFlow 4.x (not served by any registry here): internal; the part of a statement before WHERE. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

interface QueryHead<T> {

    enum Kind { SELECT, COUNT, DELETE, UPDATE }

    Class<T> getTable();

    Kind getKind();

    /** Appends e.g. "SELECT * FROM `User`" or "UPDATE `Advertising` SET `count`=`count` + ?". */
    void appendHead(StringBuilder query, List<Object> args);
}
