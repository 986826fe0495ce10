/*
 * Read-only result of a reminder request: a status code, a message string and the killStatus that
 * goes with it.
 */
package com.ixnemex.yanghuadaquan.seckill.entity;

/**
 * Result of setting a seckill reminder.
 */
public class SeckillRemindEntity {

    private int status;
    private String msg;
    private int killStatus;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getKillStatus() {
        return killStatus;
    }
}
