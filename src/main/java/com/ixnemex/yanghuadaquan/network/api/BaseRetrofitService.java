/*
 * Builds a Retrofit proxy of type T on first use and caches it. getService triggers initRetrofit,
 * which assembles an OkHttp client, a Gson converter and a Retrofit builder wired to RxJava2, then
 * creates the proxy from the subclass's interface class and base URL. Subclasses can add client
 * settings through configureClient, while the Gson and Retrofit hooks are private and return their
 * input unchanged.
 */
package com.ixnemex.yanghuadaquan.network.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 配置Retrofit基类
 **/
public abstract class BaseRetrofitService<T> {

    /**
     * Null until the first getService call builds it.
     */
    private T service;


    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        // create an instance of OkHttpClient
        // 创建一个OkHttpClient
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        // Subclass settings go in before the logging interceptor is added, so their interceptors
        // run earlier and the logger sees the requests they produce.
        configureClient(okBuilder);

        OkHttpClient okHttpClient = okBuilder.addInterceptor(interceptor)
                .build();
        GsonBuilder builder = new GsonBuilder()
                .setPrettyPrinting();

        builder = configureGson(builder);

        // Applied after configureGson, so this date format wins over any format the hook sets.
        Gson gson = builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(getBaseUrl());

        retrofitBuilder = configureRetrofit(retrofitBuilder);
        Retrofit retrofit = retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        service = retrofit.create(getServiceClass());

    }


    /**
     * 获取服务
     */
    public T getService() {
        if (service == null) {
            initRetrofit();
        }
        return service;
    }

    /**
     * Override this to configure the client for the specific service
     */
    OkHttpClient.Builder configureClient(OkHttpClient.Builder builder) {
        return builder;
    }

    private GsonBuilder configureGson(GsonBuilder builder) {
        return builder;
    }

    private Retrofit.Builder configureRetrofit(Retrofit.Builder builder) {
        return builder;
    }


    // 模板模式,获取Class参数
    protected abstract Class<T> getServiceClass();

    // 获取BaseUrl属性
    protected abstract String getBaseUrl();


}
