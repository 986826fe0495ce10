/*
 * Stores five String values through getters and setters with no validation. Every field is null
 * until its setter runs.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class RecordEntity {

    private String imgurl;
    private String proname;
    private String jifen;
    /**
     * The field is spelled Ozt with a capital letter, while the accessors are getOzt and setOzt.
     * Code that matches by field name sees a different spelling from code that matches by
     * accessor.
     */
    private String Ozt;
    private String newOID;

    public String getImgurl() {
        return imgurl;
    }

    public String getProname() {
        return proname;
    }

    public String getJifen() {
        return jifen;
    }

    public String getOzt() {
        return Ozt;
    }

    public String getNewOID() {
        return newOID;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public void setOzt(String ozt) {
        this.Ozt = ozt;
    }

    public void setNewOID(String newOID) {
        this.newOID = newOID;
    }
}
