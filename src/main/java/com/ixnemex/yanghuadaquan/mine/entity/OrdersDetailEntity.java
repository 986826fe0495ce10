/*
 * Holds one shop order: its id, state, time, an isexp flag, the receiver's name, phone and
 * address, and a list of ProBean product lines, each with id, name, image, jifen and Quantity.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

/**
 * An integral shop order with its products.
 */
public class OrdersDetailEntity {

    private String newOID;
    private String Ozt;
    private String Otime;
    private String isexp;
    private String ShouhuaName;
    private String ShouhuaPhone;
    private String ShouhuaAddress;
    /**
     * The product list has no initial value, so it is null until set; check it before iterating.
     */
    private List<ProBean> pro;

    public String getNewOID() {
        return newOID;
    }

    public String getOzt() {
        return Ozt;
    }

    public String getOtime() {
        return Otime;
    }

    public String getIsexp() {
        return isexp;
    }

    public String getShouhuaName() {
        return ShouhuaName;
    }

    public String getShouhuaPhone() {
        return ShouhuaPhone;
    }

    public String getShouhuaAddress() {
        return ShouhuaAddress;
    }

    public List<ProBean> getPro() {
        return pro;
    }

    /**
     * Static nested class, so a product line can be created without an enclosing order; every
     * field is a String, including jifen and Quantity, which must be parsed before any arithmetic.
     */
    public static class ProBean {

        private String proid;
        private String proname;
        private String imgurl;
        private String jifen;
        private String Quantity;

        public String getProid() {
            return proid;
        }

        public String getProname() {
            return proname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getJifen() {
            return jifen;
        }

        public String getQuantity() {
            return Quantity;
        }
    }
}
