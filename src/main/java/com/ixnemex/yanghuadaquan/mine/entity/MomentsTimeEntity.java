/*
 * Groups one day's MomentsTimeItemEntity list under the string parts y, m and d, plus an int type.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

/**
 * Moments of one day; showY/showMD mark where the year and date are shown.
 */
public class MomentsTimeEntity {

    private String y;
    private String m;
    private String d;
    private int type;
    private List<MomentsTimeItemEntity> list;
    /**
     * showY and showMD are the only fields with setters. Both start false, so display code can
     * mark them after the rest has been parsed.
     */
    private boolean showY;
    private boolean showMD;

    public String getY() {
        return y;
    }

    public String getM() {
        return m;
    }

    public String getD() {
        return d;
    }

    public int getType() {
        return type;
    }

    public List<MomentsTimeItemEntity> getList() {
        return list;
    }

    public boolean isShowY() {
        return showY;
    }

    public void setShowY(boolean showY) {
        this.showY = showY;
    }

    public boolean isShowMD() {
        return showMD;
    }

    public void setShowMD(boolean showMD) {
        this.showMD = showMD;
    }
}
