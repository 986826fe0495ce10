/*
 * Plain Serializable holder for tupian, wenzi, type, imgType, option and two lists, each with
 * plain accessors. Java serialization of an instance succeeds only if every element in mentionId
 * and mentions is itself serializable, so each TMEntity stored here must meet that rule.
 */
package com.ixnemex.yanghuadaquan.community.entity;

import com.ixnemex.yanghuadaquan.flower.entity.TMEntity;

import java.io.Serializable;
import java.util.List;

public class CommunitySendEntity implements Serializable {
    private String tupian;
    private String wenzi;
    private int type;
    private String imgType;
    /**
     * Defaults to false; the accessor is isOption, following the JavaBean pattern for boolean
     * properties.
     */
    private boolean option;

    public boolean isOption() {
        return option;
    }

    public void setOption(boolean option) {
        this.option = option;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }

    public void setWenzi(String wenzi) {
        this.wenzi = wenzi;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTupian() {
        return tupian;
    }

    public String getWenzi() {
        return wenzi;
    }

    public int getType() {
        return type;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public String getImgType() {
        return imgType;
    }

    /**
     * mentionId and mentions are separate lists; no code here keeps their sizes or orders in step,
     * so whoever fills one must fill the other.
     */
    private List<String> mentionId;

    public List<String> getMentionId() {
        return mentionId;
    }

    public void setMentionId(List<String> mentionId) {
        this.mentionId = mentionId;
    }

    private List<TMEntity> mentions;

    public List<TMEntity> getMentions() {
        return mentions;
    }

    public void setMentions(List<TMEntity> mentions) {
        this.mentions = mentions;
    }


}
