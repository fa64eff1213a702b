/*
 * Holds one static Context for the tools library; init stores it, optionally also setting the
 * LogTool level, and getContext returns it.
 */
package com.briririx.baseframe.tools;

import android.content.Context;

import com.briririx.baseframe.app.BaseApp;

import java.util.Objects;

/**
 *
 * 工具类基础库的初始化，只需要初始化一次即可
 * 该类如果使用BaseApp则不需要初始化
 */
public class ToolsHelper {

    static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void init(Context context, int logLevel) {
        mContext = context;
        LogTool.setDebug(logLevel);
    }


    public static Context getContext() {
        // With nothing stored yet, falls back to BaseApp's context and keeps it for later calls.
        if (mContext == null) {
            mContext = BaseApp.getContext();
        }
        // Throws NullPointerException with the setup hint when neither init nor BaseApp supplied a
        // context.
        return Objects.requireNonNull(mContext, "请初始化 ToolsHelper 或者继承自 BaseApp 类");
    }

}
