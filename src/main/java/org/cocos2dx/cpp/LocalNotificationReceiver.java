/*
 * Turns a broadcast into a system notification: the app name is the title, the intent's "message"
 * extra is the text, and the "notification_id" extra picks the slot that is posted. On API 26 and
 * later a channel is registered first, because the builder there needs a channel id.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.cocos2dx.jamms.log.house.R;

/**
 * Posts the local notification built by AppActivity.getPendingIntent.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "local_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(R.string.app_name);

        Notification.Builder builder;
        // Below API 26 there are no channels, so the plain builder is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(intent.getStringExtra("message"))
                .setAutoCancel(true);

        // An intent without "notification_id" posts under 0, and a second post with the same id
        // replaces the first notification.
        manager.notify(intent.getIntExtra("notification_id", 0), builder.build());
    }
}
