/*
 * Holds the data for one detail entry in a single Serializable class. Its fields cover ids (tid,
 * pid, repid, mainrepid, id), author fields, message text, counters, an img list of
 * CommunityImgEntity and a metion list of MentionEntity. Seven static int codes from 101 to 107
 * sit beside an int type field and an int cont_type field, but nothing in the class links them, so
 * callers assign and compare codes themselves. Accessors are plain getters and setters without
 * validation.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class KnowledgeDetailEntity implements Serializable {

    /**
     * These codes are static, so serialization does not write them with an instance. Being
     * non-final, they are not compile-time constants and cannot serve as case labels in a switch;
     * comparisons must use if and ==. Their values are distinct, 101 through 107.
     */
    public static int WEB_TYPE = 101;
    public static int WEB_RELATED_LINE = 102;
    public static int RELATED_TYPE = 103;
    public static int RELATED_REPLY_LINE = 104;
    public static int REPLY_TYPE = 105;
    public static int NO_CONTENT = 106;
    public static int ADVERT_TYPE = 107;

    private String cat_name;
    private String url_path;
    private String repauthor;
    private String repauthorid;
    private String tid;
    private String repid;
    private String pid;
    private String message;
    /**
     * type and cont_type are separate int fields, both 0 until set, and 0 matches none of the 101
     * to 107 codes above.
     */
    private int type;
    private String isdel;
    private String isreply;
    private String username;
    private String zuozhe;
    private String avatar;
    private String grouptitle;
    private String domain;
    /**
     * levelindex is a String here but an int in HomePageMomentEntity; medalindex is a String in
     * both.
     */
    private String levelindex;
    private String medalindex;
    private String isadmin;
    private String daren;
    private String addtime;
    private String dateline;
    private String id;
    private String mainrepid;
    private String title;
    /**
     * like_count, clicksum and likestatus are ints, so they read 0 when unset, while replycount is
     * a String that reads null.
     */
    private int like_count;
    private String replycount;
    private String daodu;
    private String picname;
    private String adminname;
    /**
     * Serializing an instance also serializes the img and metion lists and their elements, so
     * writeObject fails with NotSerializableException if a list or any element is not
     * Serializable.
     */
    private List<CommunityImgEntity> img;
    /**
     * The field and both accessors share the spelling metion, so bean introspection exposes a
     * property under that exact name.
     */
    private List<MentionEntity> metion;
    private int cont_type;
    private int clicksum;
    private int likestatus;
    private String htmlurl;

    public String getAddtime() {
        return addtime;
    }

    public String getAdminname() {
        return adminname;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCat_name() {
        return cat_name;
    }

    public int getClicksum() {
        return clicksum;
    }

    public int getCont_type() {
        return cont_type;
    }

    public String getDaodu() {
        return daodu;
    }

    public String getDaren() {
        return daren;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDomain() {
        return domain;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public String getId() {
        return id;
    }

    public List<CommunityImgEntity> getImg() {
        return img;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public String getIsdel() {
        return isdel;
    }

    public String getIsreply() {
        return isreply;
    }

    public String getLevelindex() {
        return levelindex;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getLikestatus() {
        return likestatus;
    }

    public String getMainrepid() {
        return mainrepid;
    }

    public String getMedalindex() {
        return medalindex;
    }

    public String getMessage() {
        return message;
    }

    public List<MentionEntity> getMetion() {
        return metion;
    }

    public String getPicname() {
        return picname;
    }

    public String getPid() {
        return pid;
    }

    public String getRepauthor() {
        return repauthor;
    }

    public String getRepauthorid() {
        return repauthorid;
    }

    public String getRepid() {
        return repid;
    }

    public String getReplycount() {
        return replycount;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl_path() {
        return url_path;
    }

    public String getUsername() {
        return username;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAdminname(String adminname) {
        this.adminname = adminname;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setClicksum(int clicksum) {
        this.clicksum = clicksum;
    }

    public void setCont_type(int cont_type) {
        this.cont_type = cont_type;
    }

    public void setDaodu(String daodu) {
        this.daodu = daodu;
    }

    public void setDaren(String daren) {
        this.daren = daren;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(List<CommunityImgEntity> img) {
        this.img = img;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setIsreply(String isreply) {
        this.isreply = isreply;
    }

    public void setLevelindex(String levelindex) {
        this.levelindex = levelindex;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setLikestatus(int likestatus) {
        this.likestatus = likestatus;
    }

    public void setMainrepid(String mainrepid) {
        this.mainrepid = mainrepid;
    }

    public void setMedalindex(String medalindex) {
        this.medalindex = medalindex;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMetion(List<MentionEntity> metion) {
        this.metion = metion;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRepauthor(String repauthor) {
        this.repauthor = repauthor;
    }

    public void setRepauthorid(String repauthorid) {
        this.repauthorid = repauthorid;
    }

    public void setRepid(String repid) {
        this.repid = repid;
    }

    public void setReplycount(String replycount) {
        this.replycount = replycount;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setZuozhe(String zuozhe) {
        this.zuozhe = zuozhe;
    }

    /**
     * groupid and authorid are declared after the accessors that read them, which Java allows for
     * fields. They behave like the others and are null until set.
     */
    private String groupid;
    private String authorid;

}
