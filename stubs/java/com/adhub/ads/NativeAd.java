/** Stand-in for the AdHub ad SDK (not served by any registry here): no ad service exists, so loading a native ad always reports failure. */
package com.adhub.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class NativeAd {

    /** Error code for "no ad": no ad service is reachable from this build. */
    private static final int NO_AD = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeAdListener listener;
    private boolean destroyed;
    private final Runnable reportFailure = new Runnable() {
        @Override
        public void run() {
            if (!destroyed && listener != null) {
                listener.onAdFailed(NO_AD);
            }
        }
    };

    public NativeAd(Activity activity, String adUnitId, NativeAdListener listener, long timeoutMs, int adCount) {
        this.listener = listener;
    }

    /** Asks for an ad of that size; the listener hears onAdFailed on the main thread. */
    public void loadAd(float widthPx, float heightPx) {
        if (!destroyed) {
            handler.post(reportFailure);
        }
    }

    /** No more callbacks after this. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(reportFailure);
    }
}
