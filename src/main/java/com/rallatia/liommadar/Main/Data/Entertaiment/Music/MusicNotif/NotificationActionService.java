package com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the music notification's previous, play and next buttons (the PendingIntents that
 * CreateNotification builds) and passes the pressed action on to the playing LocalService, whose
 * receiver listens for "TRACKS_TRACKS" with the action in the "actionname" extra.
 */
public class NotificationActionService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.sendBroadcast(new Intent("TRACKS_TRACKS")
                .setPackage(context.getPackageName())
                .putExtra("actionname", intent.getAction()));
    }
}
