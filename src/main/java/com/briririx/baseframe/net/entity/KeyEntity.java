/*
 * Key device record with two ids, a village name and a name, all text.
 */
package com.briririx.baseframe.net.entity;

public class KeyEntity {
    public String sandevid;
    public String deviceid;
    public String villagename;
    public String name;
}
