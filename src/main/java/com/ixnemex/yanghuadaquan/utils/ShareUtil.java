package com.ixnemex.yanghuadaquan.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;

/**
 * 分享：platform 1 微信好友、2 朋友圈、3 QQ、4 QQ空间、5 微博，以系统分享交给对应应用；未安装时提示
 */
public class ShareUtil {

    private static final String[] PACKAGES = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq",
            "com.tencent.mobileqq", "com.sina.weibo"};

    /**
     * 分享帖子、花现等（标题、描述、链接）
     */
    public static void onlyShare(MainApiService presenter, int kind, String id, int platform, Context context,
                                 String imageUrl, String title, String text, String url, String path) {
        share(context, platform, title, text, url);
    }

    /**
     * 邀请好友：分享应用下载页
     */
    public static void inviteUsers(int platform, Context context, String icon, String title, String des,
                                   String url, String path) {
        share(context, platform, title, des, url);
    }

    public static void shareApp(Context context, String icon, String title, String des, String url,
                                String smsContent, String path) {
        share(context, 1, title, des, url);
    }

    public static void smsShare(Context context, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", content);
        start(context, intent);
    }

    private static void share(Context context, int platform, String title, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url);
        intent.setPackage(PACKAGES[platform - 1]);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "未安装该应用，分享失败");
        }
    }
}
