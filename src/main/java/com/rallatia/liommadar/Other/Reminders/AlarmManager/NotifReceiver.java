/*
 * Decides, from an alarm broadcast's extras, which notification to post, then posts it. onReceive
 * gets the notification manager and builds a tap intent that resends the same action to BroadTest.
 * It then creates the channel and calls afterNotif. afterNotif matches saved reminders or shared
 * notification entries against the current time or the intent. It stores what it finds in the
 * fields data and savePosNotifKEY, then calls pendingNotification. That method reads those fields
 * to choose a title and body, then posts a standard, avatar or custom-layout notification, so the
 * matching step must run before it.
 */
package com.rallatia.liommadar.Other.Reminders.AlarmManager;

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
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.rallatia.liommadar.BroadTest;
import com.rallatia.liommadar.Main.Calander.RemindMonth;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mSoundManager;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.NotifModel;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;
import com.rallatia.liommadar._Core.respons.UserData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NotifReceiver extends BroadcastReceiver {
    NotificationManager notifManager;
    /**
     * Channel id used by the standard NotificationCompat notifications posted in
     * pendingNotification.
     */
    String offerChannelId = "Offers";
    UserData mUserDate = new UserData();
    Event event = new Event();
    List<avatar_list> mAatarList = new ArrayList<>();
    PendingIntent mpIntent;
    /**
     * Drawable id for the avatar notification; setAvatar sets it and may leave 0 when too few
     * avatars match.
     */
    int image = 0;
    List<ReminderData> reminderData = new ArrayList<>();
    /**
     * Reminder matched in afterNotif; when non-null, pendingNotification uses its text unless the
     * birthday check wins first.
     */
    ReminderData data;
    boolean isFind;
    /**
     * Index into notifModels of the entry named by the KEYSHARED extra; -1 means no entry matched,
     * which gives an empty title and body.
     */
    int savePosNotifKEY = -1;
    List<NotifModel> notifModels = new ArrayList<>();
    boolean isNotifDays = false;
    /**
     * Taken when the receiver object is created and read only for the day of the week when
     * matching repeating reminders.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    public void onReceive(Context context, Intent intent) {
        notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT means broadcasts with the same action share one
        // PendingIntent, and a tap resends that action to BroadTest.
        mpIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, BroadTest.class).setAction(intent.getAction()), PendingIntent.FLAG_UPDATE_CURRENT);
        // On API 26 and later a notification needs its channel to exist before notify; creating an
        // existing channel id again leaves the user's settings for it unchanged.
        createNotifChannel(context);
        afterNotif(context, intent);

    }

    private void createNotifChannel(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(offerChannelId,
                    "Shop offers",
                    NotificationManager.IMPORTANCE_DEFAULT);

            channel.setDescription("Best offers for customers");
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            notifManager.createNotificationChannel(channel);

        }

    }

    public void pendingNotification(Context context, Intent intent) {

        String DateInStr = DateManager.getTodayDateForNotif(false);
        // Loads today's event so the Water branch can read the water count and the overall value.
        new DataBaseAccess().setEvents(context, event, DateInStr, null);
        new DataBaseAccess().setUserProperties(context, mUserDate);
        String date = DateManager.getTodayDate(false, false, " -1");
        // Elements 1 and 2 of the slash-split date are compared with the same elements of the
        // birthday string, so both strings must use the same layout.
        int day = Integer.parseInt(date.split("/")[1]);
        int month = Integer.parseInt(date.split("/")[2]);

        String body = "";
        String title = "";
        // The first matching branch sets the text, so a birthday takes priority over a matched
        // reminder, and the extras are checked in the order KEYSHARED, Action, Water.
        if (mUserDate.getBirthday() != null && !mUserDate.getBirthday().equals("")
                && day == Integer.parseInt(mUserDate.getBirthday().split("/")[1])
                && month == Integer.parseInt(mUserDate.getBirthday().split("/")[2])) {
            body = "تولدت مبارک";
            title = "چ خوبه ک با اومدنت دنیارو قشنگ تر کردی " + mUserDate.getName();
        } else if (data != null) {
            body = data.getDescc();
            title = mLocalData.getName(context) + " جان " + data.getText();
            // A sound value of 2 plays a tag-specific alarm through setNotifSound, once the sound
            // manager has been initialised.
            if (data.getSound() == 2) {
                mSoundManager.getGlobal().OnCreate(context);
                setNotifSound(data.getTag());
            }
        } else if (intent.hasExtra("KEYSHARED")) {
            body = savePosNotifKEY != -1 ?
                    notifModels.get(savePosNotifKEY).getText() : "";
            title = savePosNotifKEY != -1 ?
                    notifModels.get(savePosNotifKEY).getName() : "";
        } else if (intent.hasExtra("Action")) {
            body = "بیا به جمع خانومای مادرانهی";
            title = "عزیزدلم ، اینستاگرام ما رو فالو کن";
        } else if (intent.hasExtra("Water") &&
                mLocalData.getNotificationOfWaterAndOverAll(context)) {
            // An empty or below-8 water count gives the water prompt; for example "5" gives the
            // water prompt. A count of 8 or more with overall 0 gives the mood prompt. Otherwise
            // the title stays empty and nothing is posted.
            if (event.getWater().equals("") || Integer.parseInt(event.getWater()) < 8) {
                body = "عزیزم یادت رفته مصرف آب رو وارد کنی روی نوتیف کلیک کن و ثبت کن ";
                title = "مصرف آب";
            } else if (event.getOverall() == 0) {
                body = "عزیزم یادت رفته حالت رو وارد کنی روی نوتیف کلیک کن و ثبت کن ";
                title = "حال";
            }
        }

        // Text from the Water and KEYSHARED paths never uses this standard layout. The id is the
        // Action extra's value, or else 2, so birthday and reminder notifications replace each
        // other.
        if (!title.equals("") && !intent.hasExtra("Water") && !intent.hasExtra("KEYSHARED")) {
            NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context, offerChannelId)
                    .setSmallIcon(R.drawable.zangoole)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.app_icon))
                    .setContentIntent(mpIntent)
                    .setAutoCancel(true);
            notifManager.notify(intent.hasExtra("Action") ? intent.getIntExtra("Action", 0) : 2, notifBuilder.build());
        } else if (intent.hasExtra("KEYSHARED") && mLocalData.getNotificationEnable(context)) {
            setAvatar(context, intent, body);
        } else if (!title.equals("") && mLocalData.getNotificationOfWaterAndOverAll(context)) {
            showCustomNotification(intent, context, title, false, 888);
        }

    }

    private void setAvatar(Context context, Intent intent, String body) {
        // Keeps the global avatars whose type equals the saved avatar. The list is appended to on
        // every call and is never cleared.
        for (int i = 0; i < nValue.getGlobal().getAvatarList().size(); i++) {
            if (nValue.getGlobal().getAvatarList().get(i).getType()
                    .equals(mLocalData.getAvatar(context)))
                mAatarList.add(nValue.getGlobal().getAvatarList().get(i));
        }
        // With a saved avatar, sections 2 and 3 show the second match and section 4 shows the
        // fourth. A list too short for that index gives 0. Every other case uses girl_f_red; for
        // example, section 4 with three matches gives 0, and section 5 gives girl_f_red.
        if (!mLocalData.getAvatar(context).equals("") && mLocalData.getSection(context) == 2)
            image = mAatarList.size() > 1 ? mAatarList.get(1).getImage() : 0;
        else if (mLocalData.getAvatar(context).equals("") && mLocalData.getSection(context) == 2)
            image = R.drawable.girl_f_red;
        else if (!mLocalData.getAvatar(context).equals("") && mLocalData.getSection(context) == 3)
            image = mAatarList.size() > 1 ? mAatarList.get(1).getImage() : 0;
        else if (mLocalData.getAvatar(context).equals("") && mLocalData.getSection(context) == 3)
            image = R.drawable.girl_f_red;
        else if (!mLocalData.getAvatar(context).equals("") && mLocalData.getSection(context) == 4)
            image = mAatarList.size() > 3 ? mAatarList.get(3).getImage() : 0;
        else
            image = R.drawable.girl_f_red;

        showCustomNotification(intent, context, body, true, 777);
    }

    public void afterNotif(Context context, Intent intent) {
        Date time = new Date();
        // Builds an HHmm key from the clock; for example 09:05:30 becomes "0905", which parses to
        // 905.
        String str = new SimpleDateFormat("HH:mm:ss").format(time);
        String[] timenow = Setting.textSeprator(str, ":");
        String timenowFinal = timenow[0] + timenow[1];
        if (intent.hasExtra("NotifReminder")) {
            if (mLocalData.getUserInfo(context)) {
                new DataBaseAccess().setReminders(context, reminderData,-1);
                for (int i = 0; i < reminderData.size(); i++) {
                    // Reminders without a time can't be matched and are skipped.
                    if (reminderData.get(i).getTime() == null || reminderData.get(i).getTime().equals(""))
                        continue;
                    String timeNotifmReminders[] = Setting.textSeprator(reminderData.get(i).getTime(), ":");
                    // Pads each part to two digits, so "9:5" becomes "0905". Both sides are parsed
                    // as integers, so they match at 905 in the same way the clock key does.
                    String timeNotifmRemindersFinal = (Integer.parseInt(timeNotifmReminders[0]) < 10 ? "0" + timeNotifmReminders[0] : timeNotifmReminders[0]) +
                                    (Integer.parseInt(timeNotifmReminders[1]) < 10 ? "0" + timeNotifmReminders[1] : timeNotifmReminders[1]);
                    // Type 2 repeats on weekdays. Each list entry is compared with
                    // Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, and an empty list
                    // fires every time.
                    if (reminderData.get(i).getIsCustome() == 2 &&
                            Integer.parseInt(timeNotifmRemindersFinal) == Integer.parseInt(timenowFinal)) {
                        data = reminderData.get(i);
                        for (int k = 0; k < reminderData.get(i).getDaysReminderList().size(); k++) {
                            if (calendar.get(Calendar.DAY_OF_WEEK) == Integer.parseInt(reminderData.get(i).getDaysReminderList().get(k))) {
                                isNotifDays = true;
                            }
                        }

                        if (isNotifDays || reminderData.get(i).getDaysReminderList().isEmpty()) {
                            pendingNotification(context, intent);
                            // Resetting the flag keeps a day match from one reminder from carrying
                            // over to the next reminder checked at the same minute.
                            isNotifDays = false;
                        }


                        // A reminder with weekdays stays active (flag 0) and alarms are
                        // rescheduled through afterAlarm; one without weekdays is stored with flag
                        // 3.
                        if (!reminderData.get(i).getDaysReminderList().isEmpty()) {
                            reminderData.get(i).setFlag(0);
                            new AlaramManager(context, -1, -1, -1, true).afterAlarm(context);
                        } else
                            reminderData.get(i).setFlag(3);

                        onUpdateDB(reminderData.get(i), context);
                        isFind = true;
                    }
                    // Type 1 is marked with flag 3 and saved before it is shown. data is set first
                    // so that pendingNotification uses this reminder's text.
                    if (reminderData.get(i).getIsCustome() == 1 &&
                            Integer.parseInt(timeNotifmRemindersFinal) == Integer.parseInt(timenowFinal)) {
                        reminderData.get(i).setFlag(3);
                        data = reminderData.get(i);
                        onUpdateDB(reminderData.get(i), context);
                        pendingNotification(context, intent);
                        new AlaramManager(context, Integer.parseInt(timenow[0]), Integer.parseInt(timenow[1]), reminderData.get(i).getId(), true);
                        isFind = true;
                    }

                }

                // If no reminder matched this minute, pendingNotification still runs with data
                // null, so only the birthday or other extras can produce text.
                if (!isFind) pendingNotification(context, intent);

            } else pendingNotification(context, intent);

        } else if (!intent.hasExtra("KEYSHARED"))
            pendingNotification(context, intent);
        else if (intent.hasExtra("KEYSHARED")) {
            // An entry is posted for each name equal to the extra; duplicate names post once per
            // match, each with its own index.
            new DataBaseAccess().setNotifList(context, notifModels);
            for (int i = 0; i < notifModels.size(); i++) {
                if (intent.getStringExtra("KEYSHARED").equals(notifModels.get(i).getName())) {
                    savePosNotifKEY = i;
                    pendingNotification(context, intent);
                    new RemindMonth().onUpdate(context, notifModels.get(i).getName(), -1);
                }
            }
        }
    }

    public void onUpdateDB(ReminderData reminderData, Context context) {
        mDataBase mDataBase = new mDataBase(context);
        mDataBase.createDB();
        // Writes the flag into the active column of the reminder's row; for example flag 3 and id
        // 12 set that column to 3 where the id column is 12.
        String UPDATE_QUERY = "UPDATE tbl_Reminders"
                + " SET " + mDataBase.ColActive + " = " + reminderData.getFlag()
                + " WHERE " + mDataBase.ColID + " = " + reminderData.getId();
        mDataBase.getWritableDatabase().execSQL(UPDATE_QUERY);
        mDataBase.close();
    }

    public void setNotifSound(String sound) {
        // Tags outside these eight play nothing.
        switch (sound) {
            case "mobile":
                mSoundManager.getGlobal().mobileAlarm();
                break;
            case "fruit":
                mSoundManager.getGlobal().fruitAlarm();
                break;
            case "book":
                mSoundManager.getGlobal().bookAlarm();
                break;
            case "drug":
                mSoundManager.getGlobal().drugAlarm();
                break;
            case "sleep":
                mSoundManager.getGlobal().sleepAlarm();
                break;
            case "water":
                mSoundManager.getGlobal().waterAlarm();
                break;
            case "sport":
                mSoundManager.getGlobal().sportAlarm();
                break;
            case "other":
                mSoundManager.getGlobal().DingAlarm();
                break;

        }
    }


    private void showCustomNotification(Intent intent, Context context, String title, boolean isAvatar, int k) {
        // Using RemoteViews to bind custom layouts into Notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.custom_notif_view);

        // The mood prompt's title picks the mood text and the yellow image; any other title here
        // gets the water text and image.
        if (!isAvatar) {
            remoteViews.setTextViewText(R.id.txtReminder, title.equals("حال") ? "ثبت احوال" : "یادآور خوردن آب");
            remoteViews.setTextViewText(R.id.txtValueReminder, title.equals("حال") ?
                    "حالت چطوره؟" : "\uD83E\uDD5B لیوان آب بنوش");

            // Provide an avatar image
            remoteViews.setImageViewResource(R.id.imgNotif, title.equals("حال") ?
                    R.drawable.girl_f_yellow : R.drawable.water_notif);
        } else {
            // The avatar view shows only the body text, with the image chosen in setAvatar.
            remoteViews.setTextViewText(R.id.txtReminder, "");
            remoteViews.setTextViewText(R.id.txtValueReminder, title);
            remoteViews.setImageViewResource(R.id.imgNotif, image);
        }


        Notification.Builder builder = new Notification.Builder(context)
                .setContent(remoteViews)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.zangoole) // notification icon
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));

        // Custom-layout notifications use their own high-importance channel, separate from the
        // standard one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "test_channel";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "تست",
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        Intent broadIntent = new Intent(context, BroadTest.class);
        broadIntent.setAction(intent.getAction());
        // Same target, action and request code as mpIntent, so a tap here sends the same
        // broadcast.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, broadIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        // k keeps the custom kinds apart: 777 for avatar notifications and 888 for water or mood
        // notifications.
        notificationManager.notify(k, builder.build());
    }
}
