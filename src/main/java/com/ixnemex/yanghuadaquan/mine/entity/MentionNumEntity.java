/*
 * Holds three counts as strings: rep_count, ffg_count and forum_count. A caller summing them, for
 * example "2", "0" and "5" to get 7, must parse each one and handle null for any count that was
 * never set.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * 获取提醒消息的包裹实体类
 */

public class MentionNumEntity {
    private String rep_count;
    private String ffg_count;
    private String forum_count;

    public String getFfg_count() {
        return ffg_count;
    }

    public String getForum_count() {
        return forum_count;
    }

    public String getRep_count() {
        return rep_count;
    }

    public void setFfg_count(String ffg_count) {
        this.ffg_count = ffg_count;
    }

    public void setForum_count(String forum_count) {
        this.forum_count = forum_count;
    }

    public void setRep_count(String rep_count) {
        this.rep_count = rep_count;
    }
}
