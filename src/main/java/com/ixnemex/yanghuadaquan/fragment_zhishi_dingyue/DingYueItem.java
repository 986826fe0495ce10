/*
 * Gson target for the subscription-list reply. mineSubscibe holds the user's current subscriptions
 * and recSubscibe the others on offer. Gson fills them by field name, so renaming a field stops it
 * from matching its JSON key.
 */
package com.ixnemex.yanghuadaquan.fragment_zhishi_dingyue;

import java.util.List;

public class DingYueItem {

    private List<DingYueItemZi> mineSubscibe;
    private List<DingYueItemZi> recSubscibe;

    public List<DingYueItemZi> getMineSubscibe() {
        return mineSubscibe;
    }

    public void setMineSubscibe(List<DingYueItemZi> mineSubscibe) {
        this.mineSubscibe = mineSubscibe;
    }

    public List<DingYueItemZi> getRecSubscibe() {
        return recSubscibe;
    }

    public void setRecSubscibe(List<DingYueItemZi> recSubscibe) {
        this.recSubscibe = recSubscibe;
    }

    @Override
    public String toString() {
        return "DingYueItem{" +
                "mineSubscibe=" + mineSubscibe +
                ", recSubscibe=" + recSubscibe +
                '}';
    }
}
