/*
 * Holds one attachment record as plain mutable fields, each with a getter and a setter that read
 * or store it directly and nothing more. No method validates, copies or derives a value, so each
 * String and the metion list stay null, and isimage stays 0, until a setter or a reflective mapper
 * fills them. The underscored names attachment_ori and attachment_thumb are used as they stand in
 * both fields and accessors.
 */
package com.ixnemex.yanghuadaquan.community.entity;

import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;

import java.util.List;

public class CommunityImgEntity {

    private String attachment;
    private String des;
    private String attachment_ori;
    private String attachment_thumb;
    private String thumb;
    /**
     * An int rather than a boolean, so it defaults to 0 and holds any int value; no check limits
     * it to 0 or 1.
     */
    private int isimage;
    private String message;
    /**
     * setMetion stores the caller's list reference and getMetion hands back that same reference,
     * so changes made through either side are seen by the other.
     */
    private List<MentionEntity> metion;
    private String oss;

    public String getOss() {
        return oss;
    }

    public void setOss(String oss) {
        this.oss = oss;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getAttachment_ori() {
        return attachment_ori;
    }

    public void setAttachment_ori(String attachment_ori) {
        this.attachment_ori = attachment_ori;
    }

    public String getAttachment_thumb() {
        return attachment_thumb;
    }

    public void setAttachment_thumb(String attachment_thumb) {
        this.attachment_thumb = attachment_thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getIsimage() {
        return isimage;
    }

    public void setIsimage(int isimage) {
        this.isimage = isimage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MentionEntity> getMetion() {
        return metion;
    }

    public void setMetion(List<MentionEntity> metion) {
        this.metion = metion;
    }

}
