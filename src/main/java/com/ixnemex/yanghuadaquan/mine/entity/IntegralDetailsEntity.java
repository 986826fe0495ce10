/*
 * Holds one entry made of jifen, name, an int minus, the strings y and md, and two boolean flags
 * showY and showMD, each reached only through plain accessors.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class IntegralDetailsEntity {
    /**
     * The showMD accessors come before the field declarations, which Java allows; showMD still
     * starts false until setShowMD is called.
     */
    public boolean isShowMD() {
        return showMD;
    }

    public void setShowMD(boolean showMD) {
        this.showMD = showMD;
    }

    private String jifen;
    private String name;
    /**
     * minus is the only int field and reads 0 when never set.
     */
    private int minus;
    private String y;
    private String md;
    private boolean showY;
    private boolean showMD;

    public String getJifen() {
        return jifen;
    }

    public String getMd() {
        return md;
    }

    public int getMinus() {
        return minus;
    }

    public String getName() {
        return name;
    }

    public String getY() {
        return y;
    }

    public boolean isShowY() {
        return showY;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public void setMinus(int minus) {
        this.minus = minus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowY(boolean showY) {
        this.showY = showY;
    }

    public void setY(String y) {
        this.y = y;
    }
}
