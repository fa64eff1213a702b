/*
 * A room's resident reduced to a read-only id and name.
 */
package com.briririx.baseframe.net.entity;

/**
 * 房间住户
 */
public class ResidentEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
