package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * Result of placing or changing an order.
 */
public class OrdersResultEntity {

    /**
     * status is an int code, and newOID comes back with it as a string.
     */
    private int status;
    private String msg;
    private String newOID;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getNewOID() {
        return newOID;
    }
}
