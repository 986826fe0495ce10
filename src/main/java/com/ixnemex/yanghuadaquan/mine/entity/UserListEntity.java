/*
 * Holds an int state, a msg and six more Strings behind plain accessors. No value is derived or
 * checked.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class UserListEntity {

    /**
     * state is the only primitive field. An unset state reads 0, indistinguishable from a stored
     * 0, while msg and the other fields read null.
     */
    private int state;
    private String msg;
    private String uid;
    private String username;
    /**
     * gender, resideprovince and residecity are free Strings. No method restricts them to a fixed
     * set of values.
     */
    private String gender;
    private String resideprovince;
    private String residecity;
    private String avatar;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getGender() {
        return gender;
    }

    public String getResideprovince() {
        return resideprovince;
    }

    public String getResidecity() {
        return residecity;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setResideprovince(String resideprovince) {
        this.resideprovince = resideprovince;
    }

    public void setResidecity(String residecity) {
        this.residecity = residecity;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
