/*
 * Holds one post of the discover list: author, text, media, like and comment data, and three flags
 * that can be changed after the post is built. Fields that have only getters are never written by
 * this class, so they keep whatever was put in from outside or their defaults, null or 0. Counts
 * and lists are separate fields. Setting like_count does not touch likelist, and setting
 * comment_count does not touch comment, so code that adds a like or a comment updates both.
 */
package com.ixnemex.yanghuadaquan.fragment_faxian;

import java.util.List;

/**
 * A post of the discover list with its comments and likes; the flags keep the text folding state.
 */
public class FaXianItem {

    private String tid;
    private int type;
    private int zhonglei;
    private String authorid;
    private String author;
    private String avatar;
    private String grouptitle;
    private String dateline;
    private String message;
    private int attachment;
    private String videourl;
    /**
     * img and imgthumb are separate lists, and nothing in this class ties their lengths or order
     * together.
     */
    private List<String> img;
    private List<String> imgthumb;
    private int isdel;
    private int isfollow;
    private int like_count;
    private int likestatus;
    private List<FaXianZanItem> likelist;
    private int comment_count;
    private List<FaXianPingLunItem> comment;
    /**
     * A boxed Boolean, so it stays null until set. getHasEllipsis then returns null, and unboxing
     * that into a boolean throws NullPointerException.
     */
    private Boolean hasEllipsis;
    /**
     * showAll and quanbu start false and change only through their setters.
     */
    private boolean showAll;
    private boolean quanbu;

    public String getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getZhonglei() {
        return zhonglei;
    }

    public void setZhonglei(int zhonglei) {
        this.zhonglei = zhonglei;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getDateline() {
        return dateline;
    }

    public String getMessage() {
        return message;
    }

    public int getAttachment() {
        return attachment;
    }

    public String getVideourl() {
        return videourl;
    }

    /**
     * List getters return the stored list itself, so a change made through the returned list
     * changes this item.
     */
    public List<String> getImg() {
        return img;
    }

    public List<String> getImgthumb() {
        return imgthumb;
    }

    public int getIsdel() {
        return isdel;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getLikestatus() {
        return likestatus;
    }

    public void setLikestatus(int likestatus) {
        this.likestatus = likestatus;
    }

    public List<FaXianZanItem> getLikelist() {
        return likelist;
    }

    public void setLikelist(List<FaXianZanItem> likelist) {
        this.likelist = likelist;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public List<FaXianPingLunItem> getComment() {
        return comment;
    }

    public void setComment(List<FaXianPingLunItem> comment) {
        this.comment = comment;
    }

    public Boolean getHasEllipsis() {
        return hasEllipsis;
    }

    public void setHasEllipsis(Boolean hasEllipsis) {
        this.hasEllipsis = hasEllipsis;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public boolean isQuanbu() {
        return quanbu;
    }

    public void setQuanbu(boolean quanbu) {
        this.quanbu = quanbu;
    }
}
