/*
 * One function button, and the constructor used to build it decides which fields are set.
 */
package com.briririx.baseframe.net.bean;

/**
 * 功能按钮：本地按钮用图标资源，服务器按钮用图片地址和跳转地址
 */
public class FunctionBean {

    private String name;
    private int icon;
    private String imgUrl;
    private String url;

    /**
     * Local button: imgUrl and url stay null.
     */
    public FunctionBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    /**
     * Server button: icon stays 0 and is not a valid resource id.
     */
    public FunctionBean(String name, String imgUrl, String url) {
        this.name = name;
        this.imgUrl = imgUrl;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
