/*
 * An OkHttp interceptor that sends each request URL through rewrite, which can also be called
 * directly on a URL string.
 */
package com.ixnemex.yanghuadaquan.network.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 后台地址设置：系统属性 api.host（如 http://127.0.0.1:8080）有值时，请求的协议、主机和端口换成它，
 * 路径和参数不变；没有设置时用代码里的地址。
 */
public class RequestInterceptor implements Interceptor {

    public static String rewrite(String url) {
        String host = System.getProperty("api.host");
        HttpUrl old = HttpUrl.parse(url);
        if (host == null || host.isEmpty() || old == null) {
            return url;
        }
        // The property is read on every call. A host value with no port takes its scheme's
        // default, so http with no port gives 80.
        HttpUrl to = HttpUrl.get(host);
        return old.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().url(rewrite(chain.request().url().toString())).build());
    }
}
