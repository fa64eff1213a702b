/*
 * Mutable result of a picker that the caller fills through setters. One class carries choices of
 * different kinds, and type tells them apart.
 */
package com.briririx.baseframe.net.bean;

/**
 * 选择器选中的一项：type 表示选择的种类
 */
public class SelectBean {

    private int type;
    private String code;
    private String name;
    private String expand;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }
}
