package com.briririx.baseframe.custom.badgenumber;

import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Xiaomi (MIUI) badge: the count travels with a notification, in MIUI's hidden
 * extraNotification.setMessageCount(int). Set through reflection; other ROMs lack the field and
 * are left with the standard Notification.number.
 */
public final class BadgeNumberManagerXiaoMi {

    private BadgeNumberManagerXiaoMi() {
    }

    public static void setBadgeNumber(Notification notification, int number) {
        if (notification == null) {
            return;
        }
        notification.number = Math.max(0, number);
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            field.setAccessible(true);
            Object extra = field.get(notification);
            if (extra != null) {
                Method method = extra.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.setAccessible(true);
                method.invoke(extra, Math.max(0, number));
            }
        } catch (Exception ignored) {
            // not MIUI
        }
    }
}
