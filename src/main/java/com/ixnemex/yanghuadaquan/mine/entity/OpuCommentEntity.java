/*
 * Holds one row of an article's comment list: the comment or reply text, its author's profile
 * fields, mentioned users, attached images, the author being replied to, and the like state. The
 * six int constants, 101 to 106, are the row kinds that type is set to. Only type, title,
 * like_count and likestatus can be changed after the object is built; every other field can only
 * be read through a getter.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import java.util.List;

/**
 * A comment of an article (opus); type is the row type of the list.
 */
public class OpuCommentEntity {

    /**
     * Each constant must stay distinct from the others, since a row's kind is told apart only by
     * its int value.
     */
    public static final int WEB_TYPE = 101;
    public static final int WEB_RELATED_LINE = 102;
    public static final int RELATED_TYPE = 103;
    public static final int RELATED_REPLY_LINE = 104;
    public static final int REPLY_TYPE = 105;
    public static final int NO_CONTENT = 106;

    private int type;
    private String cid;
    private String tid;
    private String pid;
    private String title;
    private String image;
    /**
     * Counts and flags in this block are kept as Strings, so callers parse or compare them as
     * text; only like_count and likestatus are ints.
     */
    private String readcount;
    private String authorid;
    private String username;
    private String avatar;
    private String daren;
    private String groupid;
    private String isadmin;
    private String medalindex;
    private String dateline;
    private String message;
    /**
     * Both lists have no initial value and stay null until set, so a reader must check for null
     * before iterating.
     */
    private List<MentionEntity> metion;
    private List<CommunityImgEntity> img;
    private String repauthor;
    private String repauthorid;
    private String replycount;
    private String isreply;
    private String isdel;
    /**
     * Their setters let the like count and like status of an existing row be updated in place,
     * without rebuilding the entity.
     */
    private int like_count;
    private int likestatus;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCid() {
        return cid;
    }

    public String getTid() {
        return tid;
    }

    public String getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public String getReadcount() {
        return readcount;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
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

    public String getDateline() {
        return dateline;
    }

    public String getMessage() {
        return message;
    }

    public List<MentionEntity> getMetion() {
        return metion;
    }

    public List<CommunityImgEntity> getImg() {
        return img;
    }

    public String getRepauthor() {
        return repauthor;
    }

    public String getRepauthorid() {
        return repauthorid;
    }

    public String getReplycount() {
        return replycount;
    }

    public String getIsreply() {
        return isreply;
    }

    public String getIsdel() {
        return isdel;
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
}
