/*
 * Gson target for a room choice: a server id and a display name.
 */
package com.briririx.baseframe.net.bean;

/**
 * 房间
 */
public class RoomEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
