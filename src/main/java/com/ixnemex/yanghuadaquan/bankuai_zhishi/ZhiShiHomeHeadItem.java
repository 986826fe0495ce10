package com.ixnemex.yanghuadaquan.bankuai_zhishi;

/**
 * A head article of the knowledge home.
 */
public class ZhiShiHomeHeadItem {

    /**
     * id and day are Strings here, unlike AddressItem's int id.
     */
    private String id;
    private String title;
    private String imgurl;
    private String day;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getDay() {
        return day;
    }
}
