/*
 * Builds and posts one media-control notification, always under id 1, with previous, play/pause
 * and next buttons and a cover image. createNotification loads the cover with Glide and stores it
 * in the icon field, falling back to the app icon, then calls create, which builds and posts the
 * notification. On API 26 and later the notification also carries a media session that is created
 * once and kept in a static field. cancelNotif removes the same id, and the static register flag
 * is read and changed by LocalService.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

public class CreateNotification {
    /**
     * The channel with this id is created by LocalService.createChannel, which must run before
     * posting on API 26 and later.
     */
    public static final String CHANNEL_ID = "channel1";
    /**
     * These action strings are set on the button intents; LocalService's receiver compares the
     * "actionname" extra against the same constants.
     */
    public static final String ACTION_PREVIUOS = "actionprevious";
    public static final String ACTION_PLAY = "actionplay";
    public static final String ACTION_NEXT = "actionnext";
    /**
     * Static, so it is shared by every instance; LocalService sets it when it registers its
     * receiver and clears it when it unregisters.
     */
    public static boolean register = false;
    /**
     * Written by the Glide callbacks just before they call create, which uses it as the large
     * icon.
     */
    Bitmap icon;
    /**
     * Created lazily with the application context on the first API 26+ notification and reused
     * after that.
     */
    private static MediaSessionCompat mediaSession;

    public void createNotification(final Context context, String text, int playButton, boolean onGoing, String img) {
        if (!img.startsWith("https")) {
            img = img.replace("http", "https");
        }
        final String finalImg = img;

        // The load is asynchronous, so the notification appears only after the image loads or
        // fails. Both callbacks call create themselves and return false, so Glide still goes on to
        // the target, whose methods are empty.
        Glide.with(context).asBitmap().load(finalImg).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // fall back to the app icon when the cover can't be loaded
                icon = BitmapFactory.decodeResource(MainActivity.getGlobal().getResources(), R.drawable.app_icon);
                // On failure the app icon has already been stored in icon, so the notification is
                // still posted, just without the cover.
                create(context, text, playButton,onGoing);

                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                icon = resource;
                create(context, text, playButton,onGoing);
                return false;
            }
        }).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });


    }

    public void create(Context context, String text, int playButton, boolean onGoing) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        PendingIntent pendingIntentPrevious;
        PendingIntent pendingIntentPlay;
        PendingIntent pendingIntentNext;

        // All three broadcasts use request code 0, but their actions differ, so each button gets
        // its own PendingIntent; FLAG_UPDATE_CURRENT reuses an existing one and refreshes its
        // extras.
        Intent intentPrevious = new Intent(context, NotificationActionService.class).setAction(ACTION_PREVIUOS);
        pendingIntentPrevious = PendingIntent.getBroadcast(context, 0, intentPrevious, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentPlay = new Intent(context, NotificationActionService.class).setAction(ACTION_PLAY);
        pendingIntentPlay = PendingIntent.getBroadcast(context, 0, intentPlay, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentNext = new Intent(context, NotificationActionService.class).setAction(ACTION_NEXT);
        pendingIntentNext = PendingIntent.getBroadcast(context, 0, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);

        MediaSessionCompat mediaSessionCompat = null;
        // Only API 26+ uses the session; below that mediaSessionCompat stays null and the other
        // branch never reads it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mediaSession == null) {
                mediaSession = new MediaSessionCompat(context.getApplicationContext(), "tag");
            }
            mediaSessionCompat = mediaSession;
            // An empty metadata object is set on every call, so the session carries no title or
            // artwork of its own.
            mediaSessionCompat.setMetadata(new MediaMetadataCompat.Builder().build());
        }

        // The two branches differ only in the arrow icons and in MediaStyle, whose compact view
        // shows action index 1, the play/pause button. The second setSmallIcon call, with level
        // 10, replaces the first. Priority -1 is the low priority, and onGoing true keeps the
        // notification from being swiped away while music plays.
        Notification notification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.title_music)
                .setContentTitle(text)
                .setContentText(text)
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .addAction(R.drawable.ic_back_ward_white, "Previous", pendingIntentPrevious)
                .addAction(playButton, "Play", pendingIntentPlay)
                .addAction(R.drawable.ic_forward_white, "Next", pendingIntentNext)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSessionCompat.getSessionToken())
                        .setShowActionsInCompactView(1))
                .setPriority(-1)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setSmallIcon(R.drawable.music_icon, 10)
                .setOngoing(onGoing)
                .build() : new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.title_music)
                .setContentTitle(text)
                .setContentText(text)
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .addAction(R.drawable.ic_back_ward, "Previous", pendingIntentPrevious)
                .addAction(playButton, "Play", pendingIntentPlay)
                .addAction(R.drawable.ic_forward, "Next", pendingIntentNext)
                .setPriority(-1)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setSmallIcon(R.drawable.music_icon, 10)
                .setOngoing(onGoing)
                .build();
        // The fixed id 1 makes each call replace the previous notification instead of adding
        // another one.
        notificationManagerCompat.notify(1, notification);
    }

    public static void cancelNotif(Context context) {
        // Removes only id 1, the notification posted by create.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.cancel(1);
    }
}
