package com.baidu.location;

import android.location.Location;

/**
 * Stand-in for Baidu Location's BDLocation: a fix taken from Android's LocationManager, as it
 * comes (WGS84, not converted), or a failure (TypeCriteriaException) when there is none.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final Location location;

    BDLocation(Location location) {
        this.location = location;
    }

    public int getLocType() {
        if (location == null) {
            return TypeCriteriaException;
        }
        return "gps".equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public float getRadius() {
        return location == null ? 0 : location.getAccuracy();
    }
}
