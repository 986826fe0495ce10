/*
 * Holds one feed entry: identifiers (id, pid, fid, tid, uid, authorid, groupid), author display
 * fields, residence fields, text, counters, media references and several int status codes. It is a
 * passive holder: each getter returns its field and each setter overwrites it, with no validation,
 * defaults or cross-field checks. Counters are split between int and String types, so callers must
 * know which accessor returns which. String and list fields read null until set, and int fields
 * read 0.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

import java.util.List;

public class HomePageMomentEntity {

    private String isadmin;
    private String groupid;
    private String domain;
    /**
     * likestatus and isfollow are ints, so an unset instance reports 0, and a caller cannot tell a
     * 0 that was set from a field never set.
     */
    private int likestatus;
    private int isfollow;
    private String id;
    private String pid;
    private String fid;
    private String tid;
    private String cat_name;
    private String avatar;
    private String daren;
    private String grouptitle;
    private String username;
    private String authorid;
    private String darenname;
    /**
     * levelindex is an int here, but medalindex next to it is a String. KnowledgeDetailEntity
     * holds levelindex as a String, so copying between the two needs an explicit conversion.
     */
    private int levelindex;
    private String medalindex;
    private String adminname;
    private String resideprovince;
    private String residecity;
    private String shengname;
    private String shiname;
    private String title;
    private String topic;
    private String uid;
    private String url;
    /**
     * reply is a String, while replies further down is an int; the two are separate fields and
     * nothing keeps them in agreement.
     */
    private String reply;
    /**
     * dateline is kept as an unparsed String, so ordering by it as text matches numeric order only
     * when the strings have equal length.
     */
    private String dateline;
    private String digest;
    private String isreward;
    private String attachment;
    /**
     * clicksum, like_count and share_count are Strings, unlike replies and imgcount, so summing
     * them needs parsing first: "12" + "3" gives "123", not 15.
     */
    private String clicksum;
    private int replies;
    private String like_count;
    private String share_count;
    private String adverttype;
    /**
     * imgcount is stored independently of imgs. Setting imgs does not update it, so imgcount can
     * differ from imgs.size(), and imgs can be null while imgcount is 0.
     */
    private int imgcount;
    /**
     * img is a single String separate from the imgs list; neither setter touches the other.
     */
    private String img;
    /**
     * type and state are int codes with no constants or range checks here, so any int is accepted.
     */
    private int type;
    private String htmlurl;
    private int state;
    /**
     * The list passed to setImgs is stored as is and returned by getImgs, so changes made through
     * either reference are visible through the other.
     */
    private List<String> imgs;
    private String videourl;

    public String getIsadmin() {
        return isadmin;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getDomain() {
        return domain;
    }

    public int getLikestatus() {
        return likestatus;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getFid() {
        return fid;
    }

    public String getTid() {
        return tid;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDaren() {
        return daren;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getUsername() {
        return username;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getDarenname() {
        return darenname;
    }

    public int getLevelindex() {
        return levelindex;
    }

    public String getMedalindex() {
        return medalindex;
    }

    public String getAdminname() {
        return adminname;
    }

    public String getResideprovince() {
        return resideprovince;
    }

    public String getResidecity() {
        return residecity;
    }

    public String getShengname() {
        return shengname;
    }

    public String getShiname() {
        return shiname;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getReply() {
        return reply;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDigest() {
        return digest;
    }

    public String getIsreward() {
        return isreward;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getClicksum() {
        return clicksum;
    }

    public int getReplies() {
        return replies;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getAdverttype() {
        return adverttype;
    }

    public int getImgcount() {
        return imgcount;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public int getState() {
        return state;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setAdminname(String adminname) {
        this.adminname = adminname;
    }

    public void setAdverttype(String adverttype) {
        this.adverttype = adverttype;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setClicksum(String clicksum) {
        this.clicksum = clicksum;
    }

    public void setDaren(String daren) {
        this.daren = daren;
    }

    public void setDarenname(String darenname) {
        this.darenname = darenname;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgcount(int imgcount) {
        this.imgcount = imgcount;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public void setIsreward(String isreward) {
        this.isreward = isreward;
    }

    public void setLevelindex(int levelindex) {
        this.levelindex = levelindex;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public void setLikestatus(int likestatus) {
        this.likestatus = likestatus;
    }

    public void setMedalindex(String medalindex) {
        this.medalindex = medalindex;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setResidecity(String residecity) {
        this.residecity = residecity;
    }

    public void setResideprovince(String resideprovince) {
        this.resideprovince = resideprovince;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public void setShengname(String shengname) {
        this.shengname = shengname;
    }

    public void setShiname(String shiname) {
        this.shiname = shiname;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
