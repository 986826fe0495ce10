/*
 * Holds one day's bonus data: four String values plus a list of ListBean rows, each row a pair of
 * Strings, txt and jifen. The class comment's sample list is a JSON array whose objects have the
 * same keys as ListBean's fields.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

public class DailyBonusEntity {

    /**
     * list : [{"txt":"首次激励","jifen":"5"},{"txt":"每周20天","jifen":"15"},{"txt":"每周连续五天","jifen":"30"},{"txt":"每周连续六天","jifen":"50"},{"txt":"每周连续七天","jifen":"100"}]
     * today_jifen : 5
     * day : 1
     * userjifen : 3795
     * today : 2
     */

    private String today_jifen;
    /**
     * today_jifen, day, userjifen and today are Strings even though the sample shows numbers, so
     * adding 5 to 3795 to get 3800 works only after Integer.parseInt on both values.
     */
    private String day;
    private String userjifen;
    private String today;
    private List<ListBean> list;

    public String getToday_jifen() {
        return today_jifen;
    }

    public void setToday_jifen(String today_jifen) {
        this.today_jifen = today_jifen;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getUserjifen() {
        return userjifen;
    }

    public void setUserjifen(String userjifen) {
        this.userjifen = userjifen;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class, so rows can be built without an outer DailyBonusEntity.
     */
    public static class ListBean {
        /**
         * txt : 首次激励
         * jifen : 5
         */

        private String txt;
        private String jifen;

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getJifen() {
            return jifen;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }
    }
}
