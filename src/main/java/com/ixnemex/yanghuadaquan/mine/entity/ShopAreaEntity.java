/*
 * Holds three int ids (quid, shiid, shengid) and three names as plain stored values. The class
 * does not check that the ids agree with each other or with the names.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class ShopAreaEntity {

    /**
     * The id fields are primitive ints, so an unset id reads as 0 and cannot be told apart from a
     * stored 0. The String fields read null instead.
     */
    private int quid;
    private String quname;
    private String mingcheng;
    private String sname;
    private int shiid;
    private int shengid;

    public int getQuid() {
        return quid;
    }

    public String getQuname() {
        return quname;
    }

    public String getMingcheng() {
        return mingcheng;
    }

    public String getSname() {
        return sname;
    }

    public int getShiid() {
        return shiid;
    }

    public int getShengid() {
        return shengid;
    }

    public void setQuid(int quid) {
        this.quid = quid;
    }

    public void setQuname(String quname) {
        this.quname = quname;
    }

    public void setMingcheng(String mingcheng) {
        this.mingcheng = mingcheng;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setShiid(int shiid) {
        this.shiid = shiid;
    }

    public void setShengid(int shengid) {
        this.shengid = shengid;
    }
}
