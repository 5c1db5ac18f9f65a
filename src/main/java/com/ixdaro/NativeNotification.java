/*
 * Turns each received broadcast into a notification whose title and text come from the intent's
 * "title" and "content" extras. The notification is posted on the "game" channel, which is created
 * before every post.
 */
package com.ixdaro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Posts a notification with the broadcast's "title" and "content" extras. */
public class NativeNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel with an id that already exists does not add a second channel, so this
        // line can run on every broadcast.
        manager.createNotificationChannel(new NotificationChannel("game", "Game", NotificationManager.IMPORTANCE_DEFAULT));
        // The id is the current time in milliseconds cast to int, so broadcasts that arrive in
        // different milliseconds usually get distinct ids and don't replace each other.
        manager.notify((int) System.currentTimeMillis(), new Notification.Builder(context, "game")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .build());
    }
}
