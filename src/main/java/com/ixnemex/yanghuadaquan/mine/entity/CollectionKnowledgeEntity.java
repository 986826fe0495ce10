/*
 * Holds one collected article record. Every field is a String except cont_type, which is an int,
 * and imgs, which is a list of Strings. Each field has a getter and a setter, with no logic
 * between them.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

public class CollectionKnowledgeEntity {
    /**
     * domain : hxx
     * id : 17
     * clicksum : 8
     * url_path : mutoukumu
     * title : 巧用农药混剂＞六招防止牡丹生根不良
     * htmlurl :
     * picname : 创意树莓甜品瓶.jpg
     * cat_id : 33
     * cat_name : 快速育苗
     * cid : 17
     * cont_type : 2
     * artiid : 1615
     * reply : 0
     * uid : 0
     * addtime : 2017-02-07 13:58:49
     * daodu :
     */

    private String domain;
    /**
     * id, clicksum, cat_id, cid, artiid, reply and uid are Strings even where the class comment
     * shows numbers. Comparing them as numbers needs parsing, because as text "8" sorts after
     * "17".
     */
    private String id;
    private String clicksum;
    private String url_path;
    private String title;
    private String htmlurl;
    private String picname;
    private String cat_id;
    private String cat_name;
    private String cid;
    /**
     * cont_type is the only int field and reads 0 until it is set.
     */
    private int cont_type;
    private String artiid;
    private String reply;
    private String uid;
    /**
     * addtime is kept as text; turning it into a date needs a pattern that matches the format
     * shown in the class comment.
     */
    private String addtime;
    private String daodu;
    /**
     * Null until it is set; getImgs returns this same list, not a copy.
     */
    private List<String> imgs;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClicksum() {
        return clicksum;
    }

    public void setClicksum(String clicksum) {
        this.clicksum = clicksum;
    }

    public String getUrl_path() {
        return url_path;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getCont_type() {
        return cont_type;
    }

    public void setCont_type(int cont_type) {
        this.cont_type = cont_type;
    }

    public String getArtiid() {
        return artiid;
    }

    public void setArtiid(String artiid) {
        this.artiid = artiid;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getDaodu() {
        return daodu;
    }

    public void setDaodu(String daodu) {
        this.daodu = daodu;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
