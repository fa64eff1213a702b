/** Stand-in for DBFlow 4.x (not served by any registry here): the SELECT part of a query. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * This stub has no DISTINCT; DBFlow's Select offers distinct().
 */
public class Select {

    private final boolean count;
    private final IProperty[] properties;

    Select(boolean count, IProperty... properties) {
        this.count = count;
        this.properties = properties != null ? properties : new IProperty[0];
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    boolean isCount() {
        return count;
    }

    void appendSelect(StringBuilder query) {
        query.append("SELECT ");
        if (count) {
            if (properties.length > 1) {
                throw new IllegalArgumentException("selectCountOf takes at most one column");
            }
            query.append("COUNT(").append(properties.length == 0 ? "*" : properties[0].getQuery()).append(')');
        } else if (properties.length == 0) {
            query.append('*');
        } else {
            for (int i = 0; i < properties.length; i++) {
                if (i > 0) {
                    query.append(',');
                }
                query.append(properties[i].getQuery());
            }
        }
    }
}
