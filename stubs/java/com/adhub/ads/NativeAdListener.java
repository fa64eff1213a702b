/** Stand-in for the AdHub ad SDK (not served by any registry here): native ad events. */
package com.adhub.ads;

import android.view.View;

public interface NativeAdListener {
    void onAdFailed(int errorCode);

    void onAdLoaded(View view);

    void onAdShown();

    void onAdClosed();

    void onAdClick();
}
