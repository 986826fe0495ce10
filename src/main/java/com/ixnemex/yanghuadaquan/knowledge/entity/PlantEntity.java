/*
 * Carries one plant record as four string fields, pid, pname, plantpic and intro, each behind a
 * plain getter and setter with no checks, so unset fields read as null.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

/**
 * 植物
 */
public class PlantEntity {

    private String pid;
    private String pname;
    private String plantpic;
    private String intro;

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getPlantpic() {
        return plantpic;
    }

    public String getIntro() {
        return intro;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPlantpic(String plantpic) {
        this.plantpic = plantpic;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
