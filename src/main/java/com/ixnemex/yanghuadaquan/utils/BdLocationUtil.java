/*
 * Singleton for one-shot Baidu location requests. Each requestLocation call builds its own
 * LocationClient with bd09ll coordinates and address lookup turned on. The client stops itself
 * after its first result and hands that result to the caller's listener.
 */
package com.ixnemex.yanghuadaquan.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixnemex.yanghuadaquan.MyApplication;

/**
 * 百度定位：每次 requestLocation 定位一次，结果交给监听
 */
public class BdLocationUtil {

    private static final BdLocationUtil INSTANCE = new BdLocationUtil();

    public static BdLocationUtil getInstance() {
        return INSTANCE;
    }

    public interface MyLocationListener {
        void myLocation(BDLocation location);
    }

    public void requestLocation(final MyLocationListener listener) {
        // A new client for each request keeps requests apart, so overlapping calls do not share
        // listeners or options.
        final LocationClient client = new LocationClient(MyApplication.getContext());
        LocationClientOption option = new LocationClientOption();
        // The coordinate type is set to bd09ll, so the listener gets coordinates in that system.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client unregisters and stops before calling back, so only the first result
                // ever reaches the listener and the client stops updating.
                client.unRegisterLocationListener(this);
                client.stop();
                listener.myLocation(location);
            }
        });
        // start begins the lookup; the result then arrives in onReceiveLocation.
        client.start();
    }
}
