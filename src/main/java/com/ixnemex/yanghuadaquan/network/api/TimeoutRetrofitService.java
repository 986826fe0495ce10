/*
 * Sets 15-second connect, read and write timeouts and adds a RequestInterceptor on each client its
 * subclasses build. It also supplies a V5 base URL that is used unless a subclass overrides it.
 */
package com.ixnemex.yanghuadaquan.network.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Http请求超时基类
 */

public abstract class TimeoutRetrofitService<T> extends BaseRetrofitService<T> {

    protected TimeoutRetrofitService() {}

    @Override
    protected OkHttpClient.Builder configureClient(OkHttpClient.Builder builder) {
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
        // Added before the base class appends its logger, so logging shows requests after this
        // interceptor has run.
        builder.addInterceptor(new RequestInterceptor());
        return super.configureClient(builder);
    }

    @Override
    protected String getBaseUrl() {
        return "https://appapi.backend.example/index.php/V5/";
    }
}
