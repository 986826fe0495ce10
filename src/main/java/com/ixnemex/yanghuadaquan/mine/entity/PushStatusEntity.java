/*
 * Keeps three String values, each set and read unchanged through its own accessor pair. No method
 * parses the start and stop times, so callers compare or convert them. All three fields are null
 * until set.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class PushStatusEntity {

    private String pushstatus;
    private String pushstarttime;
    private String pushstoptime;

    public String getPushstatus() {
        return pushstatus;
    }

    public String getPushstarttime() {
        return pushstarttime;
    }

    public String getPushstoptime() {
        return pushstoptime;
    }

    public void setPushstatus(String pushstatus) {
        this.pushstatus = pushstatus;
    }

    public void setPushstarttime(String pushstarttime) {
        this.pushstarttime = pushstarttime;
    }

    public void setPushstoptime(String pushstoptime) {
        this.pushstoptime = pushstoptime;
    }
}
