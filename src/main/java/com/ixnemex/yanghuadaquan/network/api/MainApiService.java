package com.ixnemex.yanghuadaquan.network.api;

import com.ixnemex.yanghuadaquan.api.ApiService;

import e.a.k;

/**
 * Doesn't override getBaseUrl(), so it uses the V5 base URL from TimeoutRetrofitService.
 */
public class MainApiService extends TimeoutRetrofitService<ApiService> {
    /**
     * 业务监听
     */
    // 添加网络请求随生命周期管理
    private final e.a.w.a_2 disposables = new e.a.w.a_2();

    @Override
    protected Class<ApiService> getServiceClass() {
        return ApiService.class;
    }


    /**
     * 追踪观察者对象后在订阅观察者
     * 通过subscribeOn()和observeOn()指定被观察者和观察者执行的schedule
     */
    public e.a.b0.c_2 subscribeAndTrack(e.a.b0.c_2 observer, k observable) {
        // 包装Service+追踪
        e.a.b0.c_2 disposable = ((e.a.b0.c_2) observable.subscribeOn(e.a.d0.a_2.b()).observeOn(e.a.v.b.a_2.a())
                .subscribeWith(observer));

        // 追踪所有监听事件
        disposables.b(disposable);
        // The returned object is also kept in disposables until cancelAll() runs.
        return disposable;
    }

    /**
     * 注销组合事件
     */
    public void cancelAll() {
        // Runs only while disposables is not yet disposed; calling it again has no effect.
        if (!disposables.isDisposed()) {
            disposables.dispose();
            disposables.d();
        }
    }
}
