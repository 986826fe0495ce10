/*
 * Describes one label by its name and three independent boolean flags that all start false.
 * Nothing ties the flags together, so an item may, for example, be custom and not selected.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class GardenLableItemEntity {

    private String name;
    private boolean isCustom;
    private boolean isSelected;
    private boolean isShowLable;

    public String getName() {
        return name;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowLable() {
        return isShowLable;
    }

    /**
     * The setters drop the "is" prefix: setCustom, setSelected and setShowLable write isCustom,
     * isSelected and isShowLable.
     */
    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowLable(boolean showLable) {
        isShowLable = showLable;
    }
}
