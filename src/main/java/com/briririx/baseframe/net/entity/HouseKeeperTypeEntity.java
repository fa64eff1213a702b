/*
 * Gson target for one housekeeper type: a code and its display name.
 */
package com.briririx.baseframe.net.entity;

/**
 * 管家类型
 */
public class HouseKeeperTypeEntity {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
