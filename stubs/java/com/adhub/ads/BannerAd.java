/** Stand-in for the AdHub ad SDK (not served by any registry here): a banner ad that never shows (the app only destroys it). */
package com.adhub.ads;

public class BannerAd {

    private BannerAd() {
    }

    /** Nothing is held, so nothing is freed. */
    public void destroy() {
    }
}
