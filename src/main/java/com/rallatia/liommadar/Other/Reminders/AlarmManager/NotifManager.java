package com.rallatia.liommadar.Other.Reminders.AlarmManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Schedules the app's own notifications. The action of each alarm intent is the key NotifReceiver
 * hands on to BroadTest when the notification is tapped, and MainActivity.OpanApp opens the
 * screen for it: "KEYSHARED" the calendar, "Water" the day statistics, "liomAlarm" the
 * reminders; pregnancy week notifications build their own tap action in NotifPregnancyReceiver.
 */
public class NotifManager {
    Context context;

    public NotifManager(Context context) {
        this.context = context;
    }

    /**
     * One notification at hour:minute of the Gregorian date {year, month, day}, with id as request
     * code. Cycle notifications (RemindMonth) pass the name of their tbl_Notif row as title, which
     * NotifReceiver looks up through the KEYSHARED extra; pregnancy week notifications
     * (RemindPregnancyWeek) pass their notifKey, the id itself, which NotifPregnancyReceiver reads
     * back through the PREGNANCY extra.
     */
    public void setNotificationReminder(int[] miladi, int hour, int minute, int id, String title) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(miladi[0], miladi[1] - 1, miladi[2], hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Intent intent;
        if (title.equals(String.valueOf(id))) {
            intent = pregnancyIntent();
            intent.putExtra("PREGNANCY", title);
        } else {
            intent = cycleIntent();
            intent.putExtra("KEYSHARED", title);
        }
        AlaramManager.setExact(context, calendar.getTimeInMillis(), PendingIntent.getBroadcast(context, id, intent, AlaramManager.flags()));
    }

    /**
     * Removes the scheduled cycle or pregnancy notification with this id; cancel also drops the
     * pending intents themselves.
     */
    public void setNotif(int id, boolean cancel) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent cycle = PendingIntent.getBroadcast(context, id, cycleIntent(), AlaramManager.flags());
        PendingIntent pregnancy = PendingIntent.getBroadcast(context, id, pregnancyIntent(), AlaramManager.flags());
        alarmManager.cancel(cycle);
        alarmManager.cancel(pregnancy);
        if (cancel) {
            cycle.cancel();
            pregnancy.cancel();
        }
    }

    /**
     * One notification a week from now, at noon, asking the user to follow the app on Instagram;
     * NotifReceiver posts it with id as notification id.
     */
    public void setNotifAfterWeek(int id) {
        Calendar calendar = at(12, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        Intent intent = new Intent(context, NotifReceiver.class).setAction("Action");
        intent.putExtra("Action", id);
        AlaramManager.setExact(context, calendar.getTimeInMillis(), PendingIntent.getBroadcast(context, id, intent, AlaramManager.flags()));
    }

    /**
     * Every evening at 21:00, a reminder to log the day's water or mood when they are missing.
     */
    public void setNotifWater(int id) {
        Intent intent = new Intent(context, NotifReceiver.class).setAction("Water");
        intent.putExtra("Water", true);
        repeatDaily(at(21, 0), id, intent);
    }

    /**
     * Every morning at 10:00 NotifReceiver checks the profile's birthday and congratulates the
     * user on the day; a tap opens the profile.
     */
    public void setProfileNotif(int id) {
        Intent intent = new Intent(context, NotifReceiver.class).setAction("Profile");
        repeatDaily(at(10, 0), id, intent);
    }

    private Intent cycleIntent() {
        return new Intent(context, NotifReceiver.class).setAction("KEYSHARED");
    }

    private Intent pregnancyIntent() {
        return new Intent(context, NotifPregnancyReceiver.class).setAction("PREGNANCY");
    }

    /**
     * Today at hour:minute, or tomorrow when that time has passed.
     */
    private Calendar at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    private void repeatDaily(Calendar first, int id, Intent intent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(context, id, intent, AlaramManager.flags()));
    }
}
