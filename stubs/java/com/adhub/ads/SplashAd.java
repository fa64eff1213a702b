/** Stand-in for the AdHub ad SDK (not served by any registry here): no ad service exists, so a splash ad always reports that none loaded. */
package com.adhub.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {

    /** Error code for "no ad": no ad service is reachable from this build. */
    private static final int NO_AD = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reportFailure;

    /** Requests a splash ad into the container; the listener hears onAdFailedToLoad on the main thread. */
    public SplashAd(Activity activity, ViewGroup container, View skipView, String adUnitId,
                    AdListener listener, long timeoutMs) {
        reportFailure = () -> {
            if (listener != null) {
                listener.onAdFailedToLoad(NO_AD);
            }
        };
        handler.post(reportFailure);
    }

    /** Drops a report not yet delivered. */
    public void cancel(Context context) {
        handler.removeCallbacks(reportFailure);
    }
}
