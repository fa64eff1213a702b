/*
 * One payment record; item, price, roomid and staffid are boxed and can be null, the rest are
 * text.
 */
package com.briririx.baseframe.net.entity;

public class PaymentRecordEntity {
    public String id;
    public String flag;
    public String create_time;
    public String type;
    public String itemname;
    public String payVillageid;
    public Integer item;
    public Double price;
    public Long roomid;
    public Long staffid;
}
