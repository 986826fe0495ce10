/*
 * Holds one entry of the flower feed: a post with author profile, text with mentions and topics,
 * place names, image and thumbnail lists or a video url, like and comment data and relation flags,
 * plus adverttype, url and imageurl. Fields from the server are read-only. Only the like, comment,
 * follow, block, hot and collect fields and expanded have setters, so these are what a caller can
 * change in place after a user action.
 */
package com.ixnemex.yanghuadaquan.flower.entity;

import java.util.List;

/**
 * A flower post with its images, likes, comments, topics and mentions.
 */
public class FlowerListEntity {

    private String tid;
    private int type;
    private String adverttype;
    private String url;
    private String imageurl;
    private String authorid;
    private String author;
    private String avatar;
    private int levelindex;
    private int level;
    private String daren;
    private String groupid;
    private String isadmin;
    private String medalindex;
    private String message;
    private List<MentionEntity> metion;
    private List<TopicEntity> topics;
    private String dateline;
    private String shengname;
    private String shiname;
    private String attachment;
    private String videourl;
    /**
     * Full images and thumbnails are two separate lists. Nothing here ties their sizes or order
     * together, so code that indexes both has to check each list's size.
     */
    private List<String> img;
    private List<String> imgthumb;
    /**
     * Like state is spread over like_count (text), likestatus (int) and likelist. Each setter
     * changes only its own field, so a like toggle has to set all three to keep them in step;
     * liking a post shown as "4" means setting "5", the new status and the updated list.
     */
    private String like_count;
    private int likestatus;
    private List<PraiseEntity> likelist;
    /**
     * comment_count is text and comment is a separate list, so the count shown and the comments
     * held can differ unless both are set.
     */
    private String comment_count;
    private List<FlowerCommentEntity> comment;
    private int isfollow;
    private int isblack;
    private int ishot;
    private int collect;
    private String isdel;
    /**
     * Defaults to false and changes only through setExpanded. Because it is stored on the item,
     * the expand state survives when a view is rebound to another entry.
     */
    private boolean expanded;

    public String getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdverttype() {
        return adverttype;
    }

    public String getUrl() {
        return url;
    }

    public String getImageurl() {
        return imageurl;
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

    public int getLevelindex() {
        return levelindex;
    }

    public int getLevel() {
        return level;
    }

    public String getDaren() {
        return daren;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getIsadmin() {
        return isadmin;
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

    public List<TopicEntity> getTopics() {
        return topics;
    }

    public String getDateline() {
        return dateline;
    }

    public String getShengname() {
        return shengname;
    }

    public String getShiname() {
        return shiname;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getVideourl() {
        return videourl;
    }

    public List<String> getImg() {
        return img;
    }

    public List<String> getImgthumb() {
        return imgthumb;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public int getLikestatus() {
        return likestatus;
    }

    public void setLikestatus(int likestatus) {
        this.likestatus = likestatus;
    }

    public List<PraiseEntity> getLikelist() {
        return likelist;
    }

    public void setLikelist(List<PraiseEntity> likelist) {
        this.likelist = likelist;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public List<FlowerCommentEntity> getComment() {
        return comment;
    }

    public void setComment(List<FlowerCommentEntity> comment) {
        this.comment = comment;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getIsblack() {
        return isblack;
    }

    public void setIsblack(int isblack) {
        this.isblack = isblack;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getIsdel() {
        return isdel;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
