/** Stand-in for the AdHub ad SDK (not served by any registry here): splash ad events. */
package com.adhub.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdClicked();

    void onAdTick(long millisUntilFinished);
}
