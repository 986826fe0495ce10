/*
 * Mixes int and String fields: status, daren and isok are ints that default to 0, while msg,
 * adminindex, medalindex and darenname are strings that default to null. Because the int fields
 * read 0 when never set, a check on isok or daren cannot tell a missing value from an explicit 0.
 * No method combines or validates the fields.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class IsDarenEntity {

    private String msg;
    private int status;
    private int daren;
    private String adminindex;
    private String medalindex;
    private String darenname;
    private int isok;

    public String getAdminindex() {
        return adminindex;
    }

    public int getDaren() {
        return daren;
    }

    public String getDarenname() {
        return darenname;
    }

    public int getIsok() {
        return isok;
    }

    public String getMedalindex() {
        return medalindex;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setAdminindex(String adminindex) {
        this.adminindex = adminindex;
    }

    public void setDaren(int daren) {
        this.daren = daren;
    }

    public void setDarenname(String darenname) {
        this.darenname = darenname;
    }

    public void setIsok(int isok) {
        this.isok = isok;
    }

    public void setMedalindex(String medalindex) {
        this.medalindex = medalindex;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
