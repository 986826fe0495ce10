/*
 * Mutable bean pairing a firstcharacter string with a list of ItemBean entries, each holding its
 * own code, name and firstcharacter; the outer and inner firstcharacter values are set
 * independently and nothing here keeps them in step.
 */
package com.ixnemex.yanghuadaquan.login.entity;

import java.util.List;

public class CountryEntity {

    private String firstcharacter;
    /**
     * Stored and returned by reference exactly as passed to setItem; it stays null until that
     * setter runs.
     */
    private List<ItemBean> item;


    public String getFirstcharacter() {
        return firstcharacter;
    }

    public void setFirstcharacter(String firstcharacter) {
        this.firstcharacter = firstcharacter;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {

        private String code;
        private String name;
        private String firstcharacter;


        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFirstcharacter() {
            return firstcharacter;
        }

        public void setFirstcharacter(String firstcharacter) {
            this.firstcharacter = firstcharacter;
        }
    }
}
