/*
 * Gson target for a building choice: a server id and a display name.
 */
package com.briririx.baseframe.net.entity;

/**
 * 楼宇
 */
public class BuildEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
