/*
 * Creates one HttpProxyCacheServer on the first getProxy call and returns it afterwards.
 * synchronized stops two threads from building two, and the application context avoids holding an
 * activity.
 */
package com.briririx.baseframe.custom.adviewpager.videocontroller.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/** One shared video cache server for the whole app. */
public final class ProxyVideoCacheManager {

    private static HttpProxyCacheServer sharedProxy;

    private ProxyVideoCacheManager() {
    }

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (sharedProxy == null) {
            sharedProxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return sharedProxy;
    }
}
