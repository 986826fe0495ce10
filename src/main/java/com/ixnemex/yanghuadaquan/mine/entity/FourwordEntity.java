/*
 * Pairs a list of title strings with a list of choice entries. The entity does not link or check
 * the two lists, so their sizes and order are kept only by whoever fills them.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

public class FourwordEntity {
    private List<ChooselistBean> chooselist;
    private List<String> titlelist;

    public List<ChooselistBean> getChooselist() {
        return chooselist;
    }

    public List<String> getTitlelist() {
        return titlelist;
    }

    public void setChooselist(List<ChooselistBean> chooselist) {
        this.chooselist = chooselist;
    }

    public void setTitlelist(List<String> titlelist) {
        this.titlelist = titlelist;
    }

    public static class ChooselistBean {

        private String title;
        /**
         * iscorrect is an int, not a boolean, so it reads 0 when never set and accepts any integer
         * value.
         */
        private int iscorrect;

        public int getIscorrect() {
            return iscorrect;
        }

        public String getTitle() {
            return title;
        }

        public void setIscorrect(int iscorrect) {
            this.iscorrect = iscorrect;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
