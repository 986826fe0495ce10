/*
 * Groups category labels into two lists, mineEnclable and recEnclable, each of EnclableBean
 * entries made of a numeric cat_id and a cat_name. The class only stores and returns the lists it
 * is given.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

import java.util.List;

public class LableEntity {
    private List<EnclableBean> mineEnclable;
    private List<EnclableBean> recEnclable;

    public List<EnclableBean> getMineEnclable() {
        return mineEnclable;
    }

    public List<EnclableBean> getRecEnclable() {
        return recEnclable;
    }

    public void setMineEnclable(List<EnclableBean> mineEnclable) {
        this.mineEnclable = mineEnclable;
    }

    public void setRecEnclable(List<EnclableBean> recEnclable) {
        this.recEnclable = recEnclable;
    }


    public static class EnclableBean {
        /**
         * cat_id is a primitive int, so an entry whose id was never assigned reads as 0 rather
         * than null.
         */
        private int cat_id;
        private String cat_name;

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }
    }
}
