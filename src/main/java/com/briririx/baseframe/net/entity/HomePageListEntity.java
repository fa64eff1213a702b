/*
 * Flat record for one list item with title, content, type name, top flag and image path; uname is
 * the only non-String field.
 */
package com.briririx.baseframe.net.entity;

public class HomePageListEntity {

    public String concent;
    public String content;
    public String create_time;
    public String dname;
    public String id;
    public String imgpath;
    public String istop;
    public String title;
    public String typename;
    public Long uname;
}
