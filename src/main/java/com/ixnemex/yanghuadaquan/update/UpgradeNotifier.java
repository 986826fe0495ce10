/*
 * Posts or replaces a single download-progress notification, always under id 999 on the download
 * channel, switching to a finished state with a click broadcast once progress reaches 100.
 */
package com.ixnemex.yanghuadaquan.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

/**
 * App更新通知类
 */
public final class UpgradeNotifier {

    public static void showProgressNotification(Context context, String title, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download");
        builder.setOngoing(false);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        PendingIntent pendingIntent = null;
        builder.setContentTitle(title);
        builder.setSmallIcon(2131558513);
        if (progress >= 100) {
            // Uptime gives each finished notification a fresh request code, so its PendingIntent
            // is not merged with an earlier one.
            int requestCode = (int) SystemClock.uptimeMillis();
            Intent intent = new Intent("action.click.notification");
            intent.putExtra("NOTICE_ID", 999);
            pendingIntent = PendingIntent.getBroadcast(context,
                    requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentText(context.getString(2131624021));
            // A max of zero hides the progress bar.
            builder.setProgress(0, 0, false);
        } else {
            builder.setProgress(100, progress, false);
        }
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        Notification n = builder.build();
        NotificationManager manager =
                (NotificationManager) context.getSystemService((Context.NOTIFICATION_SERVICE));
        // Assigning flags replaces every flag the builder set, leaving only the ongoing one.
        n.flags = Notification.FLAG_ONGOING_EVENT;


        manager.notify(999, n);
    }

}
