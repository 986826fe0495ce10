/*
 * Read-only model of one product's detail, exposed through getters. It holds prices, counts, kill
 * status and remaining time, image lists, and a list of FmrowsBean entries. Each FmrowsBean entry
 * carries its own price and kucun.
 */
package com.ixnemex.yanghuadaquan.seckill.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * A seckill product with its specs.
 */
public class SeckillProductDetailEntity {

    private String proid;
    private String proname;
    private String litpic;
    /**
     * Prices are BigDecimal, so sums and comparisons stay exact instead of picking up binary
     * floating-point error.
     */
    private BigDecimal price;
    private BigDecimal oldprice;
    private int kucun;
    private int killsales;
    /**
     * killStatus is the only field with a setter, so code can change it after loading while every
     * other value stays as read.
     */
    private int killStatus;
    /**
     * The remaining time is kept as three separate parts, so a caller rebuilds the total itself;
     * for example, 1, 5 and 30 make 3930 seconds.
     */
    private int killRestHour;
    private int killRestMinute;
    private int killRestSecond;
    private List<String> banner;
    private List<String> proimgs;
    private List<FmrowsBean> fmrows;

    public String getProid() {
        return proid;
    }

    public String getProname() {
        return proname;
    }

    public String getLitpic() {
        return litpic;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getOldprice() {
        return oldprice;
    }

    public int getKucun() {
        return kucun;
    }

    public int getKillsales() {
        return killsales;
    }

    public int getKillStatus() {
        return killStatus;
    }

    public void setKillStatus(int killStatus) {
        this.killStatus = killStatus;
    }

    public int getKillRestHour() {
        return killRestHour;
    }

    public int getKillRestMinute() {
        return killRestMinute;
    }

    public int getKillRestSecond() {
        return killRestSecond;
    }

    public List<String> getBanner() {
        return banner;
    }

    public List<String> getProimgs() {
        return proimgs;
    }

    public List<FmrowsBean> getFmrows() {
        return fmrows;
    }

    /**
     * Each FmrowsBean entry has its own price and kucun, separate from the product-level values.
     */
    public static class FmrowsBean {

        private String id;
        private String fmname;
        private String litpic;
        private BigDecimal price;
        private int kucun;

        public String getId() {
            return id;
        }

        public String getFmname() {
            return fmname;
        }

        public String getLitpic() {
            return litpic;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getKucun() {
            return kucun;
        }
    }
}
