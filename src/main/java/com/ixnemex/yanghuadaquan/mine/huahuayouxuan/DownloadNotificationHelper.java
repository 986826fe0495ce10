package com.ixnemex.yanghuadaquan.mine.huahuayouxuan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.app.g_2;

import com.ixnemex.yanghuadaquan.R;

public class DownloadNotificationHelper {

    public static void showProgressNotification(Context context, String title, int progress) {
        g_2.b_2 builder = new g_2.b_2(context, "download");
        builder.l(false);
        builder.m(2);
        builder.g(title);
        builder.o(R.drawable.download_icon);
        PendingIntent contentIntent = null;
        if (progress >= 100) {
            int currentTime = (int) SystemClock.uptimeMillis();
            Intent actionIntent = new Intent("action.click.notification");
            actionIntent.putExtra("NOTICE_ID", 999);
            contentIntent = PendingIntent.getBroadcast(context, currentTime, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.f(context.getString(R.string.download_complete));
            builder.n(0, 0, false);
        } else {
            builder.n(100, progress, false);
        }
        if (contentIntent != null) {
            builder.e(contentIntent);
        }
        Notification notification = builder.a();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(999, notification);
    }
}
