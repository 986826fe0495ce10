/*
 * Shows which outside accounts and which phone number are bound to the signed-in user, and lets
 * the user bind or unbind them. onCreate fetches the binding state into item, and xianShi draws
 * the phone row and three status icons from it. Each click either posts an unbind request or
 * starts a ShareSDK authorization whose user data is then posted as a bind request. The fields
 * type, key, unionid, nickname, tou, WEIXINT, QQT and thirdtype carry state from a click to a
 * later network callback, so they must be set before the request that reads them. A successful
 * bind, or a successful return from the phone-change screen, fetches the state again; a successful
 * unbind edits item in place.
 */
package com.ixnemex.yanghuadaquan.xitong_shezhi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户绑定
 */

public class ZhangHaoBangDingActivity extends Activity implements View.OnClickListener {
    private ImageView fanhui;  //返回
    private LinearLayout phoneAll;  //绑定手机号
    private TextView phone;   //手机号
    private ImageView weixin; //微信
    private ImageView weibo;  //微博
    private ImageView QQ_2;   //QQ
    /**
     * Masked form of the bound phone number, as shown in the phone row.
     */
    private String shoujihao;
    /**
     * Null until the first state response arrives; each later state response replaces it, and an
     * unbind response edits its flags.
     */
    private ZhangHaoBangDingItem item;
    /**
     * Value sent as "key" in the bind request: the platform user id, or for QQ the "unionid" entry
     * from the platform DB.
     */
    private String key;
    /**
     * Platform code sent as "type" in the bind request, set by getSanFangUserInfo.
     */
    private String type;
    /**
     * Taken from the WeChat result map and sent only when WEIXINT is true.
     */
    private String unionid;
    private String nickname;
    private String tou;
    /**
     * True only while the latest authorization was started for WeChat; it decides whether unionid
     * is read and sent.
     */
    private Boolean WEIXINT=false;
    /**
     * True only for a QQ authorization; it makes key come from the DB's "unionid" entry instead of
     * the user id.
     */
    private Boolean QQT=false;
    /**
     * Set on every click and read again when the unbind response arrives, so it must still hold
     * the value from the click that sent the request.
     */
    private int thirdtype; //申请解除绑定时传递的参数:0 QQ, 1 微博, 2 微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_hao_bang_ding);


        fanhui = findViewById(R.id.zhanghao_bangding_back);
        phoneAll = findViewById(R.id.zhanghao_bangding_phone_all);
        phone = findViewById(R.id.zhanghao_bangding_phone);
        weixin = findViewById(R.id.zhanghao_bangding_weixin);
        weibo = findViewById(R.id.zhanghao_bangding_weibo);
        QQ_2 = findViewById(R.id.zhanghao_bangding_qq);


        // All five views share this Activity's onClick, which tells them apart by view id.
        fanhui.setOnClickListener(this);
        phoneAll.setOnClickListener(this);
        weixin.setOnClickListener(this);
        weibo.setOnClickListener(this);
        QQ_2.setOnClickListener(this);

