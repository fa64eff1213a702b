/*
 * Read-only details of one visitor invitation. It holds entry and exit dates and times as separate
 * strings, a type, a count and the list of invited visitors, each visitor with a name, mobile,
 * image path and plate number.
 */
package com.briririx.baseframe.net.entity;

import java.util.List;

/**
 * 访客邀约详情
 */
public class VIDetailsEntity {

    private String indate;
    private String intime;
    private String outdate;
    private String outtime;
    private String type;
    /**
     * num is a String, and no code here relates it to the size of visitrArray.
     */
    private String num;
    /**
     * Stays null if it is never filled, since there is no setter.
     */
    private List<VisitrArrayBean> visitrArray;

    public String getIndate() {
        return indate;
    }

    public String getIntime() {
        return intime;
    }

    public String getOutdate() {
        return outdate;
    }

    public String getOuttime() {
        return outtime;
    }

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }

    public List<VisitrArrayBean> getVisitrArray() {
        return visitrArray;
    }

    /**
     * 访客
     */
    public static class VisitrArrayBean {

        private String name;
        private String mobile;
        private String imgpath;
        private String plateno;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getPlateno() {
            return plateno;
        }

    }
}
