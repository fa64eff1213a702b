/*
 * A unit reduced to a read-only id and name.
 */
package com.briririx.baseframe.net.entity;

/**
 * 单元
 */
public class UnitEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
