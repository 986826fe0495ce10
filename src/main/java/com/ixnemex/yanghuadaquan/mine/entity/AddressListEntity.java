/*
 * Holds one address record as private fields, each with a getter and a setter and no logic between
 * them. It mixes int fields (id, shengid, shiid, quid, moren, is_stop) with String fields. It
 * implements Serializable, so an instance can be put into an Intent or Bundle.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.io.Serializable;

public class AddressListEntity implements Serializable{

    /**
     * int fields read 0 until they are set and String fields read null, so a caller cannot tell an
     * unset int from one set to 0.
     */
    private int id;
    private String HuserID;
    private String Husername;
    private String hname;
    private int shengid;
    private int shiid;
    private int quid;
    private String htel;
    private String quname;
    private String shiname;
    private String shengname;
    private String haddr;
    private String saddr;
    private int moren;
    /**
     * is_stop is an int and txt_stop is a String; the class sets each one on its own and does not
     * link them.
     */
    private int is_stop;
    private String txt_stop;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHuserID() {
        return HuserID;
    }

    /**
     * The parameter differs from the field HuserID only in the case of its first letter, so this
     * plain assignment writes the field without needing this.
     */
    public void setHuserID(String huserID) {
        HuserID = huserID;
    }

    public String getHusername() {
        return Husername;
    }

    /**
     * The same case-only difference as in setHuserID lets this line assign the field Husername
     * directly.
     */
    public void setHusername(String husername) {
        Husername = husername;
    }

    public String getHname() {
        return hname;
    }

    public void setHname(String hname) {
        this.hname = hname;
    }

    public int getShengid() {
        return shengid;
    }

    public void setShengid(int shengid) {
        this.shengid = shengid;
    }

    public int getShiid() {
        return shiid;
    }

    public void setShiid(int shiid) {
        this.shiid = shiid;
    }

    public int getQuid() {
        return quid;
    }

    public void setQuid(int quid) {
        this.quid = quid;
    }

    public String getHtel() {
        return htel;
    }

    public void setHtel(String htel) {
        this.htel = htel;
    }

    public String getQuname() {
        return quname;
    }

    public void setQuname(String quname) {
        this.quname = quname;
    }

    public String getShiname() {
        return shiname;
    }

    public void setShiname(String shiname) {
        this.shiname = shiname;
    }

    public String getShengname() {
        return shengname;
    }

    public void setShengname(String shengname) {
        this.shengname = shengname;
    }

    public String getHaddr() {
        return haddr;
    }

    public void setHaddr(String haddr) {
        this.haddr = haddr;
    }

    public String getSaddr() {
        return saddr;
    }

    public void setSaddr(String saddr) {
        this.saddr = saddr;
    }

    public int getMoren() {
        return moren;
    }

    public void setMoren(int moren) {
        this.moren = moren;
    }

    public int getIs_stop() {
        return is_stop;
    }

    public void setIs_stop(int is_stop) {
        this.is_stop = is_stop;
    }

    public String getTxt_stop() {
        return txt_stop;
    }

    public void setTxt_stop(String txt_stop) {
        this.txt_stop = txt_stop;
    }
}
