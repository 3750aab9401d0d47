/*
 * Handles each tracking alarm broadcast by building a broadcast to BroadTest as the notification's
 * tap action; that broadcast carries the same action and the FRAG extra. It then makes sure the
 * notification channel exists and posts the DESC text as an expandable notification. onReceive
 * must set notifManager and mpIntent before the two helpers run, because both helpers read them.
 */
package com.rallatia.liommadar.Setting.TrackingUser;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.rallatia.liommadar.BroadTest;
import com.rallatia.liommadar.R;

public class UserTrackingReceiver extends BroadcastReceiver {
    private NotificationManager notifManager;
    private String offerChannelId = "Offers";
    private PendingIntent mpIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        notifManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);


        Intent notificationIntent = new Intent(context, BroadTest.class)
                .setAction(intent.getAction());
        notificationIntent.putExtra("FRAG",intent.getStringExtra("FRAG"));
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, whose FRAG extra is replaced by the latest alarm's.
        mpIntent = PendingIntent.getBroadcast(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        createNotifChannel();
        setNotificationDetails(context, intent);
    }

    private void createNotifChannel() {
        // Channels exist only from API 26; creating the same id again does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(offerChannelId, "Shop offers",
                            NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Best offers for customers");
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            notifManager.createNotificationChannel(channel);
        }
    }

    private void setNotificationDetails(Context context, Intent mIntent) {
        String desc = mIntent.getStringExtra("DESC");//تنها برای نمایش در اعلانات

        Notification notification = new NotificationCompat.Builder(context,
                offerChannelId)
                .setSmallIcon(R.drawable.app_icon)
                .setContentText(desc)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon))
                .setContentIntent(mpIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc))
                .setAutoCancel(true)
                .build();

        // With the fixed id 503, a new tracking notification replaces any that is still shown.
        notifManager.notify(503, notification);
    }


}
