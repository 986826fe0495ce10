/*
 * Holds the response to one game round: an int status and a DataBean with a title, the remaining
 * count and an int advert flag.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * Result of a game round.
 */
public class PlayGetEntity {

    private int status;
    /**
     * Null until set, so check getData() before reading its fields.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private int restcount;
        private int isNeedAdvert;

        public String getTitle() {
            return title;
        }

        public int getRestcount() {
            return restcount;
        }

        public int getIsNeedAdvert() {
            return isNeedAdvert;
        }
    }
}
