/*
 * Key access record with device, room, staff, status and type as text; id is a nullable Long.
 */
package com.briririx.baseframe.net.entity;

public  class KeyRecordEntity {
    public String create_time;
    public String roomid;
    public String status;
    public String type;
    public String staffid;
    public String deviceid;
    public String devicename;
    public Long id;
}
