/*
 * Gson target for a page of notices, where the reply's list array becomes ListBean objects. If the
 * list is absent from the JSON, getList() returns null rather than an empty list.
 */
package com.briririx.baseframe.net.entity;

import java.util.List;

/**
 * 通知分页数据
 */
public class AnnouncementEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条通知
     */
    public static class ListBean {

        private String id;
        private String title;
        private String typename;
        private String create_time;
        /**
         * Image path as sent; it is not resolved against any base URL here.
         */
        private String imgpath;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTypename() {
            return typename;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getContent() {
            return content;
        }

    }
}
