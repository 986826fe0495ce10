/*
 * Holds one dated entry: a message, an optional video URL, a list of images and a list of tip
 * strings, plus identifiers and a date split into day, month, year and time strings. The date
 * parts are stored separately and nothing here checks or combines them, so a caller building a
 * date must join and parse them itself. The flags are typed unevenly: istoday is an int while
 * iscustomtip and isvideo are Strings, so an unset istoday reads 0 and an unset string flag reads
 * null. Both lists are returned and stored by reference.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

/**
 * 花园轶事实体类
 */

public class GardenMomentEntity {

    private String tid;
    private String iscustomtip;
    private String ffgid;
    /**
     * customtip is a single string and tip is a list. The class does not relate either of them to
     * iscustomtip, so which one is shown depends on the caller reading that flag.
     */
    private String customtip;
    private String day;
    private String year;
    private int istoday;
    private String isvideo;
    private String message;
    /**
     * videourl is stored independently of isvideo, so a value may be present whatever isvideo
     * holds.
     */
    private String videourl;
    private String gardenid;
    private String uid;
    private String month;
    private String time;
    private List<ImagelistBean> imagelist;
    private List<String> tip;

    public String getCustomtip() {
        return customtip;
    }

    public String getDay() {
        return day;
    }

    public String getFfgid() {
        return ffgid;
    }

    public String getGardenid() {
        return gardenid;
    }

    public List<ImagelistBean> getImagelist() {
        return imagelist;
    }

    public String getIscustomtip() {
        return iscustomtip;
    }

    public int getIstoday() {
        return istoday;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public String getMessage() {
        return message;
    }

    public String getMonth() {
        return month;
    }

    public String getTid() {
        return tid;
    }

    public String getTime() {
        return time;
    }

    public List<String> getTip() {
        return tip;
    }

    public String getUid() {
        return uid;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getYear() {
        return year;
    }

    public void setCustomtip(String customtip) {
        this.customtip = customtip;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFfgid(String ffgid) {
        this.ffgid = ffgid;
    }

    public void setGardenid(String gardenid) {
        this.gardenid = gardenid;
    }

    public void setImagelist(List<ImagelistBean> imagelist) {
        this.imagelist = imagelist;
    }

    public void setIscustomtip(String iscustomtip) {
        this.iscustomtip = iscustomtip;
    }

    public void setIstoday(int istoday) {
        this.istoday = istoday;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTip(List<String> tip) {
        this.tip = tip;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Keeps three strings per image, img, imgori and imgthumb, with no fallback between them. A
     * thumbnail that was never set stays null rather than reusing img.
     */
    public static class ImagelistBean {

        private String img;
        private String imgori;
        private String imgthumb;

        public String getImg() {
            return img;
        }

        public String getImgori() {
            return imgori;
        }

        public String getImgthumb() {
            return imgthumb;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImgori(String imgori) {
            this.imgori = imgori;
        }

        public void setImgthumb(String imgthumb) {
            this.imgthumb = imgthumb;
        }
    }
}
