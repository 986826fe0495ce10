package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * A question and answer of the integral intro.
 */
public class IntegralIntroEntity {

    /**
     * Both strings are null when their keys are absent.
     */
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
