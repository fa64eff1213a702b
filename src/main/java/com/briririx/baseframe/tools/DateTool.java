/*
 * Single helper that returns the device's current local time as text through FDateUtils.
 */
package com.briririx.baseframe.tools;

import cn.hotapk.fastandrutils.utils.FDateUtils;

import java.util.Date;

/**
 * 时间工具
 */
public class DateTool {

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm
     */
    public static String currentDateTime() {
        return FDateUtils.dateToString(new Date(), FDateUtils.FORMAT_YMDHM);
    }
}
