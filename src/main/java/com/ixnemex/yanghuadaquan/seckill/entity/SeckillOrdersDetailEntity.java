/*
 * Mutable bean for the detail view of one seckill order: the same ID, zje, receiver, payment,
 * status, isping and userwring fields as MyOrdersEntity plus GrandTotal, prozje, Peisongfei, yhje,
 * ShouhuaAddress, ShouhuaSSQ and Teshuyaoqiu, and a DetailBean list whose entries add Quantity,
 * UnitPrice and ProductFujia. Each field has a plain getter and setter with no validation.
 */
package com.ixnemex.yanghuadaquan.seckill.entity;

import java.math.BigDecimal;
import java.util.List;

public class SeckillOrdersDetailEntity {
    /**
     * 秒杀详情
     */

    private String newOID;
    /**
     * zje, GrandTotal and Peisongfei are BigDecimal while prozje and yhje are Strings, so any sum
     * across them must convert the strings first, and a non-numeric string would make new
     * BigDecimal throw NumberFormatException.
     */
    private BigDecimal zje;
    private String ispay;
    private String ShouhuaName;
    private String ShouhuaPhone;
    private String Ozt;
    private String Opay;
    private String Otime;
    private BigDecimal GrandTotal;
    private String prozje;
    private BigDecimal Peisongfei;
    private String yhje;
    private String ShouhuaAddress;
    private String isping;
    private String ShouhuaSSQ;
    /**
     * Primitive int, so it reads 0 until setStatus runs, while every other field here starts as
     * null.
     */
    private int status;
    private String Teshuyaoqiu;
    /**
     * Declared as Object, so whatever was stored comes back unchanged and must be type-checked
     * before casting.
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
     * The parameter is lowercase and the field capitalised, so the bare assignment reaches the
     * field; renaming the parameter to match the field would turn it into a self-assignment that
     * leaves the field null.
     */
    public void setShouhuaName(String shouhuaName) {
        ShouhuaName = shouhuaName;
    }

    public String getShouhuaPhone() {
        return ShouhuaPhone;
    }

    public void setShouhuaPhone(String shouhuaPhone) {
        ShouhuaPhone = shouhuaPhone;
    }

    public String getOzt() {
        return Ozt;
    }

    public void setOzt(String ozt) {
        Ozt = ozt;
    }

    public String getOpay() {
        return Opay;
    }

    public void setOpay(String opay) {
        Opay = opay;
    }

    public String getOtime() {
        return Otime;
    }

    public void setOtime(String otime) {
        Otime = otime;
    }

    public BigDecimal getGrandTotal() {
        return GrandTotal;
    }

    public void setGrandTotal(BigDecimal grandTotal) {
        GrandTotal = grandTotal;
    }

    public String getProzje() {
        return prozje;
    }

    public void setProzje(String prozje) {
        this.prozje = prozje;
    }

    public BigDecimal getPeisongfei() {
        return Peisongfei;
    }

    public void setPeisongfei(BigDecimal peisongfei) {
        Peisongfei = peisongfei;
    }

    public String getYhje() {
        return yhje;
    }

    public void setYhje(String yhje) {
        this.yhje = yhje;
    }

    public String getShouhuaAddress() {
        return ShouhuaAddress;
    }

    public void setShouhuaAddress(String shouhuaAddress) {
        ShouhuaAddress = shouhuaAddress;
    }

    public String getIsping() {
        return isping;
    }

    public void setIsping(String isping) {
        this.isping = isping;
    }

    public String getShouhuaSSQ() {
        return ShouhuaSSQ;
    }

    public void setShouhuaSSQ(String shouhuaSSQ) {
        ShouhuaSSQ = shouhuaSSQ;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeshuyaoqiu() {
        return Teshuyaoqiu;
    }

    public void setTeshuyaoqiu(String teshuyaoqiu) {
        Teshuyaoqiu = teshuyaoqiu;
    }

    public Object getUserwring() {
        return userwring;
    }

    public void setUserwring(Object userwring) {
        this.userwring = userwring;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by a caller change this object; it is
     * null until setDetail runs.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Static nested class for one product line; unlike MyOrdersEntity.DetailBean it also carries
     * Quantity, UnitPrice and ProductFujia, and has no proname.
     */
    public static class DetailBean {

        private String proid;
        private String ProductName;
        private String litpic;
        /**
         * Quantity is a String while UnitPrice is BigDecimal, so a line total needs it converted
         * first: "3" becomes 3, and 3 times 9.90 gives 29.70.
         */
        private String Quantity;
        private BigDecimal UnitPrice;
        private String ProductFujia;
        private String kcname;

        public String getProid() {
            return proid;
        }

        public void setProid(String proid) {
            this.proid = proid;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getLitpic() {
            return litpic;
        }

        public void setLitpic(String litpic) {
            this.litpic = litpic;
        }

        public String getQuantity() {
            return Quantity;
        }

        public void setQuantity(String quantity) {
            Quantity = quantity;
        }

        public BigDecimal getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(BigDecimal unitPrice) {
            UnitPrice = unitPrice;
        }

        public String getProductFujia() {
            return ProductFujia;
        }

        public void setProductFujia(String productFujia) {
            ProductFujia = productFujia;
        }

        public String getKcname() {
            return kcname;
        }

        public void setKcname(String kcname) {
            this.kcname = kcname;
        }
    }
}
