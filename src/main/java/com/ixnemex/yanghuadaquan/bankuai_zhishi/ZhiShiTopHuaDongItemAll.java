/*
 * Groups two lists of ZhiShiTopHuaDongItem, mineEnclable and recEnclable, behind plain getters and
 * setters.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi;

import java.util.List;

public class ZhiShiTopHuaDongItemAll {


    /**
     * Both lists stay null until set. The getters return the stored list itself, so edits made
     * through it change this object's contents.
     */
    private List<ZhiShiTopHuaDongItem> mineEnclable;

    private List<ZhiShiTopHuaDongItem> recEnclable;

    public List<ZhiShiTopHuaDongItem> getMineEnclable() {
        return mineEnclable;
    }

    public void setMineEnclable(List<ZhiShiTopHuaDongItem> mineEnclable) {
        this.mineEnclable = mineEnclable;
    }

    public List<ZhiShiTopHuaDongItem> getRecEnclable() {
        return recEnclable;
    }

    public void setRecEnclable(List<ZhiShiTopHuaDongItem> recEnclable) {
        this.recEnclable = recEnclable;
    }

    @Override
    public String toString() {
        return "ZhiShiTopHuaDongItemAll{" +
                "mineEnclable=" + mineEnclable +
                ", recEnclable=" + recEnclable +
                '}';
    }
}
