/*
 * Holds one community post's data as a mutable Serializable bean: post text and subject, author
 * and rank fields, counters, flags, an image list with a separate image count, and mentions. Every
 * accessor reads or writes a single field directly. Nothing here is computed or checked, and
 * nothing keeps fields consistent with each other.
 */
package com.ixnemex.yanghuadaquan.community.entity;

import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because the class is Serializable, Java serialization writes every non-static, non-transient
 * field, including type, isRead and the img and metion lists. Writing only succeeds if the element
 * types of those lists are also serializable.
 */
public class CommunityEntity implements Serializable{
    /**
     * Both codes are static but not final, so they are not compile-time constants: they cannot
     * serve as switch case labels, and a reassignment anywhere changes them for every instance.
     * Their values, 101 and 102, are not written by serialization, because static fields are not
     * part of an object's serialized state.
     */
    public static int STICKTYPE=0x65;
    public static int PAGERTYPE=0x66;
    /**
     * There is no initializer, so a new instance has type 0, which equals neither STICKTYPE (101)
     * nor PAGERTYPE (102) until setType is called.
     */
    private int type;

    private String tid;
    private String fid;
    private String subject;
    private int isfollow;
    private String forumname;
    private String adminname;
    private String author;
    private String authorid;
    private String daren;
    private String darenname;
    private String username;
    private String medalindex;
    private String avatar;
    private String self_flag;
    private String grouptitle;
    /**
     * level and levelindex are ints that read as 0 until set, while levelname below is a separate
     * String, and none of the three is derived from another.
     */
    private int level;
    private int levelindex;
    private String views;
    private String dateline;
    /**
     * replies is an int here, whereas the detail entities keep replycount as a String, so moving a
     * value between them needs parsing or formatting.
     */
    private int replies;
    /**
     * Held as a String in this class, although CommunityDetailEntity and CommunityDetailItemEntity
     * store likestatus as an int, so values cannot be assigned across without conversion.
     */
    private String likestatus;
    private String message;
    private String isreward;
    private String rewardstatus;
    private String rewardpoint;
    private int minreply;
    private String shiname;
    private String shengname;
    private String pid;
    private String isoffice;
    /**
     * Declared as ArrayList rather than List, so setImg only accepts an ArrayList. A List from a
     * detail entity's getImg must be copied into an ArrayList before it can be passed.
     */
    private ArrayList<CommunityImgEntity> img;
    /**
     * Stored separately from img and never derived from it, so it can differ from img.size()
     * unless the caller sets both together.
     */
    private int imgcount;
    private List<MentionEntity> metion;
    private String videourl;
    private String attachment;
    private int ishot;
    private String lastpost;
    private String pubtime;
    private int collect;
    private int isblack;
    private String forum;
    private String isCanEdit;
    /**
     * Independent of replies: each counter is set on its own, and neither is computed from the
     * other.
     */
    private int floorReplies;
    private boolean isRead = false; //是否为已读贴
    private int isbaidu;
    private String levelname;
    private String client;//客户端
    private String digest;//是否精华帖
    /**
     * An int counter kept apart from the String likestatus above, so updating one does not touch
     * the other.
     */
    private int like_count;//点赞数
    /**
     * speaking and the other int flags, such as ishot, isblack and isbaidu, read as 0 until set,
     * while String flags like digest and isCanEdit read as null.
     */
    private int speaking;//是否禁言
    private String isadmin;
    private String issuperadmin;
    private String groupid;

    public String getAdminname() {
        return adminname;
    }

    public void setAdminname(String adminname) {
        this.adminname = adminname;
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

    public String getDaren() {
        return daren;
    }

    public void setDaren(String daren) {
        this.daren = daren;
    }

    public String getDarenname() {
        return darenname;
    }

    public void setDarenname(String darenname) {
        this.darenname = darenname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMedalindex() {
        return medalindex;
    }

    public void setMedalindex(String medalindex) {
        this.medalindex = medalindex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSelf_flag() {
        return self_flag;
    }

    public void setSelf_flag(String self_flag) {
        this.self_flag = self_flag;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelindex() {
        return levelindex;
    }

    public void setLevelindex(int levelindex) {
        this.levelindex = levelindex;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public String getLikestatus() {
        return likestatus;
    }

    public void setLikestatus(String likestatus) {
        this.likestatus = likestatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsreward() {
        return isreward;
    }

    public void setIsreward(String isreward) {
        this.isreward = isreward;
    }

    public String getRewardstatus() {
        return rewardstatus;
    }

    public void setRewardstatus(String rewardstatus) {
        this.rewardstatus = rewardstatus;
    }

    public String getRewardpoint() {
        return rewardpoint;
    }

    public void setRewardpoint(String rewardpoint) {
        this.rewardpoint = rewardpoint;
    }

    public int getMinreply() {
        return minreply;
    }

    public void setMinreply(int minreply) {
        this.minreply = minreply;
    }

    public String getShiname() {
        return shiname;
    }

    public void setShiname(String shiname) {
        this.shiname = shiname;
    }

    public String getShengname() {
        return shengname;
    }

    public void setShengname(String shengname) {
        this.shengname = shengname;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getIssuperadmin() {
        return issuperadmin;
    }

    public void setIssuperadmin(String issuperadmin) {
        this.issuperadmin = issuperadmin;
    }

    public String getIsoffice() {
        return isoffice;
    }

    public void setIsoffice(String isoffice) {
        this.isoffice = isoffice;
    }

    /**
     * Returns the stored ArrayList itself, so changes made through it alter this post's state; it
     * is null until setImg is called.
     */
    public ArrayList<CommunityImgEntity> getImg() {
        return img;
    }

    public void setImg(ArrayList<CommunityImgEntity> img) {
        this.img = img;
    }

    public int getImgcount() {
        return imgcount;
    }

    public void setImgcount(int imgcount) {
        this.imgcount = imgcount;
    }

    public List<MentionEntity> getMetion() {
        return metion;
    }

    public void setMetion(List<MentionEntity> metion) {
        this.metion = metion;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public String getLastpost() {
        return lastpost;
    }

    public void setLastpost(String lastpost) {
        this.lastpost = lastpost;
    }

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getIsblack() {
        return isblack;
    }

    public void setIsblack(int isblack) {
        this.isblack = isblack;
    }

    public String getForum() {
        return forum;
    }

    public void setForum(String forum) {
        this.forum = forum;
    }

    public String getIsCanEdit() {
        return isCanEdit;
    }

    public void setIsCanEdit(String isCanEdit) {
        this.isCanEdit = isCanEdit;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public String getForumname() {
        return forumname;
    }

    public void setForumname(String forumname) {
        this.forumname = forumname;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int, and nothing limits it to STICKTYPE or PAGERTYPE.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getFloorReplies() {
        return floorReplies;
    }

    public void setFloorReplies(int floorReplies) {
        this.floorReplies = floorReplies;
    }

    /**
     * Follows the boolean bean pattern, so the bean property is "read" rather than "isRead"; the
     * field starts false.
     */
    public boolean isRead() {
        return isRead;
    }

    /**
     * Assigns without this. because the parameter is named read, which does not shadow the isRead
     * field.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public int getIsbaidu() {
        return isbaidu;
    }

    public void setIsbaidu(int isbaidu) {
        this.isbaidu = isbaidu;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getSpeaking() {
        return speaking;
    }

    public void setSpeaking(int speaking) {
        this.speaking = speaking;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
