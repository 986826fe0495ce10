/*
 * Holds a count string and a list of ListBean entries, each with name, image strings, kind,
 * gardenid, time and an int day. count is set separately from the list, so it need not equal
 * list.size(), and code that needs it as a number must parse it. getList returns the stored list
 * itself.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

/**
 * 我的花园列表实体类
 */

public class GardenListEntity {

    private String count;
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String name;
        /**
         * imageurl and imgori are separate strings. Setting one does not fill the other, so either
         * may be null while the other is set.
         */
        private String imageurl;
        private String kind;
        private String gardenid;
        private String time;
        private String imgori;
        /**
         * day is the only int in ListBean and reads 0 when never set, while every string field
         * reads null.
         */
        private int day;

        public int getDay() {
            return day;
        }

        public String getGardenid() {
            return gardenid;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getKind() {
            return kind;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setGardenid(String gardenid) {
            this.gardenid = gardenid;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getImgori() {
            return imgori;
        }

        public void setImgori(String imgori) {
            this.imgori = imgori;
        }
    }
}
