/*
 * Static helpers that let subclasses start and close Activities, passing one ParamsBean under the
 * PARAMS extra and reading it back with getParams. forward starts the target and then finishes the
 * caller when it is an Activity, while overlay leaves the caller on the stack. overlayResult and
 * setResult form a request and reply pair that use the same key. When the context is not an
 * Activity, the flags variant of forward and overlay add FLAG_ACTIVITY_NEW_TASK, which Android
 * requires when starting from such a context.
 */
package com.briririx.baseframe.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.briririx.baseframe.net.bean.ParamsBean;

/**
 * 页面跳转基础方法：参数统一放在 "router_params" 中
 */
public class BaseRouter {

    /**
     * Every putExtra here and getParams use this one key, so the string must stay the same on both
     * sides.
     */
    public static final String PARAMS = "router_params";

    /**
     * 跳转并关闭当前页面
     */
    protected static void forward(Context context, Class<?> cls) {
        // The new Activity is started before finish runs, so startActivity still has a live caller
        // context.
        context.startActivity(new Intent(context, cls));
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 带 flags 跳转并关闭当前页面；不是从 Activity 发起时加 NEW_TASK
     */
    protected static void forward(Context context, Class<?> cls, int flags) {
        Intent intent = new Intent(context, cls).addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 在当前页面之上打开
     */
    protected static void overlay(Context context, Class<?> cls) {
        overlay(context, cls, null);
    }

    protected static void overlay(Context context, Class<?> cls, ParamsBean params) {
        Intent intent = new Intent(context, cls);
        if (params != null) {
            intent.putExtra(PARAMS, params);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 在当前页面之上打开，并等待结果
     */
    protected static void overlayResult(Context context, Class<?> cls, int requestCode) {
        overlayResult(context, cls, requestCode, null);
    }

    /**
     * context must be an Activity, because the cast below throws ClassCastException otherwise. The
     * reply comes back in that Activity's onActivityResult, tagged with requestCode.
     */
    protected static void overlayResult(Context context, Class<?> cls, int requestCode, ParamsBean params) {
        Intent intent = new Intent(context, cls);
        if (params != null) {
            intent.putExtra(PARAMS, params);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 取出跳转参数，没有时为 null
     */
    public static Object getParams(Activity activity) {
        // Returns Object, so callers cast it to the ParamsBean type that was passed in.
        return activity.getIntent().getParcelableExtra(PARAMS);
    }

    public static void finish(Context context) {
        ((Activity) context).finish();
    }

    /**
     * 带结果关闭页面
     */
    public static void finishWhitResult(Context context, Intent data) {
        Activity activity = (Activity) context;
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * 以 resultCode 返回参数并关闭页面
     */
    public static void setResult(Activity activity, Intent data, int resultCode, ParamsBean params) {
        // When params is given, data must not be null, because the extra is written into it.
        if (params != null) {
            data.putExtra(PARAMS, params);
        }
        activity.setResult(resultCode, data);
        activity.finish();
    }
}
