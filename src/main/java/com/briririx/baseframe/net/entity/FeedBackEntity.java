/*
 * Gson target for one feedback type: a code and its display name.
 */
package com.briririx.baseframe.net.entity;

/**
 * 反馈类型
 */
public class FeedBackEntity {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
