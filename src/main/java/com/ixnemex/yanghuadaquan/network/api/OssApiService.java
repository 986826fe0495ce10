package com.ixnemex.yanghuadaquan.network.api;

import com.ixnemex.yanghuadaquan.api.ApiService;

import e.a.k;

/**
 * Keeps every subscription it starts in disposables so that cancelAll() can end them all together.
 */
public class OssApiService extends TimeoutRetrofitService<ApiService> {
    /**
     * 业务监听
     */
    // 添加网络请求随生命周期管理
    private final e.a.w.a_2 disposables = new e.a.w.a_2();


    @Override
    protected Class<ApiService> getServiceClass() {
        return ApiService.class;
    }

    @Override
    protected String getBaseUrl() {
        return "https://appapi.backend.example/oss_v2/";
    }


    /**
     * 追踪观察者对象后在订阅观察者
     */
    public e.a.b0.c_2 subscribeAndTrack(e.a.b0.c_2 observer, k observable) {
        // 包装Service+追踪
        e.a.b0.c_2 disposable = ((e.a.b0.c_2) observable.subscribeOn(e.a.d0.a_2.b()).observeOn(e.a.v.b.a_2.a())
                .subscribeWith(observer));

        // 追踪所有监听事件
        disposables.b(disposable);
        // The same object is also held in disposables, so it can be ended here or through
        // cancelAll().
        return disposable;
    }

    /**
     * 注销组合事件
     */
    public void cancelAll() {
        // Skipped once disposables is already disposed, so repeated calls do nothing.
        if (!disposables.isDisposed()) {
            disposables.dispose();
            disposables.d();
        }
    }

}
