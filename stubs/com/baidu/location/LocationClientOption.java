package com.baidu.location;

/**
 * Stand-in for Baidu Location's LocationClientOption: the stand-in only reads Android's last
 * known location, so none of these change anything.
 */
public class LocationClientOption {

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
