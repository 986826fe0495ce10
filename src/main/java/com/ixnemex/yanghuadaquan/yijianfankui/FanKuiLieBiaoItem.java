/*
 * Holds one feedback entry as Gson builds it in FanKuiLieBiaoActivity. Field names must match the
 * response keys, since no naming annotations are used. FanKuiLieBiaoAdapter reads it through the
 * getters.
 */
package com.ixnemex.yanghuadaquan.yijianfankui;

import java.util.List;

public class FanKuiLieBiaoItem {
    private String tid;
    private String qdes;
    /**
     * Null when the key is absent; the adapter treats null like an empty list and hides the grid.
     */
    private List<String> imgs;
    /**
     * 0 shows the entry as awaiting reply; any other number shows it as answered. A missing key
     * leaves the int default of 0.
     */
    private int state;
    private String ftime;
    private String backmessage;
    /**
     * Shown only when state is not 0 and the list is non-empty.
     */
    private List<String> backimgs;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getQdes() {
        return qdes;
    }

    public void setQdes(String qdes) {
        this.qdes = qdes;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public String getBackmessage() {
        return backmessage;
    }

    public void setBackmessage(String backmessage) {
        this.backmessage = backmessage;
    }

    public List<String> getBackimgs() {
        return backimgs;
    }

    public void setBackimgs(List<String> backimgs) {
        this.backimgs = backimgs;
    }

    @Override
    public String toString() {
        // Renders all seven fields, quoting the string ones and printing the lists through their
        // own toString.
        return "FanKuiLieBiaoItem{" +
                "tid='" + tid + '\'' +
                ", qdes='" + qdes + '\'' +
                ", imgs=" + imgs +
                ", state=" + state +
                ", ftime='" + ftime + '\'' +
                ", backmessage='" + backmessage + '\'' +
                ", backimgs=" + backimgs +
                '}';
    }
}
