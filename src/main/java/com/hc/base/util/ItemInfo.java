/*
 * A serializable holder of public fields for one item: id, text, path, position, two progress
 * sizes, imgSize and ooi. Each constructor sets the fields its arguments name and fills in
 * defaults for several others.
 */
package com.hc.base.util;

import java.io.Serializable;

public class ItemInfo implements Serializable {
    public String neirong;
    public Object object;
    public String path;
    public int id;

    /**
     * Set to -1 by the constructors that take no sizes; the long-size constructors store the
     * caller's values.
     */
    public long totalSize, currentSize;

    /**
     * Stays 0 unless a constructor with a position argument is used.
     */
    public int pos;
    public int imgSize;

    public int ooi;

    public ItemInfo(int id, String neirong) {
        this.id = id;
        this.neirong = neirong;
        totalSize = currentSize = -1;
        imgSize = -1;
        ooi = -1;
    }

    public ItemInfo(int id) {
        this.id = id;
        neirong = "";
        totalSize = currentSize = -1;
        imgSize = -1;
        ooi = -1;
    }
    public ItemInfo(int id,int position) {
        this.id=id;
        this.pos = position;
        neirong = "";
        totalSize = currentSize = -1;
        imgSize = -1;
        ooi=-1;
    }

    /**
     * The url is stored as given in path, with neirong set to an empty string.
     */
    public ItemInfo(int id, int position, String url) {
        this.id=id;
        this.pos=position;
        this.path = url;
        neirong = "";
        totalSize = currentSize = -1;
        imgSize = -1;
        ooi=-1;
    }

    public ItemInfo(int id, int imgSize, String neirong, int position) {
        this.id = id;
        this.imgSize = imgSize;
        this.pos = position;
        this.neirong = neirong;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.ooi = -1;
    }

    /**
     * Progress form: the caller gives both sizes, while imgSize and ooi become -1 and neirong is
     * empty.
     */
    public ItemInfo(int id, long currentSize, long totalSize) {
        this.id = id;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        neirong = "";
        imgSize = -1;
        this.ooi = -1;
    }

    public ItemInfo(int id, long currentSize, long totalSize, int imgSize, int ooi) {
        this.id = id;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.neirong = "";
        this.imgSize = imgSize;
        this.ooi = ooi;
    }

    /**
     * Takes every field except pos, path and object, which keep Java defaults.
     */
    public ItemInfo(int id, long currentSize, long totalSize, String neirong, int imgSize, int ooi) {
        this.id = id;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.neirong = neirong;
        this.imgSize = imgSize;
        this.ooi = ooi;
    }
}
