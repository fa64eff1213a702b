/*
 * Payment details entry; price and roomid are boxed and can stay null.
 */
package com.briririx.baseframe.net.entity;

public class PayDetailsEntity {
    public String id;
    public String address;
    public String itemname;
    public String create_time;
    public String state;
    public Double price;
    public String payVillageid;
    public Long roomid;
}
