/*
 * DBFlow model for the logged-in user, kept as one row in the User table. Because a Gson copy
 * moves values by field name, renaming a field here silently drops that value on copy and also
 * changes its column name. Every field except primaryKey is a String, including times, flags and
 * the access token. BaseModel supplies the save, update and delete calls.
 */
package com.briririx.baseframe.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 登录用户（表 User，只存一行）。字段名与接口 JSON 一致，DbHelper 用 Gson 从 UserEntity 拷贝。
 */
public class User extends BaseModel {

    /** Auto-increment row id; 0 until the row is first inserted. */
    int primaryKey;
    /**
     * Server-side user id, separate from primaryKey, which is only the local row key.
     */
    private String id;
    private String name;
    private String sex;
    private String idcard;
    private String pname;
    private String mobile;
    private String pwd;
    private String imgpath;
    private String source;
    /**
     * UserIdInfo keeps its own roomid, and nothing in this class keeps the two values in step.
     */
    private String roomid;
    private String status;
    /**
     * Times are kept as the server's strings and are not parsed, so sorting or comparing them
     * depends on the server's format.
     */
    private String create_time;
    private String update_time;
    private String flag;
    private String linkphone;
    private String cname;
    private String onoff;
    private String range;
    private String time;
    /**
     * Kept in the same row as the other fields, so deleting the row removes the token too.
     */
    private String token;

    /**
     * DBFlow builds rows loaded from the table through this no-argument constructor.
     */
    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
