/*
 * Gson target for a residential community: a server id, a code and a display name, read-only after
 * parsing.
 */
package com.briririx.baseframe.net.entity;

/**
 * 小区
 */
public class CommunityEntity {

    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
