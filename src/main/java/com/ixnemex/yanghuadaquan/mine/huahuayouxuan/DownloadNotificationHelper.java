/*
 * Posts or replaces one download-progress notification on the "download" channel. It shows a 0–100
 * bar below 100, and at 100 or above it shows a completion text with a tap action that sends a
 * broadcast.
 */
package com.ixnemex.yanghuadaquan.mine.huahuayouxuan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.ixnemex.yanghuadaquan.R;

public class DownloadNotificationHelper {

    public static void showProgressNotification(Context context, String title, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download");
        builder.setOngoing(false);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setContentTitle(title);
        builder.setSmallIcon(R.drawable.download_icon);
        PendingIntent contentIntent = null;
        // Values of 100 or more are treated as done; callers passing a percentage never exceed
        // 100.
        if (progress >= 100) {
            // Uptime milliseconds, truncated to int, serve as the request code, so each completion
            // gets its own PendingIntent rather than reusing an earlier one.
            int currentTime = (int) SystemClock.uptimeMillis();
            Intent actionIntent = new Intent("action.click.notification");
            actionIntent.putExtra("NOTICE_ID", 999);
            contentIntent = PendingIntent.getBroadcast(context, currentTime, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentText(context.getString(R.string.download_complete));
            // Zero max with indeterminate false removes the progress bar.
            builder.setProgress(0, 0, false);
        } else {
            builder.setProgress(100, progress, false);
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 999 makes every call replace the previous notification instead of stacking
        // new ones.
        notificationManager.notify(999, notification);
    }
}
