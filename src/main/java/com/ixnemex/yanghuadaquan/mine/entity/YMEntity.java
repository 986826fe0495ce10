package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * A year or month of the time filter; title is set on the year rows.
 */
public class YMEntity {

    private String year;
    private String month;
    private String title;
    /**
     * selected has a setter so that rows can be marked. Nothing here stops several rows being
     * selected at once, so any single-choice rule belongs to the caller.
     */
    private boolean selected;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
