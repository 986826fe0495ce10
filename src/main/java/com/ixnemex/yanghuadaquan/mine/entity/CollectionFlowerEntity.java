/*
 * Holds one collected post: author and group fields, location names, message text, counts, follow
 * and like state, the users in likelist, and three String lists of images. Every member is a plain
 * getter or setter over a private field, with no logic tying fields together. The nested
 * LikelistBean holds the same kind of author fields for each user in likelist. Counts and image
 * sizes are Strings, while isfollow and likestatus are ints.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

public class CollectionFlowerEntity {

    /**
     * comment_count, like_count and share_count are Strings, so any arithmetic needs parsing
     * first. For example, Integer.parseInt("12") + 1 gives 13. parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String comment_count;
    private String shengname;
    private String attachment;
    private String daren;
    /**
     * isdel and isadmin are Strings, not booleans or ints, so any check on them compares text.
     */
    private String isdel;
    private String dateline;
    private String groupid;
    private String grouptitle;
    private String username;
    private String author;
    private String tid;
    private String topic;
    private String shiname;
    private String videourl;
    private String authorid;
    private String avatar;
    private String message;
    private String levelindex;
    private String medalindex;
    /**
     * isfollow is an int and reads 0 until it is set, unlike the String fields around it, which
     * read null.
     */
    private int isfollow;
    private String isadmin;

    /**
     * likestatus is an int, while the like and share counts next to it are Strings.
     */
    private int likestatus;
    private String like_count;
    private String share_count;
    /**
     * Null until it is set; check it before iterating or calling size().
     */
    private List<LikelistBean> likelist;

    /**
     * Height and width are Strings, so an aspect ratio needs both parsed first. For example, "600"
     * and "400" give 600 / 400.0 = 1.5.
     */
    private String imgHeight;
    private String imgWidth;
    /**
     * img, imgori and imgthumb are three separate lists. Nothing here keeps their sizes or order
     * in step, so an index that is valid in one may not be valid in another.
     */
    private List<String> img;
    private List<String> imgori;
    private List<String> imgthumb;
    private String metion;


    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getShengname() {
        return shengname;
    }

    public void setShengname(String shengname) {
        this.shengname = shengname;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getDaren() {
        return daren;
    }

    public void setDaren(String daren) {
        this.daren = daren;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getShiname() {
        return shiname;
    }

    public void setShiname(String shiname) {
        this.shiname = shiname;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLevelindex() {
        return levelindex;
    }

    public void setLevelindex(String levelindex) {
        this.levelindex = levelindex;
    }

    public String getMedalindex() {
        return medalindex;
    }

    public void setMedalindex(String medalindex) {
        this.medalindex = medalindex;
    }


    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    /**
     * Returns the stored list itself, so changes made through it change this entity.
     */
    public List<LikelistBean> getLikelist() {
        return likelist;
    }

    public void setLikelist(List<LikelistBean> likelist) {
        this.likelist = likelist;
    }

    public String getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(String imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(String imgWidth) {
        this.imgWidth = imgWidth;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getMetion() {
        return metion;
    }

    public void setMetion(String metion) {
        this.metion = metion;
    }


    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }


    public List<String> getImgori() {
        return imgori;
    }

    public void setImgori(List<String> imgori) {
        this.imgori = imgori;
    }

    public List<String> getImgthumb() {
        return imgthumb;
    }

    public void setImgthumb(List<String> imgthumb) {
        this.imgthumb = imgthumb;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public int getLikestatus() {
        return likestatus;
    }

    public void setLikestatus(int likestatus) {
        this.likestatus = likestatus;
    }

    /**
     * A static nested class, so it holds no reference to an outer entity and can be created on its
     * own.
     */
    public static class LikelistBean {

        /**
         * All nine fields are Strings, including groupid, levelindex and isadmin, and each reads
         * null until it is set.
         */
        private String grouptitle;
        private String daren;
        private String username;
        private String authorid;
        private String groupid;
        private String avatar;
        private String levelindex;
        private String isadmin;
        private String medalindex;

        public String getGrouptitle() {
            return grouptitle;
        }

        public void setGrouptitle(String grouptitle) {
            this.grouptitle = grouptitle;
        }

        public String getDaren() {
            return daren;
        }

        public void setDaren(String daren) {
            this.daren = daren;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAuthorid() {
            return authorid;
        }

        public void setAuthorid(String authorid) {
            this.authorid = authorid;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLevelindex() {
            return levelindex;
        }

        public void setLevelindex(String levelindex) {
            this.levelindex = levelindex;
        }

        public String getIsadmin() {
            return isadmin;
        }

        public void setIsadmin(String isadmin) {
            this.isadmin = isadmin;
        }

        public String getMedalindex() {
            return medalindex;
        }

        public void setMedalindex(String medalindex) {
            this.medalindex = medalindex;
        }
    }
}
