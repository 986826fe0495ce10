/*
 * Holds one category entry: its id, name, two int values and a selected state used only for
 * display styling.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi;

public class ZhiShiHomeHead2Item {

    /**
     * This is the one field given an initial value: it starts false. ZhiShiHomeHead2Adapter reads
     * it through isIsselected to choose the highlighted or plain style.
     */
    private boolean isselected = false;
    /**
     * issubscribe and istk are plain ints with no checks, so any value set is stored as given.
     */
    private int issubscribe;
    private int cat_id;
    private String cat_name;
    private int istk;

    public int getIssubscribe() {
        return issubscribe;
    }

    public void setIssubscribe(int issubscribe) {
        this.issubscribe = issubscribe;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public int getIstk() {
        return istk;
    }

    public void setIstk(int istk) {
        this.istk = istk;
    }

    @Override
    public String toString() {
        return "ZhiShiHomeHead2Item{" +
                "isselected=" + isselected +
                ", cat_id=" + cat_id +
                ", cat_name='" + cat_name + '\'' +
                ", istk=" + istk +
                '}';
    }
}
