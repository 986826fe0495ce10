/*
 * Mutable bean for one seckill product listing: proid, proname and imgurl as strings, oldprice and
 * price as BigDecimal, and kucun, killsales and killStatus as ints, each with a plain getter and
 * setter.
 */
package com.ixnemex.yanghuadaquan.seckill.entity;

import java.math.BigDecimal;

public class SeckillEntity {

    private String proid;
    private String proname;
    private String imgurl;
    /**
     * oldprice and price are BigDecimal and stay null until set, so comparing them, such as with
     * compareTo, needs a null check first.
     */
    private BigDecimal oldprice;
    /**
     * kucun, killsales and killStatus are primitive ints, so a freshly built instance reports 0
     * for each until its setter runs.
     */
    private int kucun;
    private int killsales;
    private BigDecimal price;
    private int killStatus;

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public BigDecimal getOldprice() {
        return oldprice;
    }

    public void setOldprice(BigDecimal oldprice) {
        this.oldprice = oldprice;
    }

    public int getKucun() {
        return kucun;
    }

    public void setKucun(int kucun) {
        this.kucun = kucun;
    }

    public int getKillsales() {
        return killsales;
    }

    public void setKillsales(int killsales) {
        this.killsales = killsales;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getKillStatus() {
        return killStatus;
    }

    public void setKillStatus(int killStatus) {
        this.killStatus = killStatus;
    }
}
