/*
 * Holds a code string paired with a type string.
 */
package com.briririx.baseframe.net.bean;

public class VXLoginCode {
    public String code;
    public String type;

    public VXLoginCode(String code, String type) {
        this.code = code;
        this.type = type;
    }
}
