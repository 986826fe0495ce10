/*
 * Holds one list entry as String fields plus an int gender, each behind a getter and a setter,
 * with a toString that prints every field.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class BlackListEntity {

    /**
     * Every field except gender is a String, so authorid and addtime carry no number or date type,
     * and a caller must parse them before comparing them that way.
     */
    private String authorid;
    private String msg;
    private String addtime;
    private String residecity;
    private String username;
    private String avatar;
    private String grouptitle;
    /**
     * gender is the only int field and reads 0 until it is set.
     */
    private int gender;
    private String resideprovince;

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getResidecity() {
        return residecity;
    }

    public void setResidecity(String residecity) {
        this.residecity = residecity;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getResideprovince() {
        return resideprovince;
    }

    public void setResideprovince(String resideprovince) {
        this.resideprovince = resideprovince;
    }

    /**
     * Prints the fields in its own order rather than in declaration order: authorid, username,
     * avatar, grouptitle, gender, resideprovince, residecity, msg, addtime. Strings are wrapped in
     * single quotes, so an unset one shows as 'null'; gender is printed bare.
     */
    @Override
    public String toString() {
        return "BlackListEntity{" +
                "authorid='" + authorid + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", grouptitle='" + grouptitle + '\'' +
                ", gender=" + gender +
                ", resideprovince='" + resideprovince + '\'' +
                ", residecity='" + residecity + '\'' +
                ", msg='" + msg + '\'' +
                ", addtime='" + addtime + '\'' +
                '}';
    }
}
