package com.baidu.location;

/**
 * Stand-in for Baidu Location's BDAbstractLocationListener: receives the located position.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
