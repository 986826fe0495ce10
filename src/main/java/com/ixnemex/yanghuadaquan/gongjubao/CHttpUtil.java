/*
 * Sends a POST with the given body and hands the reply to the caller's callback.
 */
package com.ixnemex.yanghuadaquan.gongjubao;

import com.ixnemex.yanghuadaquan.network.api.RequestInterceptor;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 旧版网络请求：POST 请求体，回调在子线程
 */
public class CHttpUtil {

    /**
     * One OkHttpClient is shared by every call, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void sendOkHttpRequest(String url, RequestBody body, Callback callback) {
        // The url goes through RequestInterceptor.rewrite before the request is built; enqueue
        // returns at once, without waiting for the reply.
        client.newCall(new Request.Builder().url(RequestInterceptor.rewrite(url)).post(body).build()).enqueue(callback);
    }
}
