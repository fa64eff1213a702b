/*
 * Visitor details whose accessors go by other names than the fields: phone means mobile, car
 * number means plateno and image means imgpath.
 */
package com.briririx.baseframe.net.entity;

public class VisitorAddUserEntity {
    /**
     * Package-private fields keep the names mobile, plateno and imgpath, so anything reading
     * fields directly sees those names, not the accessor names.
     */
    String name;
    String mobile;
    String plateno;
    String imgpath;

    /**
     * Leaves all four fields null.
     */
    public VisitorAddUserEntity() {
    }

    /**
     * Arguments fill name, mobile, plateno and imgpath in that order.
     */
    public VisitorAddUserEntity(String name, String phone, String carNum, String img) {
        this.name = name;
        this.mobile = phone;
        this.plateno = carNum;
        this.imgpath = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return mobile;
    }

    public void setPhone(String phone) {
        this.mobile = phone;
    }

    public String getCarNum() {
        return plateno;
    }

    public void setCarNum(String carNum) {
        this.plateno = carNum;
    }

    public String getImg() {
        return imgpath;
    }

    public void setImg(String img) {
        this.imgpath = img;
    }
}
