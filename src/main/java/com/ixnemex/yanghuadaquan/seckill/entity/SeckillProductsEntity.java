/*
 * Read-only model of the products in an order, with the order total zprice and one ProBean entry
 * per line item.
 */
package com.ixnemex.yanghuadaquan.seckill.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Products of an order to commit, with the total price.
 */
public class SeckillProductsEntity {

    /**
     * zprice is a BigDecimal, so the order total stays exact for display and comparison.
     */
    private BigDecimal zprice;
    private List<ProBean> pro;

    public BigDecimal getZprice() {
        return zprice;
    }

    public List<ProBean> getPro() {
        return pro;
    }

    public static class ProBean {

        private String ProductName;
        private String ProductFujia;
        private String litpic;
        /**
         * num is held as a String, so a caller must parse it before doing any arithmetic with it.
         */
        private String num;
        private BigDecimal price;

        public String getProductName() {
            return ProductName;
        }

        public String getProductFujia() {
            return ProductFujia;
        }

        public String getLitpic() {
            return litpic;
        }

        public String getNum() {
            return num;
        }

        public BigDecimal getPrice() {
            return price;
        }
    }
}
