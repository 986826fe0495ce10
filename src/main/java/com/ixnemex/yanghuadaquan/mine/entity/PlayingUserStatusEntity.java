package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * Today's game counts of the user.
 */
public class PlayingUserStatusEntity {

    /**
     * Both counts are strings and must be parsed before use as numbers.
     */
    private String idiom;
    private String lucky;

    public String getIdiom() {
        return idiom;
    }

    public String getLucky() {
        return lucky;
    }
}
