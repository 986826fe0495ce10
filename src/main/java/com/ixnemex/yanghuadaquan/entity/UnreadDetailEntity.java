/*
 * Mutable holder for one message entry with thirty-six fields, such as author and reply author
 * names and ids, group, image and flag values, each with a plain getter and setter. A nested
 * static PostimgBean describes one image attachment with its own mention list. toString prints a
 * short summary built from eleven of the fields. No method validates or derives anything, so every
 * field keeps whatever was last set, starting at null for references and 0 for ints.
 */
package com.ixnemex.yanghuadaquan.entity;

import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;

import java.util.List;

/**
 * 系统消息
 */
public class UnreadDetailEntity {
    private String adminname;
    private String attachment;
    /**
     * author and authorid form a pair, as do repauthor and repauthorid, and forumauthor and
     * forumauthorid. All ids are Strings, so compare them with equals, not ==.
     */
    private String author;
    private String authorid;
    private String avatar;
    private String daren;
    private String darenname;
    /**
     * dateline and time are two separate String fields, and neither is parsed or checked here.
     */
    private String dateline;
    private String fid;
    private String forumauthor;
    private String forumauthorid;
    private String groupid;
    private String grouptitle;
    private String img;
    /**
     * imgcount is an int starting at 0 and is set on its own; nothing here derives it from img,
     * imgurl or postimg.
     */
    private int imgcount;
    private String imgurl;
    private String isadmin;
    private String isnew;
    private String isreward;
    /**
     * iszan is an int while isadmin, isnew and isreward are Strings, so each flag is read with its
     * own type.
     */
    private int iszan;
    /**
     * levelindex and medalindex are Strings; any conversion to a number is left to the caller.
     */
    private String levelindex;
    private String medalindex;
    private String message;
    /**
     * metion here is a single String, while PostimgBean has a field of the same name typed as a
     * list of MentionEntity.
     */
    private String metion;
    private String pid;
    /**
     * Holds CommunityImgEntity items, not the nested PostimgBean type.
     */
    private List<CommunityImgEntity> postimg;
    private String repauthor;
    private String repauthorid;
    private String repavatar;
    /**
     * replies is a String here, unlike the int replies field in ResultEntity.
     */
    private String replies;
    private String subject;
    private int t;
    private String tid;
    private String time;
    /**
     * type is an int and is the only non-String value that toString prints.
     */
    private int type;
    private String username;

    public String getAdminname() {
        return adminname;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDaren() {
        return daren;
    }

    public String getDarenname() {
        return darenname;
    }

    public String getDateline() {
        return dateline;
    }

    public String getFid() {
        return fid;
    }

    public String getForumauthor() {
        return forumauthor;
    }

    public String getForumauthorid() {
        return forumauthorid;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getImg() {
        return img;
    }

    public int getImgcount() {
        return imgcount;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public String getIsnew() {
        return isnew;
    }

    public String getIsreward() {
        return isreward;
    }

    public int getIszan() {
        return iszan;
    }

    public String getLevelindex() {
        return levelindex;
    }

    public String getMedalindex() {
        return medalindex;
    }

    public String getMessage() {
        return message;
    }

    public String getMetion() {
        return metion;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Returns the held list itself, not a copy, so edits by the caller change this object; null
     * until setPostimg is called.
     */
    public List<CommunityImgEntity> getPostimg() {
        return postimg;
    }

    public String getRepauthor() {
        return repauthor;
    }

    public String getRepauthorid() {
        return repauthorid;
    }

    public String getRepavatar() {
        return repavatar;
    }

    public String getReplies() {
        return replies;
    }

    public String getSubject() {
        return subject;
    }

    public int getT() {
        return t;
    }

    public String getTid() {
        return tid;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setAdminname(String adminname) {
        this.adminname = adminname;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDaren(String daren) {
        this.daren = daren;
    }

    public void setDarenname(String darenname) {
        this.darenname = darenname;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setForumauthor(String forumauthor) {
        this.forumauthor = forumauthor;
    }

    public void setForumauthorid(String forumauthorid) {
        this.forumauthorid = forumauthorid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgcount(int imgcount) {
        this.imgcount = imgcount;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public void setIsreward(String isreward) {
        this.isreward = isreward;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public void setLevelindex(String levelindex) {
        this.levelindex = levelindex;
    }

    public void setMedalindex(String medalindex) {
        this.medalindex = medalindex;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMetion(String metion) {
        this.metion = metion;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show up here.
     */
    public void setPostimg(List<CommunityImgEntity> postimg) {
        this.postimg = postimg;
    }

    public void setRepauthor(String repauthor) {
        this.repauthor = repauthor;
    }

    public void setRepauthorid(String repauthorid) {
        this.repauthorid = repauthorid;
    }

    public void setRepavatar(String repavatar) {
        this.repavatar = repavatar;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Nested static holder, so it can be created without an outer instance. It has String fields
     * for attachment, attachment_thumb, attachment_ori and thumb, plus isimage, oss, des and
     * message, and a mention list.
     */
    public static class PostimgBean {

        private String attachment;
        private String attachment_thumb;
        private String attachment_ori;
        /**
         * isimage is a String, not a boolean, so any text can be stored in it.
         */
        private String isimage;
        private String oss;
        private String des;
        private String thumb;
        private String message;
        /**
         * Null until setMetion is called; getMetion hands back this same list, not a copy.
         */
        private List<MentionEntity> metion;

        public String getAttachment() {
            return attachment;
        }

        public String getAttachment_ori() {
            return attachment_ori;
        }

        public String getAttachment_thumb() {
            return attachment_thumb;
        }

        public String getDes() {
            return des;
        }

        public String getIsimage() {
            return isimage;
        }

        public String getMessage() {
            return message;
        }

        public List<MentionEntity> getMetion() {
            return metion;
        }

        public String getOss() {
            return oss;
        }

        public String getThumb() {
            return thumb;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public void setAttachment_ori(String attachment_ori) {
            this.attachment_ori = attachment_ori;
        }

        public void setAttachment_thumb(String attachment_thumb) {
            this.attachment_thumb = attachment_thumb;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setIsimage(String isimage) {
            this.isimage = isimage;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMetion(List<MentionEntity> metion) {
            this.metion = metion;
        }

        public void setOss(String oss) {
            this.oss = oss;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * Prints eleven fields under the label WoDeXiaoXiItem, with each String wrapped in single
     * quotes; a null String prints as 'null', and type prints bare.
     */
    @Override
    public String toString() {
        // For example, with tid set to 7, type set to 2 and the rest unset, the result starts
        // WoDeXiaoXiItem{tid='7', author='null' and ends , type=2}.
        return "WoDeXiaoXiItem{" +
                "tid='" + tid + '\'' +
                ", author='" + author + '\'' +
                ", authorid='" + authorid + '\'' +
                ", dateline='" + dateline + '\'' +
                ", repauthor='" + repauthor + '\'' +
                ", repauthorid='" + repauthorid + '\'' +
                ", message='" + message + '\'' +
                ", subject='" + subject + '\'' +
                ", img='" + img + '\'' +
                ", avatar='" + avatar + '\'' +
                ", type=" + type +
                '}';
    }
}
