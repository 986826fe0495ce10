/*
 * Static helpers for debug logging and short toasts, including fixed network, login, muted and
 * no-more messages. The last three use the application context, so they need no Activity. dayin
 * writes to the debug log under a fixed tag.
 */
package com.ixnemex.yanghuadaquan.tiaoshigongju;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ixnemex.yanghuadaquan.MyApplication;

/**
 * 调试输出和提示
 */
public class CeShiShuChu {

    public static void dayin(String text) {
        // String.valueOf turns a null argument into the text "null", so the log call still gets a
        // non-null message.
        Log.d("CeShiShuChu", String.valueOf(text));
    }

    /**
     * 调试用，只写日志
     */
    public static void ceshi(Context context, String text) {
        // The context argument is ignored here; this method only forwards the text to the log.
        dayin(text);
    }

    public static void tishi(Context context, String text) {
        // The toast shows right away, so the caller must be on a thread that has a Looper,
        // normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void wangluo(Context context) {
        tishi(context, "网络异常，请检查网络");
    }

    public static void ceshiWL(Context context) {
        wangluo(context);
    }

    public static void dengLuTiShi() {
        // The application context lets this be called from anywhere without holding an Activity.
        tishi(MyApplication.getContext(), "请先登录");
    }

    public static void jinYanTiShi() {
        tishi(MyApplication.getContext(), "您已被禁言");
    }

    public static void MeiYouGengDuo() {
        tishi(MyApplication.getContext(), "没有更多了");
    }
}
