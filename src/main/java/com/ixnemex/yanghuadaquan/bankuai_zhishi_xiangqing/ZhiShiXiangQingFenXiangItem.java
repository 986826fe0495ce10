/*
 * Mutable record of seven string fields, with a getter and a setter for each and a field-by-field
 * toString. Nothing is validated or parsed, so any field may hold null or whatever value was set.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing;

public class ZhiShiXiangQingFenXiangItem {
    private String daodu;
    private String id;
    private String mt_picname;
    private String title;
    private String url_path;
    private String g_id;
    private String galintro;

    public String getDaodu() {
        return daodu;
    }

    public void setDaodu(String daodu) {
        this.daodu = daodu;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMt_picname() {
        return mt_picname;
    }

    public void setMt_picname(String mt_picname) {
        this.mt_picname = mt_picname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl_path() {
        return url_path;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getGalintro() {
        return galintro;
    }

    public void setGalintro(String galintro) {
        this.galintro = galintro;
    }

    /**
     * Prints every field in single quotes in declaration order, so a null title shows as
     * title='null'.
     */
    @Override
    public String toString() {
        return "ZhiShiXiangQingFenXiangItem{" +
                "daodu='" + daodu + '\'' +
                ", id='" + id + '\'' +
                ", mt_picname='" + mt_picname + '\'' +
                ", title='" + title + '\'' +
                ", url_path='" + url_path + '\'' +
                ", g_id='" + g_id + '\'' +
                ", galintro='" + galintro + '\'' +
                '}';
    }
}
