/*
 * Holds a two-part index. The first part is a flat hot list of HotBean entries, and the second is
 * a list of ListBean groups, each with a zimu string and its own ItemsBean list. Every class is a
 * plain mutable holder: getters return the stored field and setters overwrite it, with no checks
 * or copying. Lists handed in are therefore shared with the caller, and fields read null (or
 * false) until set. ItemsBean repeats HotBean's pid, plantpic and pname and adds its own zimu and
 * a boolean flag.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

import java.util.List;

public class FindFlowerIndexEntity {

    /**
     * Null until setHot is called; nothing here turns null into an empty list or the reverse.
     */
    private List<HotBean> hot;
    private List<ListBean> list;

    public List<HotBean> getHot() {
        return hot;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setHot(List<HotBean> hot) {
        this.hot = hot;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Carries the same three strings as ItemsBean but no zimu or flag, so code turning one into
     * the other must supply those itself.
     */
    public static class HotBean {

        private String pid;
        private String plantpic;
        private String pname;

        public String getPid() {
            return pid;
        }

        public String getPlantpic() {
            return plantpic;
        }

        public String getPname() {
            return pname;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPlantpic(String plantpic) {
            this.plantpic = plantpic;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }
    }

    public static class ListBean {

        private List<ItemsBean> items;
        private String zimu;

        public List<ItemsBean> getItems() {
            return items;
        }

        public String getZimu() {
            return zimu;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public void setZimu(String zimu) {
            this.zimu = zimu;
        }

        /**
         * ItemsBean.zimu is a separate field from the enclosing ListBean.zimu, and nothing here
         * copies one into the other, so a caller that needs them to match must set both.
         */
        public static class ItemsBean {

            private String pid;
            private String plantpic;
            private String pname;
            private String zimu;

            /**
             * Defaults to false. The accessors are isFirstFlag() and setFirstFlag(), so bean
             * introspection sees a property named firstFlag, while the field itself is named
             * isFirstFlag.
             */
            private boolean isFirstFlag;

            public String getPid() {
                return pid;
            }

            public String getPlantpic() {
                return plantpic;
            }

            public String getPname() {
                return pname;
            }

            public String getZimu() {
                return zimu;
            }

            public boolean isFirstFlag() {
                return isFirstFlag;
            }

            public void setFirstFlag(boolean firstFlag) {
                isFirstFlag = firstFlag;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setPlantpic(String plantpic) {
                this.plantpic = plantpic;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public void setZimu(String zimu) {
                this.zimu = zimu;
            }
        }
    }
}
