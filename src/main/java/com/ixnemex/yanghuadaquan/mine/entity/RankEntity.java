/*
 * Pairs a description with a list of LevelBean entries, each holding a name, a text and an int
 * level. The outer class only stores and hands back the list reference. The list's order and
 * contents are whatever the setter was given, and nothing here sorts entries or checks level
 * values.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

public class RankEntity {

    private List<LevelBean> level;
    private String description;

    public List<LevelBean> getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    public void setLevel(List<LevelBean> level) {
        this.level = level;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static class LevelBean {

        private String name;
        private String txt;
        /**
         * An int, so a LevelBean whose level was never set reports 0.
         */
        private int level;

        public String getName() {
            return name;
        }

        public String getTxt() {
            return txt;
        }

        public int getLevel() {
            return level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
