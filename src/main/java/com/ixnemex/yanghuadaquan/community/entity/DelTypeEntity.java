package com.ixnemex.yanghuadaquan.community.entity;

/**
 * A delete/speak reason choice; checked marks the selected one in the list.
 */
public class DelTypeEntity {

    private int id;
    private String name;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets only this item. Keeping a single selection across the list is up to the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
