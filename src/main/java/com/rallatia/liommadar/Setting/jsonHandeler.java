package com.rallatia.liommadar.Setting;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

import org.json.JSONObject;

/**
 * A push message of model "json": shown as a notification with its "title" and "content"; a tap
 * opens the app.
 */
public class jsonHandeler {

    private static final String CHANNEL_ID = "Offers";

    public void getJson(JSONObject messageData, JSONObject messageMetadata, Context context) {
        String title = messageData.optString("title");
        String content = messageData.optString("content");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Offers", NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notificationManager.notify(11, builder.build());
    }
}
