/*
 * Holds the name and id read from a tag element. For example, name "rose" and id "7" print as
 * TagBean{name='rose', id='7'}.
 */
package com.ixnemex.yanghuadaquan.richtext.tag;

public class TagBean {
    private String tagId;
    private String tagName;

    public TagBean(String tagName,String tagId) {
        this.tagName = tagName;
        this.tagId = tagId;
    }

    @Override
    public String toString() {
        return "TagBean{" +
                "name='" + tagName + '\'' +
                ", id='" + tagId + '\'' +
                '}';
    }
}
