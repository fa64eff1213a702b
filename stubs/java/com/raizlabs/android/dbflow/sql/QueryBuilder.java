/** Stand-in for DBFlow 4.x (not served by any registry here): SQL identifier quoting helper. */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * Wraps a bare identifier in backticks ("id" -> "`id`", "t.id" -> "`t`.`id`"); a name that is
     * already backtick-quoted, "*" and null are returned unchanged.
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || name.equals("*") || isQuoted(name)) {
            return name;
        }
        return "`" + name.replace(".", "`.`") + "`";
    }

    private static boolean isQuoted(String name) {
        return name.length() >= 2 && name.charAt(0) == '`' && name.charAt(name.length() - 1) == '`';
    }
}