        // item stays null until this request answers, so a click on any binding row before then
        // is ignored.
        getZhuangTaiPost();

    }

    @Override
    public void onClick(View view) {
        // Back always works; every other row needs the binding state, because each branch below
        // reads item.
        if (item == null && view.getId() != R.id.zhanghao_bangding_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.zhanghao_bangding_back:  //返回
                onBackPressed();
                break;
            case R.id.zhanghao_bangding_phone_all:  //绑定手机号
                // Tapping the phone row does something only when a number is bound; with an empty
                // number nothing happens.
                if(!item.getPhone().isEmpty()){
                    Intent intent = new Intent(this, GengHuanShouJiHaoActivity.class);
                    intent.putExtra("phone", item.getPhone());
                    // The request code GENGHUAN (101) is matched in onActivityResult to fetch the
                    // state again.
                    startActivityForResult(intent, GENGHUAN);
                }
                break;
            case R.id.zhanghao_bangding_weixin:   //微信
                // Unbind codes and getSanFangUserInfo codes differ: WeChat is 2 and 2, Weibo is 1
                // and 1, QQ is 0 and 3.
                thirdtype=2;
                // Only a flag of 1 counts as bound; any other value starts the binding flow
                // instead.
                if(item.getId_wechat()==1){
                    jieChuBangDing();
                }else{
                    getSanFangUserInfo(2);
                }
                break;
            case R.id.zhanghao_bangding_weibo:   //微博
                thirdtype=1;
                if(item.getId_sina_weibo()==1){
                    jieChuBangDing();
                }else{
                    getSanFangUserInfo(1);
                }
                break;
            case R.id.zhanghao_bangding_qq:      //QQ
                thirdtype=0;
                if(item.getId_qq()==1){
                    jieChuBangDing();
                }else{
                    getSanFangUserInfo(3);
                }
                break;
        }
    }


    //获取第三方用户信息
    private void getSanFangUserInfo(final int sanType) {
        // sanType 1 is Weibo, 2 is WeChat and 3 is QQ; each case also sets type and the two
        // platform flags that the callback and yanZhengPost read.
        Platform san = null;
        switch (sanType) {
            case 1:
                san = ShareSDK.getPlatform(SinaWeibo.NAME);
                type = "wb";
                WEIXINT = false;
                QQT = false;
                break;
            case 2:
                san = ShareSDK.getPlatform(Wechat.NAME);
                type = "wx";
                WEIXINT = true;
                QQT = false;
                break;
            case 3:
                san = ShareSDK.getPlatform(QQ.NAME);
                type = "qq";
                WEIXINT = false;
                QQT = true;
                break;
        }
        // Removing any stored authorization makes the platform ask the user again, so another
        // account can be chosen.
        if (san.isAuthValid()==true) {
            san.removeAccount(true);   //清除已有授权
        }
        san.SSOSetting(false);   //关闭SSO授权
        san.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PlatformDb db = platform.getDb();
                db.exportData();
                CeShiShuChu.dayin(hashMap.toString());
                // For WeChat, unionid comes from the raw result map rather than from the platform
                // DB.
                if(WEIXINT==true){    //微信返回unionid
                    unionid = (String) hashMap.get("unionid");
                }
                // Any other action code leaves key unset, so no bind request is sent.
                if (i == 8) {   //获取用户资料的行为
                    PlatformDb platDB = platform.getDb();    //获取平台数据DB
                    //通过DB获取各种数据
                    if (QQT == true) {
                        key = platDB.get("unionid");
                    } else {
                        key = platDB.getUserId();
                    }
                    tou = platDB.getUserIcon();//获取用户头像
                    nickname = platDB.getUserName();   //获取用户名字
                    // The toast and yanZhengPost run on the UI thread; the request reads key,
                    // nickname and tou, which were set just above.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            CeShiShuChu.dayin("dengluKEXXXXXXY钥匙：" + key);
                            CeShiShuChu.ceshi(ZhangHaoBangDingActivity.this,"登陆消息成功");
                            yanZhengPost();
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // Starts authorization and the user-info fetch; the result reaches onComplete above.
        san.showUser(null);//授权并获取用户信息
    }

    /**
     * Posts the bind form built from the fields the authorization callback filled in. Status 1
     * fetches the state again, so the icons change only after the server confirms; any other
     * status only shows the server's msg.
     */
    private void yanZhengPost() {
        String url = URLString.BANGDING_DISANFANG;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("key", key);
        map.put("type", type);     //第三方登录标识：wb 微博, wx 微信, qq qq登录
        if(WEIXINT==true) {
            map.put("unionid",unionid);
        }
        map.put("nickname", nickname);   //用户昵称
        map.put("avatar", tou);       //用户头像
        // The signed-in user's id ties the outside account to this user.
        map.put("uid",UserSessionManager.getUid());

        OkHttpUtil.postSubmitForm(url, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(ZhangHaoBangDingActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        getZhuangTaiPost();
                    } else if (jb.getInt("status") == 0) {
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhangHaoBangDingActivity.this);
            }
        });
    }

    //申请解除绑定时传递的参数:0 QQ, 1 微博, 2 微信
    private  void jieChuBangDing(){
        String url = URLString.JIECHU_BANGDING;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid",UserSessionManager.getUid());              //用户ID
        map.put("thirdtype",thirdtype);

        OkHttpUtil.postSubmitForm(url, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(ZhangHaoBangDingActivity.this, jb.getString("msg"));
                    if (jb.getInt("status") == 1) {
                        // thirdtype is read when the response arrives, not when the request was
                        // sent.
                        switch (thirdtype){
                            case 0:
                                item.setId_qq(0);
                                break;
                            case 1:
                                item.setId_sina_weibo(0);
                                break;
                            case 2:
                                item.setId_wechat(0);
                                break;
                        }
                        xianShi();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhangHaoBangDingActivity.this);
            }
        });
    }

    /**
     * Fetches the binding state and replaces item with the whole parsed response, then redraws. A
     * flag missing from the JSON comes out as 0 and is shown as unbound.
     */
    private void getZhuangTaiPost() {
        final Gson gson=new Gson();
        String url = URLString.BANGDING_ZHUANGTAI;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid",UserSessionManager.getUid());

        OkHttpUtil.postSubmitForm(url, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                item=gson.fromJson(json,ZhangHaoBangDingItem.class);
                xianShi();
            }
            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(ZhangHaoBangDingActivity.this);
            }
        });
    }
    /**
     * Draws the phone row and the three icons from item: a flag of 1 shows the bound icon, any
     * other value the unbound one.
     */
    private void xianShi(){
        if (item.getPhone().isEmpty()){
            phone.setText("未绑定手机号");
        }else {
            shoujihao=item.getPhone();
            // Keeps the first three and the last four of eleven characters, e.g. "12345678901"
            // becomes "123****8901".
            shoujihao=shoujihao.substring(0,3)+"****"+shoujihao.substring(7,11);
            phone.setText(shoujihao);
        }
        if (item.getId_qq()==1){
            QQ_2.setImageResource(R.mipmap.bangding_ok);
        }else {
            QQ_2.setImageResource(R.mipmap.bangding_no);
        }
        if (item.getId_sina_weibo()==1){
            weibo.setImageResource(R.mipmap.bangding_ok);
        }else {
            weibo.setImageResource(R.mipmap.bangding_no);
        }
        if (item.getId_wechat()==1){
            weixin.setImageResource(R.mipmap.bangding_ok);
        }else {
            weixin.setImageResource(R.mipmap.bangding_no);
        }
    }
    /**
     * Request code for the phone-change screen, matched in onActivityResult.
     */
    private final int GENGHUAN=101;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the phone-change screen fetches the state again; a cancelled screen
        // leaves the display as it is.
        if (resultCode==RESULT_OK){
            if (requestCode==GENGHUAN){
                getZhuangTaiPost();
            }
        }
    }
}
