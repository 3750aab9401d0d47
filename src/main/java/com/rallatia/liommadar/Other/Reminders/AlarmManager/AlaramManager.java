package com.rallatia.liommadar.Other.Reminders.AlarmManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.AlarmManagerCompat;

import com.rallatia.liommadar.Setting.DateMiladi;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Schedules the reminder alarms. With notifMode false the alarm goes to AlertReceiver (action
 * "liomAlarm"), which opens the full-screen AlarmActivity; with notifMode true, used when the app
 * may not draw over other apps, it goes to NotifReceiver with the "NotifReminder" extra, which
 * posts a notification instead. Both receivers match the due reminders by their "H:m" time, and
 * the request code of each alarm is the reminder id, so one reminder has one pending alarm.
 */
public class AlaramManager {
    Context context;
    boolean notifMode;

    /**
     * An id above 0 schedules an alarm at the next hour:minute from now (today, or tomorrow when
     * that minute has passed). Callers that only want afterAlarm or setNotificationReminder pass
     * -1 (or 0) for all three.
     */
    public AlaramManager(Context context, int hour, int minute, int id, boolean notifMode) {
        this.context = context;
        this.notifMode = notifMode;
        if (id > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (calendar.getTimeInMillis() <= System.currentTimeMillis())
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            setAlarm(calendar.getTimeInMillis(), id);
        }
    }

    /**
     * Schedules the next due reminder, after the one that has just fired or when the reminders are
     * shown. Due are: general ones (type 1) every day at their time; custom weekly ones (type 2
     * with weekdays) with flag 0 or 1, on their weekdays; custom one-off ones with flag 1, at their
     * date and time.
     */
    public void afterAlarm(Context context) {
        List<ReminderData> reminderData = new ArrayList<>();
        new DataBaseAccess().setReminders(context, reminderData, -1);
        long now = System.currentTimeMillis();
        long next = -1;
        int nextId = -1;
        for (int i = 0; i < reminderData.size(); i++) {
            ReminderData reminder = reminderData.get(i);
            if (reminder.getTime() == null || !reminder.getTime().contains(":"))
                continue;
            long time = nextTime(reminder, now);
            if (time != -1 && (next == -1 || time < next)) {
                next = time;
                nextId = reminder.getId();
            }
        }
        if (next != -1)
            setAlarm(next, nextId);
    }

    /**
     * The first moment after now at which this reminder is due, or -1 when it is not active.
     */
    private long nextTime(ReminderData reminder, long now) {
        String[] time = reminder.getTime().split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (reminder.getIsCustome() == 1) {
            if (calendar.getTimeInMillis() <= now)
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            return calendar.getTimeInMillis();
        }
        List<String> days = reminder.getDaysReminderList();
        if (days != null && !days.isEmpty()) {
            if (reminder.getFlag() != 0 && reminder.getFlag() != 1)
                return -1;
            // Up to a week ahead, the first day whose weekday is in the list.
            for (int d = 0; d < 8; d++) {
                if (calendar.getTimeInMillis() > now
                        && days.contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK))))
                    return calendar.getTimeInMillis();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            return -1;
        }
        // One-off custom reminder: its Shamsi "y/m/d" date.
        if (reminder.getFlag() != 1 || reminder.getDate() == null || reminder.getDate().split("/").length < 3)
            return -1;
        String[] date = reminder.getDate().split("/");
        int[] miladi = new DateMiladi().toGregorian(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
        calendar.set(miladi[0], miladi[1] - 1, miladi[2]);
        return calendar.getTimeInMillis() > now ? calendar.getTimeInMillis() : -1;
    }

    /**
     * One alarm at hour:minute of the Gregorian date {year, month, day}; it always goes to
     * NotifReceiver, which shows the reminder due at that minute, or the birthday greeting.
     */
    public void setNotificationReminder(int[] miladi, int hour, int minute, int id) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(miladi[0], miladi[1] - 1, miladi[2], hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent(context, NotifReceiver.class).setAction("liomAlarm");
        intent.putExtra("NotifReminder", true);
        setExact(context, calendar.getTimeInMillis(), PendingIntent.getBroadcast(context, id, intent, flags()));
    }

    private void setAlarm(long triggerAt, int id) {
        Intent intent;
        if (notifMode) {
            intent = new Intent(context, NotifReceiver.class).setAction("liomAlarm");
            intent.putExtra("NotifReminder", true);
        } else {
            intent = new Intent(context, AlertReceiver.class).setAction("liomAlarm");
        }
        setExact(context, triggerAt, PendingIntent.getBroadcast(context, id, intent, flags()));
    }

    static int flags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Exact alarm that also fires in doze; from Android 12 an exact alarm needs the user's
     * permission, and without it the alarm is set inexact instead.
     */
    static void setExact(Context context, long triggerAt, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms())
            AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        else
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
    }
}
