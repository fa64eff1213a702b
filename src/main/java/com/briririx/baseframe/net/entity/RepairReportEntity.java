/*
 * Gson target for a repair subtype: its own id and name, plus the type and typename of the
 * category it belongs to.
 */
package com.briririx.baseframe.net.entity;

/**
 * 报修子类型（带所属大类）
 */
public class RepairReportEntity {

    private String id;
    private String name;
    private String type;
    private String typename;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }
}
