/*
 * Posts a map as JSON inside one form field and delivers the reply text or the error to a listener
 * on the main thread. All calls share one Gson, one OkHttpClient and one main-thread Handler.
 */
package com.ixnemex.yanghuadaquan.gongjubao;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.network.api.RequestInterceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 旧版网络请求：参数转成 JSON 作为一个表单字段 POST，结果回到主线程
 */
public class OkHttpUtil {

    public static Gson gson = new Gson();
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnDownDataListener {
        void onResponse(String url, String json);

        void onFailure(String url, String error);
    }

    public static void postSubmitForm(final String url, String key, Map<String, Object> map, final OnDownDataListener listener) {
        // With key "data" and the map {page=1}, the body is the URL-encoded form field
        // data={"page":1}.
        FormBody body = new FormBody.Builder().add(key, gson.toJson(map)).build();
        Request request = new Request.Builder().url(RequestInterceptor.rewrite(url)).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null message into the text "null", so onFailure never
                // receives null.
                final String error = String.valueOf(e.getMessage());
                handler.post(() -> listener.onFailure(url, error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs for any HTTP status, so an error page's body also reaches
                // listener.onResponse. The body is read here on the OkHttp thread, before the post
                // to the main thread, because reading it is blocking I/O.
                final String json = response.body().string();
                handler.post(() -> listener.onResponse(url, json));
            }
        });
    }
}
