/*
 * Holds one won prize: list id, type, index, name, image url, two product ids, order id and add
 * time, all read-only.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.io.Serializable;

/**
 * A prize won in the draw.
 */
public class PrizeRecordEntity implements Serializable {

    private String listid;
    private String type;
    private int index;
    private String name;
    private String url;
    private String proid;
    private String productid;
    private String orderid;
    private String addtime;

    public String getListid() {
        return listid;
    }

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getProid() {
        return proid;
    }

    public String getProductid() {
        return productid;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getAddtime() {
        return addtime;
    }
}
