/*
 * Holds a download url, version text, description and message list; the constructor sets the first
 * three, and msg stays null until setMsg is called.
 */
package com.ixnemex.yanghuadaquan.entity;

import java.util.List;

/**
 * 版本信息
 */

public class VersionInfoEntity {
    private String downurl;
    private String version;
    private String des;
    private List<String> msg;

    /**
     * Because this constructor is declared, Java adds no no-argument one, so every new instance
     * must pass all three values, though any of them may be null.
     */
    public VersionInfoEntity(String downurl, String version, String des) {
        this.downurl = downurl;
        this.version = version;
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public String getDownurl() {
        return downurl;
    }

    public List<String> getMsg() {
        return msg;
    }

    public String getVersion() {
        return version;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setMsg(List<String> msg) {
        this.msg = msg;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
