/*
 * Holds one entry of a post's detail list as a mutable bean: text and author fields, like and
 * level counters, image and mention lists, and a nested repdata object. An entry is filled either
 * through the 30-argument constructor or through the no-argument constructor followed by setters.
 * Nothing is computed or validated, and each getter returns exactly what was last stored. The type
 * field decides how the entry is treated, using the three codes declared here, and it starts as
 * REPLY_TYPE whichever constructor builds the object.
 */
package com.ixnemex.yanghuadaquan.community.entity;

import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;

import java.util.List;

public class CommunityDetailEntity {

    /**
     * The three type codes are 101, 102 and 103 in decimal. They only have meaning against this
     * class, since CommunityDetailItemEntity gives 0x67 to LINE_TYPE rather than NO_CONTENT, so
     * codes must not be mixed between the two.
     */
    public static final int HEADER_TYPE=0x65;
    public static final int REPLY_TYPE=0x66;
    public static final int NO_CONTENT=0x67;
    /**
     * Defaults to REPLY_TYPE (0x66), so an entry counts as a reply until setType is called with
     * HEADER_TYPE or NO_CONTENT.
     */
    private int type=REPLY_TYPE;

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
     * These three counters are primitive ints, so an unset value reads as 0 rather than null,
     * unlike the String fields around them.
     */
    private int recommend_add;
    private int likestatus;
    private int level;
    /**
     * The is* flags in this class, such as isadmin and isdel, are held as Strings, so a value that
     * was never set is null rather than a default 0 or false.
     */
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
     * Both lists are stored and returned by reference without copying, so a caller that edits a
     * list obtained from getImg or getMetion changes this entry's state.
     */
    private List<CommunityImgEntity> img;
    private List<MentionEntity> metion;

    /**
     * Neither constructor sets this, so it stays null unless setRepdata is called.
     */
    private CommunityReplyEntity repdata;

    /**
     * Leaves every String, list and repdata null and every int at 0, while type still takes its
     * REPLY_TYPE initializer.
     */
    public CommunityDetailEntity() {
    }

    /**
     * Sets every field except type and repdata. Parameter order does not follow field order: img
     * comes right after level and before isadmin, and the int arguments recommend_add, likestatus
     * and level sit at positions 15 to 17, so positional calls must follow this list exactly.
     */
    public CommunityDetailEntity(String rid, String tid, String mainrepid, String repid, String repauthor, String repauthorid, String author, String authorid, String avatar, String username, String message, String position, String grouptitle, String dateline, int recommend_add, int likestatus, int level, List<CommunityImgEntity> img, String isadmin, String adminname, String daren, String darenname, String medalindex, String groupid, String replycount, String iscanaccept, String isdel, String isofficerewardbest, String isrewardbest, List<MentionEntity> metion) {
        this.rid = rid;
        this.tid = tid;
        this.mainrepid = mainrepid;
        this.repid = repid;
        this.repauthor = repauthor;
        this.repauthorid = repauthorid;
        this.author = author;
        this.authorid = authorid;
        this.avatar = avatar;
        this.username = username;
        this.message = message;
        this.position = position;
        this.grouptitle = grouptitle;
        this.dateline = dateline;
        this.recommend_add = recommend_add;
        this.likestatus = likestatus;
        this.level = level;
        this.img = img;
        this.isadmin = isadmin;
        this.adminname = adminname;
        this.daren = daren;
        this.darenname = darenname;
        this.medalindex = medalindex;
        this.groupid = groupid;
        this.replycount = replycount;
        this.iscanaccept = iscanaccept;
        this.isdel = isdel;
        this.isofficerewardbest = isofficerewardbest;
        this.isrewardbest = isrewardbest;
        this.metion = metion;
    }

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

    /**
     * Returns the same list instance that was passed in, which is null if none was ever set.
     */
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

    public CommunityReplyEntity getRepdata() {
        return repdata;
    }

    public void setRepdata(CommunityReplyEntity repdata) {
        this.repdata = repdata;
    }

    /**
     * Returns REPLY_TYPE (0x66) unless setType was called.
     */
    public int getType() {
        return type;
    }

    /**
     * Stores any int unchanged, so a value outside the three codes is kept and returned by
     * getType.
     */
    public void setType(int type) {
        this.type = type;
    }
}
