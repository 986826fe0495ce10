package com.ixnemex.yanghuadaquan.jmessage.util.keyboard.data;

/**
 * One emoticon: its icon and text.
 */
public class EmoticonEntity {

    /**
     * No setters here; both fields stay null unless filled from outside.
     */
    private String iconUri;
    private String content;

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
