/*
 * Holds one shared knowledge record as ten string fields with matching getters and setters and no
 * other behaviour. Every field starts null and keeps whatever its setter was last given. Nothing
 * is checked, trimmed or converted, so callers must handle null and empty values themselves.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

public class KnowledgeShareEntity {

    /**
     * Both identifiers, id and g_id, are strings, so records must be compared with equals rather
     * than numerically, and a value like "007" stays distinct from "7".
     */
    private String id;
    private String title;
    private String g_id;
    private String subject;
    private String url_path;
    private String cat_url;
    private String daodu;
    private String daotu;
    private String galintro;
    private String mt_picname;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getG_id() {
        return g_id;
    }

    public String getSubject() {
        return subject;
    }

    public String getUrl_path() {
        return url_path;
    }

    public String getCat_url() {
        return cat_url;
    }

    public String getDaodu() {
        return daodu;
    }

    public String getDaotu() {
        return daotu;
    }

    public String getGalintro() {
        return galintro;
    }

    public String getMt_picname() {
        return mt_picname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    public void setCat_url(String cat_url) {
        this.cat_url = cat_url;
    }

    public void setDaodu(String daodu) {
        this.daodu = daodu;
    }

    public void setDaotu(String daotu) {
        this.daotu = daotu;
    }

    public void setGalintro(String galintro) {
        this.galintro = galintro;
    }

    public void setMt_picname(String mt_picname) {
        this.mt_picname = mt_picname;
    }
}
