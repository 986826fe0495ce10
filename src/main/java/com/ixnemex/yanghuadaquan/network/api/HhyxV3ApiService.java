/*
 * Exposes ApiService under the v3.php path of the API host and keeps the parent's timeouts and
 * interceptor. Requests are subscribed on the IO scheduler, observed on the Android main thread
 * and tracked in one composite that cancelAll disposes.
 */
package com.ixnemex.yanghuadaquan.network.api;

import com.ixnemex.yanghuadaquan.api.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HhyxV3ApiService extends TimeoutRetrofitService<ApiService> {
    /**
     * 业务监听
     */
    // 添加网络请求随生命周期管理
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected Class<ApiService> getServiceClass() {
        return ApiService.class;
    }

    @Override
    protected String getBaseUrl() {
        // Retrofit requires a base URL that ends in a slash.
        return "https://api2.backend.example/v3.php/";
    }

    /**
     * 追踪观察者对象后在订阅观察者
     */
    public DisposableObserver subscribeAndTrack(DisposableObserver observer, Observable observable) {
        // 包装Service+追踪
        DisposableObserver disposable = ((DisposableObserver) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));

        // 追踪所有监听事件
        disposables.add(disposable);
        return disposable;
    }

    /**
     * 注销组合事件
     */
    public void cancelAll() {
        // The guard makes repeat calls no-ops, and a disposed composite also disposes any observer
        // added later.
        if (!disposables.isDisposed()) {
            disposables.dispose();
            disposables.clear();
        }
    }
}
