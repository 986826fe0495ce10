/*
 * Describes one tab with its fid, name, ico, isnew, minjifen, position, tips, a show flag and a
 * list of FlagBean key/name pairs. Both the class and FlagBean implement Serializable, which lets
 * an instance whose flag list holds FlagBean elements pass through Java serialization. All
 * accessors store and return values directly, so list fields are shared references and unset
 * values stay null, 0 or false.
 */
package com.ixnemex.yanghuadaquan.community.entity;

import java.io.Serializable;
import java.util.List;

public class CommunityTabEntity implements Serializable {


    private String fid;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * minjifen and position are ints and default to 0; no range is enforced.
     */
    private int minjifen;
    private String name;
    private String ico;
    /**
     * isnew is kept as a String, so any test on it must compare text rather than read a boolean.
     */
    private String isnew;
    private int position;
    private List<String> tips;
    /**
     * The field is isShow but its accessors are setShow and isShow, so tools working through
     * JavaBean accessors see a property named show while field-based access sees isShow.
     */
    private boolean isShow;
    private List<FlagBean> flag;

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    public List<FlagBean> getFlag() {
        return flag;
    }

    public void setFlag(List<FlagBean> flag) {
        this.flag = flag;
    }

    public int getPosition() {
        return position;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public int getMinjifen() {
        return minjifen;
    }

    public void setMinjifen(int minjifen) {
        this.minjifen = minjifen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    /**
     * Static and Serializable: being static it holds no hidden reference to an outer instance, and
     * being Serializable it lets the outer object's flag list serialize without
     * NotSerializableException.
     */
    public static class FlagBean implements Serializable {

        private int key;
        private String name;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
