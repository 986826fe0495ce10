/*
 * Holds ten string attributes of one category entry, among them cat_id, parent_id and cat_name,
 * through plain getters and setters with no parsing or validation; unset fields read as null.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

public class HeadOtherPageEntity {

    /**
     * Every field is a String, including the is-prefixed ones, sort and orderid, so callers must
     * parse values before any numeric or boolean use.
     */
    private String isplant;
    private String cat_name;
    private String cat_id;
    private String parent_id;
    private String alias;
    /**
     * Comparing sort values as strings orders them lexically: "10".compareTo("9") is negative
     * because '1' sorts before '9'. Numeric ordering needs Integer.parseInt, which throws
     * NumberFormatException on null or non-digit text.
     */
    private String sort;
    private String issubscribe;
    private String isselected;
    private String orderid;
    private String istk;

    public String getAlias() {
        return alias;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getIsplant() {
        return isplant;
    }

    public String getIsselected() {
        return isselected;
    }

    public String getIssubscribe() {
        return issubscribe;
    }

    public String getIstk() {
        return istk;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getSort() {
        return sort;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setIsplant(String isplant) {
        this.isplant = isplant;
    }

    public void setIsselected(String isselected) {
        this.isselected = isselected;
    }

    public void setIssubscribe(String issubscribe) {
        this.issubscribe = issubscribe;
    }

    public void setIstk(String istk) {
        this.istk = istk;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
