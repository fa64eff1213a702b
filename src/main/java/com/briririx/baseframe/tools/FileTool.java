/*
 * Locates directories through the application Context from App.getContext.
 */
package com.briririx.baseframe.tools;

import com.briririx.baseframe.app.App;

import java.io.File;

/**
 * 文件路径工具
 */
public class FileTool {

    /**
     * 应用的缓存目录
     */
    public static File getCacheFromData() {
        return App.getContext().getCacheDir();
    }
}
