/*
 * Holds an int status and a String newOID, each with a getter and a setter; status reads 0 and
 * newOID reads null until they are set.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class CommitPrizeEntity {

    /**
     * status : 1
     * newOID : HWStest20180607121223
     */

    private int status;
    private String newOID;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNewOID() {
        return newOID;
    }

    public void setNewOID(String newOID) {
        this.newOID = newOID;
    }
}
