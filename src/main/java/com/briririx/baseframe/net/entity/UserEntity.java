/*
 * Read-only user record returned at login, holding session fields such as token alongside the
 * profile. Every field is a String, including the times and status values, and pwd is the only
 * field that can be changed after the object is filled.
 */
package com.briririx.baseframe.net.entity;

/**
 * 登录返回的用户信息（字段名与数据库 User 表一致）
 */
public class UserEntity {

    private String id;
    private String name;
    private String sex;
    private String idcard;
    private String pname;
    private String mobile;
    private String pwd;
    private String imgpath;
    private String source;
    private String roomid;
    private String status;
    /**
     * Times are kept as raw strings; nothing here parses them or checks their format.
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
     * Like every field except pwd, this has no setter, so a new value means a new UserEntity.
     */
    private String token;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPname() {
        return pname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * The only setter in the class, so pwd is the single value callers can replace after the
     * record is built.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getSource() {
        return source;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getFlag() {
        return flag;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public String getCname() {
        return cname;
    }

    public String getOnoff() {
        return onoff;
    }

    public String getRange() {
        return range;
    }

    public String getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }
}
