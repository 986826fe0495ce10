/*
 * Mutable holder for three int values (speaking, state, setspeak) and two String values (isSuper,
 * isuserclose), each with a plain getter and setter.
 */
package com.ixnemex.yanghuadaquan.entity;

/**
 * 禁言实体
 */

public class SpeakingStatusEntity {

    private int speaking;
    /**
     * isSuper is a String, not a boolean, so it starts null and any text can be stored in it.
     */
    private String isSuper;
    private int state;
    private String isuserclose;
    private int setspeak;

    public String getIsSuper() {
        return isSuper;
    }

    public String getIsuserclose() {
        return isuserclose;
    }

    public int getSetspeak() {
        return setspeak;
    }

    public int getSpeaking() {
        return speaking;
    }

    public int getState() {
        return state;
    }

    public void setIsSuper(String isSuper) {
        this.isSuper = isSuper;
    }

    public void setIsuserclose(String isuserclose) {
        this.isuserclose = isuserclose;
    }

    public void setSetspeak(int setspeak) {
        this.setspeak = setspeak;
    }

    public void setSpeaking(int speaking) {
        this.speaking = speaking;
    }

    public void setState(int state) {
        this.state = state;
    }
}
