/*
 * Holds one list entry (id, uid, title, editdata, clicksum, reply, image, cat_name and an imgs
 * list) through plain getters and setters with no validation; unset fields read as null.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

import java.util.List;

public class HuahuaListEntity {

    private String id;
    private String uid;
    private String title;
    private String editdata;
    /**
     * clicksum and reply are Strings here, whereas HomePageMomentEntity counts replies as an int,
     * so values carried between the two need parsing.
     */
    private String clicksum;
    private String reply;
    /**
     * image and imgs are independent fields: setting one leaves the other unchanged, and the imgs
     * list is stored and returned by reference.
     */
    private String image;
    private String cat_name;
    private List<String> imgs;

    public String getCat_name() {
        return cat_name;
    }

    public String getClicksum() {
        return clicksum;
    }

    public String getEditdata() {
        return editdata;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getReply() {
        return reply;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setClicksum(String clicksum) {
        this.clicksum = clicksum;
    }

    public void setEditdata(String editdata) {
        this.editdata = editdata;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
