/*
 * One search word tagged with a type, either REMEN or GUANLIAN.
 */
package com.ixnemex.yanghuadaquan.sousuo;

/**
 * A hot (REMEN) or related (GUANLIAN) search word.
 */
public class SouSuoItem {

    public static final int REMEN = 0;
    public static final int GUANLIAN = 1;

    /**
     * type has no setter and an int field starts at 0, so a new item reads as REMEN unless some
     * other code sets type.
     */
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
