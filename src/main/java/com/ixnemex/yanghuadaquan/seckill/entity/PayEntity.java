/*
 * Read-only holder for one payment order string, exposed through getPay.
 */
package com.ixnemex.yanghuadaquan.seckill.entity;

/**
 * Alipay order string.
 */
public class PayEntity {

    private String pay;

    public String getPay() {
        return pay;
    }
}
