/*
 * One static level, shared by all callers, gates d.
 */
package com.briririx.baseframe.tools;

import android.util.Log;

/**
 * 日志：level 为 Log 的级别，低于它的日志不输出
 */
public class LogTool {

    private static final String TAG = "BaseFrame";
    private static int level = Log.VERBOSE;

    public static void setDebug(int logLevel) {
        level = logLevel;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // Log levels rise from VERBOSE (2) to DEBUG (3) and upward, so debug lines print only
        // while level is DEBUG or lower. For example, setDebug(Log.INFO) silences them.
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
