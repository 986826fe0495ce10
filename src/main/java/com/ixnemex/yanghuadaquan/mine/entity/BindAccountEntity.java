/*
 * Holds a phone String and three int fields (id_qq, id_sina_weibo, id_wechat), with a getter and a
 * setter for each and a toString that prints all four.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class BindAccountEntity {


    /**
     * id_qq : 0
     * id_sina_weibo : 0
     * id_wechat : 0
     */

    private String phone;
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

    /**
     * Wraps phone in single quotes and prints the ints bare. For example, an instance with nothing
     * set prints BindAccountEntity{phone='null', id_qq=0, id_sina_weibo=0, id_wechat=0}.
     */
    @Override
    public String toString() {
        return "BindAccountEntity{" +
                "phone='" + phone + '\'' +
                ", id_qq=" + id_qq +
                ", id_sina_weibo=" + id_sina_weibo +
                ", id_wechat=" + id_wechat +
                '}';
    }
}
