/*
 * Gson target for the user's bound address: the ids of the community, building, unit and room,
 * plus a numeric status. Its fields match UserIdInfo one for one, so a Gson copy fills that table
 * row.
 */
package com.briririx.baseframe.net.entity;

/**
 * 个人详细信息：当前绑定的住址
 */
public class DetailsInformationEntity {

    private String id;
    private String org_code;
    private String villageid;
    private String buildid;
    private String unitid;
    private String roomid;
    private long status;

    public String getId() {
        return id;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getVillageid() {
        return villageid;
    }

    public String getBuildid() {
        return buildid;
    }

    public String getUnitid() {
        return unitid;
    }

    public String getRoomid() {
        return roomid;
    }

    public long getStatus() {
        return status;
    }
}
