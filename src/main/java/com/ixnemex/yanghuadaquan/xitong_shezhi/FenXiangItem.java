/*
 * Carries the app-sharing data that XiTongSheZhiActivity fills with Gson from the share-info reply
 * and hands field by field to ShareUtil.shareApp.
 */
package com.ixnemex.yanghuadaquan.xitong_shezhi;

/**
 * Gson fills these private fields by their names, so each name has to equal the matching key in
 * the reply JSON.
 */
public class FenXiangItem {

    /**
     * 短信内容
     */
    private String smscon;

    /**
     * 标题
     */
    private String title;
    /**
     * logo
     */
    private String appico;
    /**
     * 简述
     */
    private String des;
    /**
     * 链接url
     */
    private String url;

    public String getSmscon() {
        return smscon;
    }

    public void setSmscon(String smscon) {
        this.smscon = smscon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppico() {
        return appico;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // smscon is left out of this text, so log lines built from it omit the SMS body.
        return "FenXiangItem{" +
                "title='" + title + '\'' +
                ", appico='" + appico + '\'' +
                ", des='" + des + '\'' +
                ", url='" + url + '\'' +
                '}';
    }


}
