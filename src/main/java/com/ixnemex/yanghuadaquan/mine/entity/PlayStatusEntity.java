/*
 * Holds whether the user may play now: an int status and a DataBean with iscan, the remaining
 * count, section and an advert flag.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * Whether the user can play the game now.
 */
public class PlayStatusEntity {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * iscan is a String while the other three are ints, so it is compared as text.
         */
        private String iscan;
        private int restcount;
        private int section;
        private int isNeedAdvert;

        public String getIscan() {
            return iscan;
        }

        public int getRestcount() {
            return restcount;
        }

        public int getSection() {
            return section;
        }

        public int getIsNeedAdvert() {
            return isNeedAdvert;
        }
    }
}
