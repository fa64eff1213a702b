/*
 * Keeps one process-wide badge count in a static field and pushes it to the launcher by a route
 * chosen by API level. from() wraps the application context when there is one, and setBadgeNumber
 * clamps the number and dispatches it. On Android 8+ a notification with a fixed id is posted, or
 * cancelled for 0. Earlier versions broadcast the count together with the launcher activity's
 * class name. Runtime exceptions in either route are swallowed, so the stored count stays set even
 * when nothing reaches the launcher.
 */
package com.briririx.baseframe.custom.badgenumber;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Sets the app icon's badge number. Launcher badges are device specific: on Android 8+ the badge
 * comes from a notification posted on a badge-enabled channel with setNumber(n); before that the
 * common BADGE_COUNT_UPDATE broadcast (Samsung, LG, ...) is sent. The number is kept either way
 * (getBadgeNumber). 0 clears the badge.
 */
public class BadgeNumberManager {

    public static final String CHANNEL_ID = "badge";
    public static final int NOTIFICATION_ID = 0x0BAD;

    /**
     * Static, so every instance shares it; negative input is stored as 0.
     */
    private static int badgeNumber;

    private final Context context;

    private BadgeNumberManager(Context context) {
        // The application context is preferred so a passed activity is not retained; the given
        // context is the fallback when there is none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int number) {
        badgeNumber = Math.max(0, number);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setByNotification(badgeNumber);
        } else {
            setByBroadcast(badgeNumber);
        }
    }

    private void setByNotification(int number) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        try {
            // A count of 0 cancels the badge notification instead of posting one with number 0.
            if (number == 0) {
                nm.cancel(NOTIFICATION_ID);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Runs before each post; creating a channel whose id already exists does not reset
                // the user's settings for it.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息提醒", NotificationManager.IMPORTANCE_LOW);
                channel.setShowBadge(true);
                nm.createNotificationChannel(channel);
            }
            // Uses a platform icon when the app declares none (icon 0), because a notification
            // needs a small icon.
            int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                    : android.R.drawable.stat_notify_chat;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(icon)
                    .setContentTitle("未读消息")
                    .setContentText("您有" + number + "条未读消息")
                    .setNumber(number)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setAutoCancel(true);
            // The fixed NOTIFICATION_ID makes each call replace the previous badge notification
            // rather than add one.
            nm.notify(NOTIFICATION_ID, builder.build());
        } catch (RuntimeException e) {
            // e.g. SecurityException without the notification permission: the number is still kept
        }
    }

    private void setByBroadcast(int number) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch activity there is no class name to put in the broadcast, so nothing is
        // sent.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", number);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The receiving launcher needs the package and class of the launch activity to know which
        // icon the count belongs to.
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        try {
            context.sendBroadcast(intent);
        } catch (RuntimeException ignored) {
            // no launcher listens: nothing to update
        }
    }
}
