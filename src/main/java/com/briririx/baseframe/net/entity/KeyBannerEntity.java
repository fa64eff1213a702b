/*
 * Advert banner record like the home page adverts, but duration and pointnum are int and create_by
 * is long, so these read 0 when unset.
 */
package com.briririx.baseframe.net.entity;

public class KeyBannerEntity {

    public String sanadvertid;
    public String begintime;
    public int duration;
    public String villageid;
    public String endtime;
    public String type;
    public String filetype;
    public String url;
    public String path;
    public int pointnum;
    public String create_time;
    public String price;
    public long create_by;
    public String canal;
    public String flag;
    public String id;
    public String name;
    public String org_code;
}
