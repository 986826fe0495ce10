/*
 * Holds seven values behind getters and setters with no checks. It shares the field names proid,
 * proname, price, jifen and kucun with ProductDetailEntity.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.math.BigDecimal;

public class ProductListEntity {

    private int kucun;
    private String jifen;
    private String proname;
    /**
     * price is a BigDecimal here but a String in ProductDetailEntity, so moving a value between
     * the two needs an explicit conversion. BigDecimal also keeps its scale, so 9.9 and 9.90 are
     * unequal under equals.
     */
    private BigDecimal price;
    private String zimg;
    private String proid;
    private String sales;

    public int getKucun() {
        return kucun;
    }

    public String getJifen() {
        return jifen;
    }

    public String getProname() {
        return proname;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getZimg() {
        return zimg;
    }

    public String getProid() {
        return proid;
    }

    public String getSales() {
        return sales;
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

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setZimg(String zimg) {
        this.zimg = zimg;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }
}
