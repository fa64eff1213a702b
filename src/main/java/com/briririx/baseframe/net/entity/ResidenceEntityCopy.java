/*
 * One row of a residence list, with getters only. It has the same address fields as
 * ResidenceEntity plus id, roomID and flag, and keeps only a count of co-residents, not the list
 * of them.
 */
package com.briririx.baseframe.net.entity;

/**
 * 住址列表的一项
 */
public class ResidenceEntityCopy {

    private String id;
    private String roomID;
    private String type;
    private String region;
    private String villageName;
    private String addressInfo;
    private int coResidentNumber;
    private String flag;

    public String getId() {
        return id;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getType() {
        return type;
    }

    public String getRegion() {
        return region;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public int getCoResidentNumber() {
        return coResidentNumber;
    }

    public String getFlag() {
        return flag;
    }
}
