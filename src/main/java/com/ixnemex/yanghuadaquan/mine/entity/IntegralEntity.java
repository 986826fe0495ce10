/*
 * Holds five strings with plain accessors: name, jifen, message, total and current. Because total
 * and current are strings, a value derived from them must parse both first; for example, current
 * "3" over total "5" gives 0.6. A null or non-numeric value makes Integer.parseInt throw.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class IntegralEntity {

    private String name;
    private String jifen;
    private String message;
    private String total;
    private String current;

    public String getCurrent() {
        return current;
    }

    public String getJifen() {
        return jifen;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
