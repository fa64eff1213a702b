/*
 * Gson target for a page of housekeepers, where the list array becomes ListBean objects. Each
 * ListBean is a read-only set of the strings the server sends for one staff member.
 */
package com.briririx.baseframe.net.entity;

import java.util.List;

/**
 * 管家分页数据
 */
public class HouseKeeperEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一位管家
     */
    public static class ListBean {

        private String imgpath;
        /**
         * Phone number as sent, unformatted; any dialing or validation is left to the caller.
         */
        private String mobile;
        private String typename;
        private String content;
        private String villagename;
        private String csepstaffname;

        public String getImgpath() {
            return imgpath;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTypename() {
            return typename;
        }

        public String getContent() {
            return content;
        }

        public String getVillagename() {
            return villagename;
        }

        public String getCsepstaffname() {
            return csepstaffname;
        }

    }
}
