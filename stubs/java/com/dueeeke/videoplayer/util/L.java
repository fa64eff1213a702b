/** Stand-in for DKPlayer (not served by any registry here): the player's log helper. */
package com.dueeeke.videoplayer.util;

import android.util.Log;

public final class L {

    private static final String TAG = "DKPlayer";

    private L() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
