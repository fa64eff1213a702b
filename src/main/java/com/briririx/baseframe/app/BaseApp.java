/*
 * Keeps the application context in a static field, set in onCreate, for code that has no Context
 * of its own.
 */
package com.briririx.baseframe.app;

import android.app.Application;
import android.content.Context;

/**
 * 基础 Application：保存全局 Context，供工具类使用
 */
public class BaseApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
