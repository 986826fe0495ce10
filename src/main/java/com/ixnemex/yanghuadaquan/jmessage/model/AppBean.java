package com.ixnemex.yanghuadaquan.jmessage.model;

/**
 * An item of the chat tool panel: icon and function name.
 */
public class AppBean {

    private int icon;
    private String funcName;

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }

    /**
     * Both fields are set only here; there are no setters.
     */
    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }
}
