/*
 * Mutable, Serializable holder of one user's profile values, kept mostly as strings with a few int
 * fields, each with a plain getter and setter. UserSessionManager writes an instance to
 * preferences as JSON with Gson and reads it back. Gson maps JSON keys straight to these field
 * names, since no field carries a serialized-name annotation. Renaming a field therefore changes
 * its key, and JSON stored before the rename no longer fills that field.
 */
package com.ixnemex.yanghuadaquan.login.session;

import java.io.Serializable;

/**
 * 用户信息实体类
 */


public class UserInfo2 implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing a field changes it, and Java-serialized copies made before the change no longer
     * deserialize.
     */
    private String actionjifen;
    private String avatar;
    private String avatarstatus;
    private String chattype;
    private String creationcount;
    private String daren;
    private String darenname;
    /**
     * Underscored names such as ffg_count stay as they are because Gson uses the field name as the
     * JSON key; these counts are typed String, so callers must parse them before doing arithmetic,
     * and they are null when the key is absent.
     */
    private String ffg_count;
    private String forum_count;
    private String fs_count;
    private String gardencount;
    private String gender;
    private String groupid;
    private String grouptitle;
    private String gz_count;
    private String huahuano;
    private String isadmin;
    private String isuserclose;
    private String jifen;
    private String level;
    private String medalindex;
    private String msg;
    private String residecity;
    private String residedist;
    private String resideprovince;
    private String sightml;
    private String signin;
    private String uid;
    private String userdetailsbg;
    private String username;
    private String zan_count;
    /**
     * int fields default to 0 when the JSON lacks their key, so a stored 0 and a missing value
     * look the same; Gson fails the whole parse if one of these keys holds a non-numeric string.
     */
    private int action_count;
    private int isblack;
    private int isfollow;
    private int levelindex;
    private int phonebind;
    private int speaking;
    private int status;

    /**
     * Getters return the field as held, with no parsing or defaulting; a String getter returns
     * null for any key absent from the parsed JSON.
     */
    public int getAction_count() {
        return action_count;
    }

    public String getActionjifen() {
        return actionjifen;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarstatus() {
        return avatarstatus;
    }

    public String getChattype() {
        return chattype;
    }

    public String getCreationcount() {
        return creationcount;
    }

    public String getDaren() {
        return daren;
    }

    public String getDarenname() {
        return darenname;
    }

    public String getFfg_count() {
        return ffg_count;
    }

    public String getForum_count() {
        return forum_count;
    }

    public String getFs_count() {
        return fs_count;
    }

    public String getGardencount() {
        return gardencount;
    }

    public String getGender() {
        return gender;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getGz_count() {
        return gz_count;
    }

    public String getHuahuano() {
        return huahuano;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public int getIsblack() {
        return isblack;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public String getIsuserclose() {
        return isuserclose;
    }

    public String getJifen() {
        return jifen;
    }

    public String getLevel() {
        return level;
    }

    public int getLevelindex() {
        return levelindex;
    }

    public String getMedalindex() {
        return medalindex;
    }

    public String getMsg() {
        return msg;
    }

    public int getPhonebind() {
        return phonebind;
    }

    public String getResidecity() {
        return residecity;
    }

    public String getResidedist() {
        return residedist;
    }

    public String getResideprovince() {
        return resideprovince;
    }

    public String getSightml() {
        return sightml;
    }

    public String getSignin() {
        return signin;
    }

    public int getSpeaking() {
        return speaking;
    }

    public int getStatus() {
        return status;
    }

    /**
     * UserSessionManager.getUid reads this value; if it is null, getUid shows a toast, clears the
     * stored user JSON, resets the login flag and returns an empty string.
     */
    public String getUid() {
        return uid;
    }

    public String getUserdetailsbg() {
        return userdetailsbg;
    }

    public String getUsername() {
        return username;
    }

    public String getZan_count() {
        return zan_count;
    }

    /**
     * Setters assign the argument directly, with no trimming or validation; a String set to null
     * is left out when saveUserInfo serializes the object, because Gson skips null fields by
     * default.
     */
    public void setAction_count(int action_count) {
        this.action_count = action_count;
    }

    public void setActionjifen(String actionjifen) {
        this.actionjifen = actionjifen;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarstatus(String avatarstatus) {
        this.avatarstatus = avatarstatus;
    }

    public void setChattype(String chattype) {
        this.chattype = chattype;
    }

    public void setCreationcount(String creationcount) {
        this.creationcount = creationcount;
    }

    public void setDaren(String daren) {
        this.daren = daren;
    }

    public void setDarenname(String darenname) {
        this.darenname = darenname;
    }

    public void setFfg_count(String ffg_count) {
        this.ffg_count = ffg_count;
    }

    public void setForum_count(String forum_count) {
        this.forum_count = forum_count;
    }

    public void setFs_count(String fs_count) {
        this.fs_count = fs_count;
    }

    public void setGardencount(String gardencount) {
        this.gardencount = gardencount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public void setGz_count(String gz_count) {
        this.gz_count = gz_count;
    }

    public void setHuahuano(String huahuano) {
        this.huahuano = huahuano;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public void setIsblack(int isblack) {
        this.isblack = isblack;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public void setIsuserclose(String isuserclose) {
        this.isuserclose = isuserclose;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelindex(int levelindex) {
        this.levelindex = levelindex;
    }

    public void setMedalindex(String medalindex) {
        this.medalindex = medalindex;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPhonebind(int phonebind) {
        this.phonebind = phonebind;
    }

    public void setResidecity(String residecity) {
        this.residecity = residecity;
    }

    public void setResidedist(String residedist) {
        this.residedist = residedist;
    }

    public void setResideprovince(String resideprovince) {
        this.resideprovince = resideprovince;
    }

    public void setSightml(String sightml) {
        this.sightml = sightml;
    }

    public void setSignin(String signin) {
        this.signin = signin;
    }

    public void setSpeaking(int speaking) {
        this.speaking = speaking;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Set a non-null uid before handing the object to saveUserInfo, or the next getUid call treats
     * the session as broken and clears it.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserdetailsbg(String userdetailsbg) {
        this.userdetailsbg = userdetailsbg;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Changing a saved instance through any setter alters UserSessionManager's cached user at
     * once, since the cache holds this same object, but it reaches the stored JSON only after
     * another saveUserInfo call.
     */
    public void setZan_count(String zan_count) {
        this.zan_count = zan_count;
    }
}
