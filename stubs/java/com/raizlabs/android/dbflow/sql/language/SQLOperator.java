/** Stand-in for DBFlow 4.x (not served by any registry here): a piece of a WHERE clause with "?" placeholders. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /** Appends this condition's SQL to query, with a "?" per value, and adds the values to args in order. */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
