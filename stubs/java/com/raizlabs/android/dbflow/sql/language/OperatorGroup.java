/** Stand-in for DBFlow 4.x (not served by any registry here): conditions joined with AND, rendered in parentheses. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub joins conditions only with AND; DBFlow's OperatorGroup can also join them with OR.
 */
public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
        if (condition != null) {
            conditions.add(condition);
        }
        return this;
    }

    public boolean isEmpty() {
        for (SQLOperator condition : conditions) {
            if (!(condition instanceof OperatorGroup) || !((OperatorGroup) condition).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (isEmpty()) {
            return;
        }
        query.append('(');
        boolean first = true;
        for (SQLOperator condition : conditions) {
            if (condition instanceof OperatorGroup && ((OperatorGroup) condition).isEmpty()) {
                continue;
            }
            if (!first) {
                query.append(" AND ");
            }
            condition.appendConditionToQuery(query, args);
            first = false;
        }
        query.append(')');
    }
}
