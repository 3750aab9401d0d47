/*
 * Shows a pregnancy notification when the broadcast carries a "PREGNANCY" extra naming a stored
 * notification ID. onReceive loads that record into notifModels and builds a PendingIntent that
 * broadcasts to BroadTest with an action taken from the record's time. It also fetches the
 * NotificationManager and makes sure the channel exists, after which checkMyNotif posts the
 * notification. These fields must be set in onReceive before createNotification reads them.
 */
package com.rallatia.liommadar.Other.Reminders.AlarmManager;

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
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.NotifModel;

public class NotifPregnancyReceiver extends BroadcastReceiver {

    PendingIntent pendingIntent;
    NotificationManager notifManager;
    /**
     * Used both to create the channel and to build the notification; on API 26 and later the two
     * must match for the notification to appear.
     */
    String offerChannelId = "Offers";
    /**
     * Passed to setNotifListWithID to be filled; it keeps its default values when no ID arrives.
     */
    NotifModel notifModels = new NotifModel();

    @Override
    public void onReceive(Context context, Intent intent) {


        DataBaseAccess myDB = new DataBaseAccess();
        // Without a "PREGNANCY" extra nothing is loaded. When present it must be a decimal integer
        // string; it is parsed here, before the check in checkMyNotif runs.
        if (intent.getStringExtra("PREGNANCY") != null)
            myDB.setNotifListWithID(context, Integer.parseInt(intent.getStringExtra("PREGNANCY")), notifModels);


        // The action is "Pregnancy:" followed by the record's time; with request code 0 and
        // FLAG_UPDATE_CURRENT, a later broadcast with the same action reuses and updates the
        // existing PendingIntent instead of creating another one.
        Intent intents = new Intent(context, BroadTest.class).setAction("Pregnancy:"+notifModels.getTime());
        pendingIntent = PendingIntent.getBroadcast(context, 0, intents,PendingIntent.FLAG_UPDATE_CURRENT);
        notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        createNotifChannel();
        checkMyNotif(context,intent);
    }

    private void createNotifChannel() {
        // Channels exist only from API 26; creating one that already exists leaves the user's
        // settings for it unchanged, so this can run on every broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel notificationChannel = new NotificationChannel(offerChannelId,"Shop offers", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Best offers for customers");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notifManager.createNotificationChannel(notificationChannel);
        }
    }

    private void checkMyNotif(Context context,Intent intent)
    {
        // Posts only when the extra is present; without it the channel and PendingIntent are still
        // prepared but nothing is shown.
        if (intent.hasExtra("PREGNANCY"))
        {
            createNotification(context,notifModels.getText(),notifModels.getName(),intent);
        }
    }

    private void createNotification(Context context ,String title , String text, Intent  intent) {

        // Tapping the notification sends the BroadTest broadcast, and auto-cancel then dismisses
        // it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, offerChannelId)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // The fixed ID 10 means each new pregnancy notification replaces the one already shown.
        notifManager.notify(10,builder.build());

    }

}
