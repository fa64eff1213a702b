/*
 * Application subclass that, at start-up, sets up the FUtils and DBFlow libraries and then loads
 * the logged-in user and address info from the database into static fields, so any code can read
 * them without a query. It also keeps a static list of live activities, ordered by when each was
 * last resumed, so getTopActivity can find the foreground screen. The cached user data changes
 * only when SaveGlobalUser or SaveGlobalUserIds run again, and cleanUser empties it.
 */
package com.briririx.baseframe.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.hotapk.fastandrutils.utils.FUtils;

import com.briririx.baseframe.db.DbHelper;
import com.briririx.baseframe.db.User;
import com.briririx.baseframe.db.UserIdInfo;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化数据库与工具库，缓存当前登录用户与住址信息，记录最上层的 Activity
 */
public class App extends BaseApp {

    private static User user;
    private static UserIdInfo userIds;
    /**
     * Ordered from the least recently resumed to the most recently resumed: a created activity is
     * appended, and a resumed one is moved to the end.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        FUtils.init(this);
        // Library setup happens before the two database reads at the end of onCreate.
        FlowManager.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Removing and then adding moves the activity to the tail, so the list follows
                // resume order. For example, A then B, with A resumed again, becomes B then A.
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        SaveGlobalUser();
        SaveGlobalUserIds();
    }

    /**
     * 当前登录用户，未登录为 null
     */
    public static User getCurrentUser() {
        return user;
    }

    /**
     * 当前绑定的住址信息，未获取为 null
     */
    public static UserIdInfo getUserIds() {
        return userIds;
    }

    /**
     * 最上层（最近显示）的 Activity，没有时为 null
     */
    public static Activity getTopActivity() {
        // Walks back from the tail and skips activities that are finishing, so a screen that is
        // closing but not yet destroyed is never returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * 从数据库重新读取用户
     */
    public static void SaveGlobalUser() {
        user = DbHelper.getUser();
    }

    /**
     * 从数据库重新读取住址信息
     */
    public static void SaveGlobalUserIds() {
        userIds = DbHelper.getUserIds();
    }

    /**
     * 退出登录后清除缓存
     */
    public static void cleanUser() {
        user = null;
        userIds = null;
    }
}
