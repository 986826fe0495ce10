/*
 * Holds one entry of a post detail view as a mutable bean. It carries the same author, message,
 * image, mention and repdata fields as CommunityDetailEntity, plus attachment and video fields and
 * a second group of subject-level fields declared near the end. No constructor is declared, so
 * instances come from the implicit no-argument constructor and are filled through setters, and
 * every getter just returns the last stored value. The type field defaults to REPLY_TYPE and
 * selects among six kinds declared here. The two classes share no supertype, so a field added to
 * one is not present in the other.
 */
package com.ixnemex.yanghuadaquan.community.entity;

import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;

import java.util.List;

public class CommunityDetailItemEntity {

    /**
     * The six codes run from 0x65 to 0x6a, that is 101 to 106. They overlap the values in
     * CommunityDetailEntity with other meanings: 0x66 is IMG_COMTENT here but REPLY_TYPE there.
     */
    public static final int SUBJECT_CONTENT = 0x65;
    public static final int IMG_COMTENT = 0x66;
    public static final int LINE_TYPE = 0x67;
    public static final int REPLY_TYPE = 0x68;
    public static final int NO_CONTENT = 0x69;
    public static final int ADVERT_TYPE = 0x6a;
    /**
     * Starts as REPLY_TYPE (0x68), so a new instance is treated as that kind until setType assigns
     * another code.
     */
    private int type = REPLY_TYPE;

    private String rid;
    private String tid;
    private String mainrepid;
    private String repid;
    private String repauthor;
    private String repauthorid;
    private String author;
    private String authorid;
    private String avatar;
    private String username;
    private String message;
    private String position;
    private String grouptitle;
    private String dateline;
    /**
     * recommend_add, likestatus and level are ints and read as 0 until set, while the other
     * per-entry values here are Strings and read as null.
     */
    private int recommend_add;
    private int likestatus;
    private int level;
    private String isadmin;
    private String adminname;
    private String daren;
    private String darenname;
    private String medalindex;
    private String groupid;
    private String replycount;
    private String iscanaccept;
    private String isdel;
    private String isofficerewardbest;
    private String isrewardbest;
    /**
     * The lists are stored and handed back by reference without copying, so edits made through
     * getImg or getMetion alter this entry.
     */
    private List<CommunityImgEntity> img;
    private List<MentionEntity> metion;
    private String attachment;
    private String videourl;
    private String oss;
    /**
     * Unlike the String-typed is* fields above, such as isdel and isadmin, this one is an int, so
     * it reads as 0 rather than null before it is set.
     */
    private int isimage;
    /**
     * attachment, attachment_thumb and attachment_ori are three independent Strings, and none is
     * derived from another, so each must be set separately.
     */
    private String attachment_thumb;
    private String attachment_ori;

    /**
     * No constructor fills this, so it is null unless setRepdata is called.
     */
    private CommunityReplyEntity repdata;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getMainrepid() {
        return mainrepid;
    }

    public void setMainrepid(String mainrepid) {
        this.mainrepid = mainrepid;
    }

    public String getRepid() {
        return repid;
    }

    public void setRepid(String repid) {
        this.repid = repid;
    }

    public String getRepauthor() {
        return repauthor;
    }

    public void setRepauthor(String repauthor) {
        this.repauthor = repauthor;
    }

    public String getRepauthorid() {
        return repauthorid;
    }

    public void setRepauthorid(String repauthorid) {
        this.repauthorid = repauthorid;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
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

    public int getLikestatus() {
        return likestatus;
    }

    public void setLikestatus(int likestatus) {
        this.likestatus = likestatus;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public String getAdminname() {
        return adminname;
    }

    public void setAdminname(String adminname) {
        this.adminname = adminname;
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

    public String getMedalindex() {
        return medalindex;
    }

    public void setMedalindex(String medalindex) {
        this.medalindex = medalindex;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getReplycount() {
        return replycount;
    }

    public void setReplycount(String replycount) {
        this.replycount = replycount;
    }

    public String getIscanaccept() {
        return iscanaccept;
    }

    public void setIscanaccept(String iscanaccept) {
        this.iscanaccept = iscanaccept;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getIsofficerewardbest() {
        return isofficerewardbest;
    }

    public void setIsofficerewardbest(String isofficerewardbest) {
        this.isofficerewardbest = isofficerewardbest;
    }

    public String getIsrewardbest() {
        return isrewardbest;
    }

    public void setIsrewardbest(String isrewardbest) {
        this.isrewardbest = isrewardbest;
    }

    public List<CommunityImgEntity> getImg() {
        return img;
    }

    public void setImg(List<CommunityImgEntity> img) {
        this.img = img;
    }

    public List<MentionEntity> getMetion() {
        return metion;
    }

    public void setMetion(List<MentionEntity> metion) {
        this.metion = metion;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getOss() {
        return oss;
    }

    public void setOss(String oss) {
        this.oss = oss;
    }

    public int getIsimage() {
        return isimage;
    }

    public void setIsimage(int isimage) {
        this.isimage = isimage;
    }

    public String getAttachment_thumb() {
        return attachment_thumb;
    }

    public void setAttachment_thumb(String attachment_thumb) {
        this.attachment_thumb = attachment_thumb;
    }

    public String getAttachment_ori() {
        return attachment_ori;
    }

    public void setAttachment_ori(String attachment_ori) {
        this.attachment_ori = attachment_ori;
    }

    public CommunityReplyEntity getRepdata() {
        return repdata;
    }

    public void setRepdata(CommunityReplyEntity repdata) {
        this.repdata = repdata;
    }

    /**
     * Returns REPLY_TYPE (0x68) unless setType was called.
     */
    public int getType() {
        return type;
    }

    /**
     * Stores any int as-is, so a code outside the six constants is kept and returned unchanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * These six fields are declared below the accessors but behave like the others. subject,
     * isfollow, forumname and levelindex have the same names and types as in CommunityEntity, but
     * the classes are unrelated, so nothing links a value here to one there.
     */
    private String subject;
    /**
     * isfollow and levelindex are ints that default to 0, while the other four fields in this
     * group default to null.
     */
    private int isfollow;
    private String forumname;
    private int levelindex;
    private String des;
    private String thumb;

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

    public int getLevelindex() {
        return levelindex;
    }

    public void setLevelindex(int levelindex) {
        this.levelindex = levelindex;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
