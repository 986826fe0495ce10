package com.ixnemex.yanghuadaquan.bankuai_zhishi;

/**
 * A knowledge category label; select marks the chosen one.
 */
public class ZhiShiTopHuaDongItem {

    private String cat_name;
    private boolean select;

    public String getCat_name() {
        return cat_name;
    }

    /**
     * This class has no setter, so select is only read.
     */
    public boolean isSelect() {
        return select;
    }
}
