/*
 * A plain holder for three ints, a user's state, the mute length set and the mute time left, with
 * a getter and a setter for each and a toString that prints all three.
 */
package com.ixnemex.yanghuadaquan.xitong_shezhi_heimingdan;

public class HeiMingDanZhuangTaiItem {

    /**
     * state : 0
     * setspeak : 0
     * speaking : 0
     */

    private int state;         //用户的状态
    private int setspeak;      //设置的禁言时长
    private int speaking;      //禁言剩余的时间

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSetspeak() {
        return setspeak;
    }

    public void setSetspeak(int setspeak) {
        this.setspeak = setspeak;
    }

    public int getSpeaking() {
        return speaking;
    }

    public void setSpeaking(int speaking) {
        this.speaking = speaking;
    }

    /**
     * Prints the fields in declaration order, e.g. HeiMingDanZhuangTaiItem{state=0, setspeak=0,
     * speaking=0}.
     */
    @Override
    public String toString() {
        return "HeiMingDanZhuangTaiItem{" +
                "state=" + state +
                ", setspeak=" + setspeak +
                ", speaking=" + speaking +
                '}';
    }
}
