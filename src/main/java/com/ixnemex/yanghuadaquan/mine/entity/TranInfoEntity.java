/*
 * Holds four String values plus a list of ListsBean entries, each with a time and a content
 * String. The list is stored and returned by reference and kept in the order it was set. Nothing
 * here sorts the entries by time or checks them.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

public class TranInfoEntity {

    private String expcom;
    private String state;
    private String expnum;
    private String litpic;
    private List<ListsBean> lists;

    public String getExpcom() {
        return expcom;
    }

    public String getState() {
        return state;
    }

    public String getExpnum() {
        return expnum;
    }

    public String getLitpic() {
        return litpic;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setExpcom(String expcom) {
        this.expcom = expcom;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setExpnum(String expnum) {
        this.expnum = expnum;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {

        /**
         * time is a String, so putting entries in chronological order needs the caller to parse
         * it.
         */
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
