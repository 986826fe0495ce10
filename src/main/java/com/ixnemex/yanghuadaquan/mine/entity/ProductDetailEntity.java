/*
 * Groups nine values, including two lists of strings, behind plain getters and setters. Nothing is
 * checked or derived, so each getter returns exactly what its setter last stored, or the field
 * default before any set.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

public class ProductDetailEntity {

    private String bn_txt;
    private String proid;
    /**
     * kucun and bn_type are ints, so they read 0 until set. The other fields start as null.
     */
    private int kucun;
    private String jifen;
    private String proname;
    private String price;
    private int bn_type;
    private List<String> banner;
    private List<String> proimgs;

    public String getBn_txt() {
        return bn_txt;
    }

    public String getProid() {
        return proid;
    }

    public int getKucun() {
        return kucun;
    }

    public String getJifen() {
        return jifen;
    }

    public String getProname() {
        return proname;
    }

    public String getPrice() {
        return price;
    }

    public int getBn_type() {
        return bn_type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes are seen through this
     * object. The same holds for getProimgs and for lists passed to either setter.
     */
    public List<String> getBanner() {
        return banner;
    }

    public List<String> getProimgs() {
        return proimgs;
    }

    public void setBn_txt(String bn_txt) {
        this.bn_txt = bn_txt;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setKucun(int kucun) {
        this.kucun = kucun;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBn_type(int bn_type) {
        this.bn_type = bn_type;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public void setProimgs(List<String> proimgs) {
        this.proimgs = proimgs;
    }
}
