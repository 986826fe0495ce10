/*
 * Holds six fields, five strings and an int status, with plain accessors and no checks. status is
 * the only int, so an unset value reads 0 and cannot be told apart from an explicit 0. number and
 * point are strings and must be parsed before any arithmetic.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * 成功邀请数据模型
 */

public class InviteEntity {

    private String number;
    private String content;
    private String details;
    private String point;
    private int status;
    private String today;

    public String getContent() {
        return content;
    }

    public String getDetails() {
        return details;
    }

    public String getNumber() {
        return number;
    }

    public String getPoint() {
        return point;
    }

    public int getStatus() {
        return status;
    }

    public String getToday() {
        return today;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToday(String today) {
        this.today = today;
    }
}
