/*
 * Carries one line item of an order being committed: price, cart, spec and product identifiers,
 * picture, spec and name text, stock, quantity, an out-of-stock message and a shipping flag, with
 * amounts held as BigDecimal.
 */
package com.ixnemex.yanghuadaquan.seckill.entity;

import java.math.BigDecimal;

public class CommitOrdersItemEntity {
    /**
     * 单品价格
     */
    private BigDecimal price;
    /**
     * 单品购物车ID
     */
    private int cartid;
    /**
     * 单品规格ID
     */
    private String guigeid;
    /**
     * 单品商品ID
     */
    private String proid;
    /**
     * 单品商品图片
     */
    private String litpic;
    /**
     * 单品商品规格
     */
    private String ProductFujia;
    /**
     * 单品商品名称
     */
    private String ProductName;
    /**
     * 单品商品库存
     */
    private int kucun;
    /**
     * 单品商品数量
     */
    private int num;

    /**
     * 自定义 商品无库存提示
     */
    private String waring_txt;
    /**
     * 单品商品是否包邮
     */
    private String nobaoyou;
    /**
     * 单品未知参数，仅有一个
     */
    private int Quantity;
    /**
     * UnitPrice is a BigDecimal, and the int Quantity above it differs in type from the String
     * Quantity in SeckillOrdersDetailEntity.DetailBean.
     */
    private BigDecimal UnitPrice;
}
