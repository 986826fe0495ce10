/*
 * Holds a response with an int status, a String msg, the int ids shengid and shiid, and the
 * Strings sheng and shi, each behind a getter and a setter. It implements Serializable, so an
 * instance can travel in an Intent or Bundle.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.io.Serializable;

public class AreaEntity implements Serializable{

    /**
     * status : 1
     * msg : success;
     * shengid: 1
     * sheng : 广东省
     * shiid : 114
     * shi : 湛江市
     */

    private int status;
    /**
     * msg, sheng and shi share one declaration; each reads null until its setter runs, while the
     * ints read 0.
     */
    private String msg, sheng, shi;
    private int shengid, shiid;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public int getShengid() {
        return shengid;
    }

    public void setShengid(int shengid) {
        this.shengid = shengid;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public int getShiid() {
        return shiid;
    }

    public void setShiid(int shiid) {
        this.shiid = shiid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
