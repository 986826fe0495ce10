/*
 * Holds one list entry: category fields, id, title, click count, addtime, url_path, domain,
 * htmlurl and a litpic list. These are added through plain getters and setters to whatever
 * BaseEntity provides; no field is validated, and unset fields read as null.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

import java.util.List;

public class KnowledgeListEntity extends BaseEntity {

    private String cat_id;
    private String cat_name;
    private String id;
    /**
     * clicksum is a String here but an int in KnowledgeDetailEntity. Converting needs
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    private String clicksum;
    private String title;
    private String addtime;
    private String url_path;
    private String daodu;
    /**
     * litpic is stored and returned by reference, so a caller that mutates the list it passed in
     * or received changes this entity's contents.
     */
    private List<String> litpic;
    private String domain;
    private String htmlurl;


    public String getAddtime() {
        return addtime;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getClicksum() {
        return clicksum;
    }

    public String getDaodu() {
        return daodu;
    }

    public String getDomain() {
        return domain;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public String getId() {
        return id;
    }

    public List<String> getLitpic() {
        return litpic;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl_path() {
        return url_path;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setClicksum(String clicksum) {
        this.clicksum = clicksum;
    }

    public void setDaodu(String daodu) {
        this.daodu = daodu;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLitpic(List<String> litpic) {
        this.litpic = litpic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }
}
