/*
 * Handles the "liomAlarm" broadcast by loading every stored reminder and comparing each reminder's
 * hour and minute with the current time. Matching reminders are fired. A match writes a new active
 * flag for that reminder back to tbl_Reminders through onUpdateDB, calls mSoundManager's OnCreate,
 * may schedule the next alarm through AlaramManager.afterAlarm, and opens AlarmActivity through
 * startMyActivity. Seconds are ignored, so a reminder fires only if the broadcast arrives within
 * its exact minute.
 */
package com.rallatia.liommadar.Other.Reminders.AlarmManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;

import com.rallatia.liommadar.AlarmActivity;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mSoundManager;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlertReceiver extends BroadcastReceiver {

    /**
     * Captured when the receiver is created; only its day of week is read, to match weekday
     * reminders.
     */
    Calendar calendar = Calendar.getInstance();

    List<ReminderData> reminderData = new ArrayList<>();
    /**
     * Set when today is one of the current weekday reminder's days; it is reset for each such
     * reminder, so one reminder's match never carries into the next.
     */
    boolean isDays = false;


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("liomAlarm")) {

            Date date = new Date();
            String time = new SimpleDateFormat("HH:mm:ss").format(date);
            String[] mTime = Setting.textSeprator(time, ":");
            // Drops the seconds to give "HHmm", e.g. 14:05:37 becomes "1405", which parses to 1405
            // in the comparisons below.
            String currentTime = mTime[0] + mTime[1];


            DataBaseAccess myDB = new DataBaseAccess();
            // Loads the stored reminders into reminderData, which the loop below walks.
            myDB.setReminders(context, reminderData, -1);
            for (int i = 0; i < reminderData.size(); i++) {
                String reminderTime = reminderData.get(i).getTime();
                // Reminders with no time are skipped, so the parsing below only ever sees a
                // non-empty string.
                if (reminderTime == null || reminderTime.equals("")) {
                    continue;
                }
                // Because empty and null times were already skipped, this always splits the
                // reminder's own time; both parts must be integers or parseInt throws.
                String[] text = Setting.textSeprator(!reminderData.get(i).getTime().equals("") ?
                                reminderData.get(i).getTime().equals(null) ? "" : reminderData.get(i).getTime()
                                : "",
                        ":");
                // zero-padded "HHmm" form of the reminder time
                String clockTime = (Integer.parseInt(text[0]) < 10 ? "0" + String.valueOf(text[0]) : String.valueOf(text[0]))
                        + (Integer.parseInt(text[1]) < 10 ? "0" + String.valueOf(text[1]) : String.valueOf(text[1]));


                // Type 2 is a weekday reminder: it fires at its time on the days in its list, or
                // once if the list is empty.
                if (reminderData.get(i).getIsCustome() == 2) {
                    isDays = false;
                    if (Integer.parseInt(clockTime) == Integer.parseInt(currentTime)) {
                        for (int j = 0; j < reminderData.get(i).getDaysReminderList().size(); j++) {
                            // Stored days are compared with Calendar.DAY_OF_WEEK, where Sunday is
                            // 1 and Saturday is 7, so they must use that numbering.
                            if (calendar.get(Calendar.DAY_OF_WEEK) == Integer.parseInt(reminderData.get(i).getDaysReminderList().get(j))) {
                                isDays = true;
                            }
                        }
                        // A non-empty day list keeps the reminder active with flag 0 and schedules
                        // the next alarm; an empty list marks a single shot, so it gets flag 3.
                        if (!reminderData.get(i).getDaysReminderList().isEmpty()) {
                            reminderData.get(i).setFlag(0);
                            AlaramManager myAlaram = new AlaramManager(context, -1, -1, -1,
                                    isNotifEnable(context));
                            myAlaram.afterAlarm(context);
                        } else {
                            reminderData.get(i).setFlag(3);

                        }
                        onUpdateDB(reminderData.get(i), context);

                        mSoundManager.getGlobal().OnCreate(context);
                        // The flag update and the sound call run even when today is not a listed
                        // day; only the alarm screen is held back then.
                        if (isDays || reminderData.get(i).getDaysReminderList().isEmpty()) {
                            startMyActivity(context);
                        }
                    }
                }

                // Type 1 is a one-time reminder: it is marked with flag 3, the next alarm is
                // scheduled and the alarm screen opens.
                if (reminderData.get(i).getIsCustome() == 1)
                    if (Integer.parseInt(clockTime) == Integer.parseInt(currentTime)) {
                        reminderData.get(i).setFlag(3);
                        onUpdateDB(reminderData.get(i), context);
                        mSoundManager.getGlobal().OnCreate(context);
                        AlaramManager myAlaram = new AlaramManager(context, -1, -1, -1,
                                isNotifEnable(context));
                        myAlaram.afterAlarm(context);
                        startMyActivity(context);
                    }

            }

        }


    }

    /**
     * Writes the reminder's current flag into the ColActive column of its tbl_Reminders row,
     * matched on ColID; createDB runs before the writable handle is opened, and the helper is
     * closed afterwards.
     */
    public void onUpdateDB(ReminderData list, Context context) {
        mDataBase myDB = new mDataBase(context);
        myDB.createDB();
        String updateString = "UPDATE tbl_Reminders SET " + mDataBase.ColActive
                + " = " + list.getFlag() + " WHERE " + mDataBase.ColID + " = " + list.getId();
        SQLiteDatabase db = myDB.getWritableDatabase();
        db.execSQL(updateString);
        myDB.close();
    }

    private void startMyActivity(Context context) {
        Intent dialogIntent = new Intent(context, AlarmActivity.class);
        // Needed because the activity is started from a receiver's context, which has no task of
        // its own.
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialogIntent);
    }

    /**
     * Returns true only on API 23 and later when the app may not draw overlays; below API 23 it
     * always returns false. The result is handed to AlaramManager as its last argument.
     */
    public boolean isNotifEnable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)){
                return true;
            }
        }

        return false;
    }
}
