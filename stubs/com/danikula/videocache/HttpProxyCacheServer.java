// Stand-in for AndroidVideoCache's HttpProxyCacheServer: nothing is cached; the proxy URL is the
// URL itself.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
