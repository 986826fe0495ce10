/*
 * Mutable holder for four String fields and one int, each with a plain getter and setter.
 */
package com.ixnemex.yanghuadaquan.entity;

public class GuideEntity {
    private String attachment;
    private String cont;
    /**
     * The accessors keep the underscore (getCont_type, setCont_type), so the property name matches
     * the field name exactly.
     */
    private String cont_type;
    /**
     * isreward is a String and starts null, while isad is an int and starts at 0, so the two flags
     * are read with different types.
     */
    private String isreward;
    private int isad;

    public String getAttachment() {
        return attachment;
    }

    public String getCont() {
        return cont;
    }

    public String getCont_type() {
        return cont_type;
    }

    public int getIsad() {
        return isad;
    }

    public String getIsreward() {
        return isreward;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public void setCont_type(String cont_type) {
        this.cont_type = cont_type;
    }

    public void setIsad(int isad) {
        this.isad = isad;
    }

    public void setIsreward(String isreward) {
        this.isreward = isreward;
    }

}
