/*
 * Gathers a jifen string, a LevelBean, a NextlevelBean and three task lists named daily, novice
 * and specily. The three lists share the DailyNoviceSpecilyBean type, so a field added to that
 * class appears in all three. LevelBean and NextlevelBean have the same four fields but are
 * distinct classes, so neither can be stored in the other's field, and a change to one class is
 * not mirrored in the other. Lists and nested objects are returned and stored by reference.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

public class IntegralTaskEntity {
    private String jifen;

    private LevelBean level;
    private NextlevelBean nextlevel;
    private String actionjifen;
    /**
     * noviceok, like actionjifen, is a String. Nothing here derives it from the novice list, so it
     * can disagree with that list's contents.
     */
    private String noviceok;
    private List<DailyNoviceSpecilyBean> daily;
    private List<DailyNoviceSpecilyBean> novice;
    private List<DailyNoviceSpecilyBean> specily;

    public String getActionjifen() {
        return actionjifen;
    }

    public List<DailyNoviceSpecilyBean> getDaily() {
        return daily;
    }

    public String getJifen() {
        return jifen;
    }

    public LevelBean getLevel() {
        return level;
    }

    public NextlevelBean getNextlevel() {
        return nextlevel;
    }

    public List<DailyNoviceSpecilyBean> getNovice() {
        return novice;
    }

    public String getNoviceok() {
        return noviceok;
    }

    public List<DailyNoviceSpecilyBean> getSpecily() {
        return specily;
    }

    public void setActionjifen(String actionjifen) {
        this.actionjifen = actionjifen;
    }

    public void setDaily(List<DailyNoviceSpecilyBean> daily) {
        this.daily = daily;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public void setNextlevel(NextlevelBean nextlevel) {
        this.nextlevel = nextlevel;
    }

    public void setNovice(List<DailyNoviceSpecilyBean> novice) {
        this.novice = novice;
    }

    public void setNoviceok(String noviceok) {
        this.noviceok = noviceok;
    }

    public void setSpecily(List<DailyNoviceSpecilyBean> specily) {
        this.specily = specily;
    }

    /**
     * Each task entry keeps current, total and jifen as strings. A completion test such as current
     * "2" against total "3" needs both parsed first, and null or non-numeric text makes
     * Integer.parseInt throw.
     */
    public static class DailyNoviceSpecilyBean {

        private String name;
        private String title;
        private String description;
        private String current;
        private String total;
        private String jifen;
        /**
         * ishidden and type are also strings and are not interpreted here, so any filtering on
         * them is done by the code reading the entry.
         */
        private String ishidden;
        private String type;
        private String tid;

        public String getCurrent() {
            return current;
        }

        public String getDescription() {
            return description;
        }

        public String getIshidden() {
            return ishidden;
        }

        public String getJifen() {
            return jifen;
        }

        public String getName() {
            return name;
        }

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal() {
            return total;
        }

        public String getType() {
            return type;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIshidden(String ishidden) {
            this.ishidden = ishidden;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * min and max are ints, so they compare without parsing; with min 100 and max 200, for
     * example, 150 falls inside the range. No method here performs that check, and nothing
     * enforces min <= max.
     */
    public static class LevelBean {

        private int i;
        private String name;
        private int min;
        private int max;

        public int getI() {
            return i;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getName() {
            return name;
        }

        public void setI(int i) {
            this.i = i;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Has the same shape as LevelBean but is a separate type. Its ints read 0 and its name reads
     * null when never set.
     */
    public static class NextlevelBean {

        private int i;
        private String name;
        private int min;
        private int max;

        public int getI() {
            return i;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getName() {
            return name;
        }

        public void setI(int i) {
            this.i = i;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
