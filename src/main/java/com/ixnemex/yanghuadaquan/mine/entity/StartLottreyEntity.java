/*
 * Wraps an int status together with one PrizeRecordEntity, both stored and returned unchanged.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.io.Serializable;

public class StartLottreyEntity implements Serializable {

    /**
     * Java serialization writes this field as well. Serializing an instance therefore succeeds
     * only if the object held here is itself serializable or is null.
     */
    private PrizeRecordEntity data;
    private int status;

    public PrizeRecordEntity getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(PrizeRecordEntity data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
