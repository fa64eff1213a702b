/*
 * Gson target for an ad slot: a server id, a code and a display name, read-only after parsing.
 */
package com.briririx.baseframe.net.entity;

/**
 * 广告位
 */
public class AdListEntity {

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
