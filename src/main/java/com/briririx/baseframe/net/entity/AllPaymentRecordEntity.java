/*
 * One payment record in flat form; price and roomid are boxed, so they can be null when unset.
 */
package com.briririx.baseframe.net.entity;

public class AllPaymentRecordEntity {
    public String id;
    public String imgpath;
    public String flag;
    public String address;
    public String itemname;
    public String create_time;
    public Double price;
    public String state;
    public Long roomid;
}
