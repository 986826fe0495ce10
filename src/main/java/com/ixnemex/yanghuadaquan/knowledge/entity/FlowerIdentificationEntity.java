/*
 * Carries four strings, name, des, murl and ImageUrl, through plain getters and setters with no
 * checks; each reads null until set.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

public class FlowerIdentificationEntity {

    private String name;
    private String des;
    private String murl;
    /**
     * The field name starts with a capital letter, while the accessors getImageUrl and setImageUrl
     * give bean introspection a property named imageUrl.
     */
    private String ImageUrl;

    public String getDes() {
        return des;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getMurl() {
        return murl;
    }

    public String getName() {
        return name;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
