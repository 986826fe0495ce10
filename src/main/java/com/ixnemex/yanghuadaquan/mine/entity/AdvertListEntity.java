/*
 * Holds the draw's count fields and its prize list from a server reply. Only getters are declared,
 * so the values can only be set by reflection-based parsing.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

/**
 * Rewarded video counts of the prize draw and its prize list.
 */
public class AdvertListEntity {

    private int firstcount;
    private int canusecount;
    private int advertcount;
    private int advertrestsecond;
    private List<ListBean> list;

    public int getFirstcount() {
        return firstcount;
    }

    public int getCanusecount() {
        return canusecount;
    }

    public int getAdvertcount() {
        return advertcount;
    }

    public int getAdvertrestsecond() {
        return advertrestsecond;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One prize entry with a name, a numeric type and a url, read-only like its parent.
     */
    public static class ListBean {

        private String name;
        private int type;
        private String url;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
