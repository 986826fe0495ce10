/*
 * Shares a web-page card through ShareSDK to one of five platforms. After a completed share, it
 * requests share points from the server when the caller passed a MainApiService and the user is
 * logged in. onlyShare, inviteUsers and shareApp all funnel into share, which maps the 1-based
 * platform number onto PLATFORMS. Only onlyShare passes the service, kind and id that the points
 * request needs. smsShare is separate and opens the system SMS composer.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * 分享：platform 1 微信好友、2 朋友圈、3 QQ、4 QQ空间、5 微博，经 ShareSDK 分享；分享成功后领取分享积分
 */
public class ShareUtil {

    /**
     * Order matters: share reads index platform − 1, so 1 is Wechat, 3 is QQ and 5 is SinaWeibo. A
     * platform outside 1..5 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};

    /**
     * 分享帖子、花现等（标题、描述、链接），成功后请求 Jifen/share
     */
    public static void onlyShare(MainApiService presenter, int kind, String id, int platform, Context context,
                                 String imageUrl, String title, String text, String url, String path) {
        share(context, platform, imageUrl, title, text, url, presenter, kind, id);
    }

    /**
     * 邀请好友：分享应用下载页
     */
    public static void inviteUsers(int platform, Context context, String icon, String title, String des,
                                   String url, String path) {
        // A null service means a completed invite never requests points.
        share(context, platform, icon, title, des, url, null, 0, null);
    }

    public static void shareApp(Context context, String icon, String title, String des, String url,
                                String smsContent, String path) {
        // Always shares to platform 1, the first entry of PLATFORMS, and never requests points.
        share(context, 1, icon, title, des, url, null, 0, null);
    }

    public static void smsShare(Context context, String content) {
        // The bare smsto: URI leaves the recipient for the user to choose, and sms_body pre-fills
        // the message.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", content);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "未安装短信应用");
        }
    }

    private static void share(Context context, int platform, String imageUrl, String title, String text, String url,
                              MainApiService presenter, int kind, String id) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        Platform plat = ShareSDK.getPlatform(PLATFORMS[platform - 1]);
        // 回调可能在子线程，提示回到主线程
        Handler main = new Handler(Looper.getMainLooper());
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                main.post(() -> {
                    ToastUtil.showToast(context, "分享成功");
                    // Login is checked when the share completes, not when it starts, so a user who
                    // logs out in between gets the toast but no points.
                    if (presenter != null && UserSessionManager.isLoggedIn()) {
                        shareIntegral(presenter, context, kind, id);
                    }
                });
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                main.post(() -> ToastUtil.showToast(context, "分享失败"));
            }

            @Override
            public void onCancel(Platform p, int action) {
                main.post(() -> ToastUtil.showToast(context, "取消分享"));
            }
        });
        plat.share(params);
    }

    // 分享得积分
    private static void shareIntegral(MainApiService presenter, Context context, int kind, String id) {
        // The body is a JSON object of uid, kind as type, and the content id. The same JSON string
        // goes both to Global.getHeaders and into the request body.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("type", kind);
        map.put("id", id);
        String json = Global.getGson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<IntegralEntity>() {
            @Override
            public void onNext(IntegralEntity entity) {
                // A points toast appears only when the response carries a non-empty message. In
                // that case it shows the name and jifen values.
                if (entity != null && entity.getMessage() != null && !entity.getMessage().isEmpty()) {
                    ToastUtil.showPointsToast(context, entity.getName(), entity.getJifen());
                }
            }

            // Failures of the points request are ignored; the user has already seen the
            // share-success toast.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().getShareIntegral(Global.getHeaders(json), json));
    }
}
