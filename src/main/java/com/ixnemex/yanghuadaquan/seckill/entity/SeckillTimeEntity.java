/*
 * Read-only countdown data: a type code plus the remaining time split into hours, minutes and
 * seconds.
 */
package com.ixnemex.yanghuadaquan.seckill.entity;

/**
 * Time left until a seckill starts or ends.
 */
public class SeckillTimeEntity {

    private int type;
    private int hour;
    private int minute;
    private int second;

    public int getType() {
        return type;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
