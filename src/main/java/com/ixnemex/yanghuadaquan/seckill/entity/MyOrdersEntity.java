/*
 * Mutable bean for one order in an order list: an order ID, a BigDecimal zje, receiver and payment
 * strings, an int status, an untyped userwring and a list of DetailBean product entries. Each
 * field has a plain getter and setter that do no checks, copies or defaulting.
 */
package com.ixnemex.yanghuadaquan.seckill.entity;

import java.math.BigDecimal;
import java.util.List;

public class MyOrdersEntity {
    /**
     * 秒杀详情
     */

    private String newOID;
    /**
     * BigDecimal keeps exact decimal digits and scale, so 0.10 plus 0.20 stays 0.30 instead of
     * drifting as a double would.
     */
    private BigDecimal zje;
    private String ispay;
    private String ShouhuaName;
    private String ShouhuaPhone;
    private String Ozt;
    private String Opay;
    private String Otime;
    /**
     * A primitive int, so an order whose status was never set reads as 0, while the String fields
     * read as null.
     */
    private int status;
    private String isping;
    /**
     * Declared as Object, so any value can be stored and callers must check its type before
     * casting.
     */
    private Object userwring;
    private List<DetailBean> detail;

    public String getNewOID() {
        return newOID;
    }

    public void setNewOID(String newOID) {
        this.newOID = newOID;
    }

    public BigDecimal getZje() {
        return zje;
    }

    public void setZje(BigDecimal zje) {
        this.zje = zje;
    }

    public String getIspay() {
        return ispay;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public String getShouhuaName() {
        return ShouhuaName;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field rather than the parameter.
     */
    public void setShouhuaName(String ShouhuaName) {
        this.ShouhuaName = ShouhuaName;
    }

    public String getShouhuaPhone() {
        return ShouhuaPhone;
    }

    public void setShouhuaPhone(String ShouhuaPhone) {
        this.ShouhuaPhone = ShouhuaPhone;
    }

    public String getOzt() {
        return Ozt;
    }

    public void setOzt(String Ozt) {
        this.Ozt = Ozt;
    }

    public String getOpay() {
        return Opay;
    }

    public void setOpay(String Opay) {
        this.Opay = Opay;
    }

    public String getOtime() {
        return Otime;
    }

    public void setOtime(String Otime) {
        this.Otime = Otime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsping() {
        return isping;
    }

    public void setIsping(String isping) {
        this.isping = isping;
    }

    public Object getUserwring() {
        return userwring;
    }

    public void setUserwring(Object userwring) {
        this.userwring = userwring;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing entries changes this order;
     * it is null until setDetail is called.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Static nested class, so entries can be built without an enclosing MyOrdersEntity; each holds
     * one product's proid, names, litpic and kcname.
     */
    public static class DetailBean {

        private String proid;
        private String ProductName;
        private String litpic;
        private String kcname;
        private String proname;

        public String getProid() {
            return proid;
        }

        public void setProid(String proid) {
            this.proid = proid;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getLitpic() {
            return litpic;
        }

        public void setLitpic(String litpic) {
            this.litpic = litpic;
        }

        public String getKcname() {
            return kcname;
        }

        public void setKcname(String kcname) {
            this.kcname = kcname;
        }

        public String getProname() {
            return proname;
        }

        public void setProname(String proname) {
            this.proname = proname;
        }
    }
}
