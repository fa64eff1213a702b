/*
 * Gson target for one invitation category: a code and its display name.
 */
package com.briririx.baseframe.net.entity;

/**
 * 邀约类别
 */
public class InvitationSortEntity {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
