/*
 * Plain holder for an option flag, false by default, and an img string, null until set.
 */
package com.ixnemex.yanghuadaquan.community.entity;

public class QuestionEntity {
    private boolean option;
    private String img;

    public boolean isOption() {
        return option;
    }

    public void setOption(boolean option) {
        this.option = option;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
