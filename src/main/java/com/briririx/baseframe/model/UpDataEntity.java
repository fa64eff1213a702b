/*
 * Gson target for the version-check reply: a version number, a download url and an update status,
 * all read-only after parsing.
 */
package com.briririx.baseframe.model;

/**
 * 版本更新信息：status 为 "0" 时强制更新
 */
public class UpDataEntity {

    private String vno;
    private String url;
    private String status;

    public String getVno() {
        return vno;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }
}
