/*
 * Holds the fields of one row as plain private values, each read and written only through its own
 * getter and setter, with no checks, conversion or other logic. Instances implement Serializable,
 * so they go through Java serialization only while the list held in reference and its
 * KnowledgeReplyEntity elements are serializable too. A caller fills an instance through the
 * setters and reads it back through the getters. Nothing here ties the int type field to the
 * constants declared at the top.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing;

import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeReplyEntity;
import java.io.Serializable;
import java.util.List;

/**
 * String fields start as null and int fields as 0 until a setter runs, so a getter on an unset
 * field returns one of those defaults rather than failing.
 */
public class ZiShiXiangQingItem implements Serializable {
    /**
     * The seven constants have distinct values from 101 to 107, one apart, so equality alone tells
     * them apart; being static, they belong to the class and are not written out when an instance
     * is serialized.
     */
    public static int WEB_TYPE = 101;//web
    public static int WEB_XIANGGUAN_FENGE = 102;//web相关
    public static int XIANGGUAN_TYPE = 103;//相关
    public static int XIANGGUAN_HUIFU_FENGE = 104;//相关回复分隔
    public static int HUIFU_TYPE = 105;//回复
    public static int WUNEIRONG = 106;//无内容
    public static int XIANGQING_TOP = 107;//详情顶部
    /**
     * Plain int with no range check; setType accepts any value, not only the constants above.
     */
    private int type;
    private String id;
    private String title;
    private String daodu;
    private String picname;
    private String addtime;
    private String zuozhe;
    private String cat_name;
    /**
     * clicksum, cont_type, recommend_add, replies and likestatus are primitive ints, so they can
     * never be null and read back 0 when never set.
     */
    private int clicksum;
    private String url_path;
    private int cont_type;
    private String rid;
    private String author;
    private String authorid;
    private String articleid;
    private String message;
    private String dateline;
    private int recommend_add;
    private int replies;
    private String grouptitle;
    private String username;
    private String avatar;
    private int likestatus;

    /**
     * Stored and returned as the same list object the caller passed; neither setReference nor
     * getReference copies it, so later changes to that list show through this item, and it stays
     * null until set.
     */
    private List<KnowledgeReplyEntity> reference;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDaodu() {
        return daodu;
    }

    public void setDaodu(String daodu) {
        this.daodu = daodu;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    public void setZuozhe(String zuozhe) {
        this.zuozhe = zuozhe;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public int getClicksum() {
        return clicksum;
    }

    public void setClicksum(int clicksum) {
        this.clicksum = clicksum;
    }

    public String getUrl_path() {
        return url_path;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    public int getCont_type() {
        return cont_type;
    }

    public void setCont_type(int cont_type) {
        this.cont_type = cont_type;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public int getRecommend_add() {
        return recommend_add;
    }

    public void setRecommend_add(int recommend_add) {
        this.recommend_add = recommend_add;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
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

    public int getLikestatus() {
        return likestatus;
    }

    public void setLikestatus(int likestatus) {
        this.likestatus = likestatus;
    }

    public List<KnowledgeReplyEntity> getReference() {
        return reference;
    }

    public void setReference(List<KnowledgeReplyEntity> reference) {
        this.reference = reference;
    }
}
