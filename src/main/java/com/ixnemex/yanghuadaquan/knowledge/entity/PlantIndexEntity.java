/*
 * Models a plant's index page as nested Gson-mapped objects: top-level strings for the plant, a
 * list of ClassBean groups and a tuku list of strings. Each ClassBean pairs a name and des with a
 * list of ListBean entries, and each ListBean carries one entry's strings plus its own imgs list.
 * Data only passes in and out through getters and setters; no type here computes, copies or checks
 * anything, so callers must cope with null lists.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlantIndexEntity {

    private String pname;
    private String plantpic;
    private String imgflag;
    private String intro;
    private String subject;
    /**
     * Both counts are strings, so any arithmetic needs parsing and must handle null, empty or
     * non-numeric text; Gson's string handling accepts a JSON number here as well and stores its
     * text.
     */
    private String videos_count;
    private String imgs_count;
    /**
     * class is a Java keyword, so the field is named classX and this annotation binds it to the
     * JSON key "class" for reading and writing; the field can be renamed freely, but the
     * annotation value must match the data.
     */
    @SerializedName("class")
    private List<ClassBean> classX;
    /**
     * tuku holds plain strings rather than objects; an absent key leaves it null, not an empty
     * list.
     */
    private List<String> tuku;

    public String getPname() {
        return pname;
    }

    public String getPlantpic() {
        return plantpic;
    }

    public String getImgflag() {
        return imgflag;
    }

    public String getIntro() {
        return intro;
    }

    public String getSubject() {
        return subject;
    }

    public String getVideos_count() {
        return videos_count;
    }

    public String getImgs_count() {
        return imgs_count;
    }

    public List<ClassBean> getClassX() {
        return classX;
    }

    public List<String> getTuku() {
        return tuku;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPlantpic(String plantpic) {
        this.plantpic = plantpic;
    }

    public void setImgflag(String imgflag) {
        this.imgflag = imgflag;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setVideos_count(String videos_count) {
        this.videos_count = videos_count;
    }

    public void setImgs_count(String imgs_count) {
        this.imgs_count = imgs_count;
    }

    public void setClassX(List<ClassBean> classX) {
        this.classX = classX;
    }

    public void setTuku(List<String> tuku) {
        this.tuku = tuku;
    }

    /**
     * One named group: des and name describe it and list keeps its entries in the order received.
     */
    public static class ClassBean {

        private String des;
        private String name;
        private List<ListBean> list;

        public String getDes() {
            return des;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry inside a group. All its scalar fields are strings, including id, view and
         * classid, so numeric-looking values must be parsed by the caller.
         */
        public static class ListBean {

            private String id;
            private String title;
            private String litpic;
            private String url_path;
            private String cat_name;
            private String view;
            private String htmlurl;
            private String domain;
            private String classid;
            /**
             * imgs is a per-entry list of plain strings, separate from the top-level tuku list.
             */
            private List<String> imgs;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getLitpic() {
                return litpic;
            }

            public String getUrl_path() {
                return url_path;
            }

            public String getCat_name() {
                return cat_name;
            }

            public String getView() {
                return view;
            }

            public String getHtmlurl() {
                return htmlurl;
            }

            public String getDomain() {
                return domain;
            }

            public String getClassid() {
                return classid;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setLitpic(String litpic) {
                this.litpic = litpic;
            }

            public void setUrl_path(String url_path) {
                this.url_path = url_path;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public void setView(String view) {
                this.view = view;
            }

            public void setHtmlurl(String htmlurl) {
                this.htmlurl = htmlurl;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public void setClassid(String classid) {
                this.classid = classid;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }
        }
    }
}
