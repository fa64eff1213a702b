/*
 * Gson target for a notice category: a server id and a display name.
 */
package com.briririx.baseframe.net.entity;

/**
 * 通知类别
 */
public class CAEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
