/*
 * DBFlow model for the currently bound address, kept as one row in the UserIdInfo table. Its
 * fields mirror DetailsInformationEntity one for one, including the long status. That lets a Gson
 * copy move every value across by name.
 */
package com.briririx.baseframe.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 当前绑定的住址信息（表 UserIdInfo，只存一行）。字段名与接口 JSON 一致，DbHelper 用 Gson 从 DetailsInformationEntity 拷贝。
 */
public class UserIdInfo extends BaseModel {

    /** Primary key (not auto-increment); the single stored row keeps 0. */
    int primaryKey;
    private String unitid;
    private String buildid;
    /**
     * Server record id, separate from primaryKey.
     */
    private String id;
    private String org_code;
    private String villageid;
    private String roomid;
    /**
     * Keep this a long like DetailsInformationEntity.status, so the copied JSON number parses into
     * it.
     */
    private long status;

    public UserIdInfo() {
    }

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public String getBuildid() {
        return buildid;
    }

    public void setBuildid(String buildid) {
        this.buildid = buildid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getVillageid() {
        return villageid;
    }

    public void setVillageid(String villageid) {
        this.villageid = villageid;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
