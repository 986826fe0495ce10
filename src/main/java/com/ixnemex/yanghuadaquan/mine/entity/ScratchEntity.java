/*
 * Holds a title, an int correct and a list of ListBean entries, each with its own title and int
 * iscorrect. Nothing here relates correct to the entries' iscorrect values or to the list's size.
 * Any such agreement must be kept by whatever fills the object.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

public class ScratchEntity {

    private String title;
    private int correct;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public int getCorrect() {
        return correct;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String title;
        /**
         * Defaults to 0 when unset, as correct does in the outer class.
         */
        private int iscorrect;

        public String getTitle() {
            return title;
        }

        public int getIscorrect() {
            return iscorrect;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIscorrect(int iscorrect) {
            this.iscorrect = iscorrect;
        }
    }
}
