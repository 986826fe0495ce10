/*
 * Holds one post of a community block: its id, type, author, subject, and like and follow data. An
 * item whose type equals LIEBIAOTOP is shown by SheQuAdapter as its sticky head row instead of a
 * post.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ;

/**
 * A post of a community block; LIEBIAOTOP is the type of the head row.
 */
public class SheQuItem {

    /**
     * Compared with type in SheQuAdapter.getItemViewType; setType lets a caller turn an item into
     * the head row.
     */
    public static final int LIEBIAOTOP = 100;

    private String tid;
    private int type;
    private String authorid;
    private String author;
    private String subject;
    private int isfollow;
    private int like_count;
    private int likestatus;

    public String getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAuthor() {
        return author;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * isfollow and likestatus can be set but have no getters in this class.
     */
    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setLikestatus(int likestatus) {
        this.likestatus = likestatus;
    }
}
