package com.briririx.baseframe.custom.adviewpager;

import java.io.Serializable;

/**
 * One banner page for {@link BannerTool} / {@link ImageVideoFragment}: what to show (url, type),
 * how long (time, ms), and where a tap goes (jumpUrl, advert id).
 * type: 1 image, 0 video, 100 native ad.
 */
public class BannerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AD = 100;

    private String url;
    private int type = TYPE_IMAGE;
    /** How long the page is shown, in milliseconds. */
    private long time;
    private String jumpUrl;
    private String id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "BannerBean{url=" + url + ", type=" + type + ", time=" + time + ", jumpUrl=" + jumpUrl + ", id=" + id + "}";
    }
}
