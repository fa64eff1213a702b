/*
 * The home page payload: lists of app buttons, header adverts split into left, right and main,
 * notices, and top and bottom adverts.
 */
package com.briririx.baseframe.net.entity;

import java.util.List;

public class HomePageEntity {

    /**
     * Any list whose data was never filled stays null rather than empty, so callers must check it
     * before iterating.
     */
    public List<AppButtonBean> appButton;
    /**
     * The left and right header lists share the small HeaderAdvert type, while headeradvert uses
     * the full HeaderadvertBean.
     */
    public List<HeaderAdvert> headerLeftadvert;
    public List<HeaderAdvert> headerRightadvert;
    public List<HeaderadvertBean> headeradvert;
    public List<HomePageNoticeBean> homePageNotice;
    public List<TopadvertBean> topadvert;
    public List<BottomadvertBean> bottomadvert;

    /**
     * Holds only file type, path, duration and link, all as text.
     */
    public static class HeaderAdvert {
        public String filetype;
        public String path;
        public String duration;
        public String url;
    }

    /**
     * Top, header and bottom adverts have the same field set but are separate types, so changing
     * one leaves the others as they are.
     */
    public static class TopadvertBean {

        public String type;
        public String flag;
        public String url;
        public String pointnum;
        public String name;
        public String org_code;
        public String id;
        public String path;
        public String filetype;
        public String sanadvertid;
        public String endtime;
        public String begintime;
        public String duration;
        public String villageid;
        public String canal;
        /**
         * Price, duration and pointnum are Strings here, so any arithmetic on them needs parsing
         * first.
         */
        public String price;
        public String create_time;
        public String create_by;
    }

    public static class HeaderadvertBean {

        public String type;
        public String flag;
        public String url;
        public String pointnum;
        public String name;
        public String org_code;
        public String id;
        public String path;
        public String filetype;
        public String sanadvertid;
        public String endtime;
        public String begintime;
        public String duration;
        public String villageid;
        public String canal;
        public String price;
        public String create_time;
        public String create_by;
    }

    public static class AppButtonBean {

        /**
         * Sort is text; compared as strings, "10" comes before "2", so numeric order needs
         * parsing.
         */
        public String sort;
        public String belonggroup;
        public String name;
        public String type;
        public String url;
        public String imgpath;
    }

    public static class BottomadvertBean {

        public String type;
        public String flag;
        public String url;
        public String pointnum;
        public String name;
        public String org_code;
        public String id;
        public String path;
        public String filetype;
        public String sanadvertid;
        public String endtime;
        public String begintime;
        public String duration;
        public String villageid;
        public String canal;
        public String price;
        public String create_time;
        public String create_by;
    }

    /**
     * Notice entry with title, content, top flag, type name, author and village name, and creation
     * time, all kept as text.
     */
    public static class HomePageNoticeBean {

        public String content;
        public String title;
        public String istop;
        public String typename;
        public String id;
        public String uname;
        public String villagename;
        public String create_time;
    }
}
