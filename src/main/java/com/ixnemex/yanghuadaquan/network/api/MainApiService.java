/*
 * Exposes ApiService at the V5 URL inherited from TimeoutRetrofitService, because it overrides no
 * base URL, and keeps the parent's timeouts and interceptor. subscribeAndTrack subscribes on the
 * IO scheduler, observes on the Android main thread and adds the observer to a composite that
 * cancelAll disposes.
 */
package com.ixnemex.yanghuadaquan.network.api;

import com.ixnemex.yanghuadaquan.api.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MainApiService extends TimeoutRetrofitService<ApiService> {
    /**
     * 业务监听
     */
    // 添加网络请求随生命周期管理
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected Class<ApiService> getServiceClass() {
        return ApiService.class;
    }


    /**
     * 追踪观察者对象后在订阅观察者
     * 通过subscribeOn()和observeOn()指定被观察者和观察者执行的schedule
     */
    public DisposableObserver subscribeAndTrack(DisposableObserver observer, Observable observable) {
        // 包装Service+追踪
        DisposableObserver disposable = ((DisposableObserver) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));

        // 追踪所有监听事件
        disposables.add(disposable);
        // This is the same observer that was passed in, because subscribeWith hands back its
        // argument.
        return disposable;
    }

    /**
     * 注销组合事件
     */
    public void cancelAll() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
            disposables.clear();
        }
    }
}
