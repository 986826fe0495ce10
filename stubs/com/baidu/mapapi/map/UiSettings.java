package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's UiSettings: the stand-in map takes no gestures, so nothing to set.
 */
public class UiSettings {

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
