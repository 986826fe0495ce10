/*
 * Read-only holder for one BigDecimal amount, exposed through getYoufei.
 */
package com.ixnemex.yanghuadaquan.seckill.entity;

import java.math.BigDecimal;

/**
 * Postage of an order.
 */
public class YouFeiEntity {

    private BigDecimal youfei;

    public BigDecimal getYoufei() {
        return youfei;
    }
}
