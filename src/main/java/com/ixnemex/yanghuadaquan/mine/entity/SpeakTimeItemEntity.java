/*
 * Holds one ban-duration choice as an int key and a display value; checked is the only writable
 * field, so a list can mark the picked row in place.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * A speak ban time choice.
 */
public class SpeakTimeItemEntity {

    private int key;
    private String value;
    private boolean checked;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
