/*
 * Holds the binding state that Gson fills from the status response: the bound phone number and one
 * flag for each of QQ, Weibo and WeChat. The activity treats a flag of 1 as bound and any other
 * value as unbound.
 */
package com.ixnemex.yanghuadaquan.xitong_shezhi;

public class ZhangHaoBangDingItem {

    /**
     * id_qq : 0
     * id_sina_weibo : 0
     * id_wechat : 0
     */

    private String phone;
    /**
     * Field names match the JSON keys, since Gson maps them by name.
     */
    private int id_qq;
    private int id_sina_weibo;
    private int id_wechat;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getId_qq() {
        return id_qq;
    }

    public void setId_qq(int id_qq) {
        this.id_qq = id_qq;
    }

    public int getId_sina_weibo() {
        return id_sina_weibo;
    }

    public void setId_sina_weibo(int id_sina_weibo) {
        this.id_sina_weibo = id_sina_weibo;
    }

    public int getId_wechat() {
        return id_wechat;
    }

    public void setId_wechat(int id_wechat) {
        this.id_wechat = id_wechat;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order, e.g. ZhangHaoBangDingItem{phone='', id_qq=0,
        // id_sina_weibo=0, id_wechat=0}.
        return "ZhangHaoBangDingItem{" +
                "phone='" + phone + '\'' +
                ", id_qq=" + id_qq +
                ", id_sina_weibo=" + id_sina_weibo +
                ", id_wechat=" + id_wechat +
                '}';
    }
}
