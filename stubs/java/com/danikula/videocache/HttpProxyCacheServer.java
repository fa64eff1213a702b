/** Stand-in for AndroidVideoCache (not served by any registry here): no caching proxy runs; videos are played from their own URL. */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    /** The context is where the real server keeps its cache; nothing is cached here. */
    public HttpProxyCacheServer(Context context) {
    }

    /** With no proxy, the address to play is the original one. */
    public String getProxyUrl(String url) {
        return url;
    }
}
