/*
 * Schedules a notification for the start of each upcoming pregnancy week and records each one in
 * tbl_Notif. Construction computes today's date id, deletes rows whose key was set to -1, and then
 * walks the week list held by nValue's global instance. For each week dated after today, it arms a
 * reminder through NotifManager and inserts a matching row. The date id of a week serves as both
 * the alarm id and the row key.
 */
package com.rallatia.liommadar.Main.Main;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rallatia.liommadar.Main.Calander.PRegnancyWeeks.weekmodel;
import com.rallatia.liommadar.Other.Reminders.AlarmManager.NotifManager;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DateMiladi;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.NotifModel;

import java.util.List;

public class RemindPregnancyWeek {
    int todayDateID;
    DateMiladi dateMiladi;
    NotifManager notifManager;
    Setting setting;
    Context context;
    /**
     * One NotifModel is reused for every week. InsertNotif copies its fields into ContentValues at
     * once, so each insert carries only the current week.
     */
    NotifModel notifModel = new NotifModel();
    int year, month, day;
    int[] Miladi;

    public RemindPregnancyWeek(Context _context) {
        context = _context;
        setting = new Setting();
        notifManager = new NotifManager(context);
        dateMiladi = new DateMiladi();
        // Today's date is converted to Miladi and then to the same numeric id form used for the
        // week dates, so the two can be compared as ints.
        todayDateID = Integer.parseInt(DateManager.toOrganizeDateIDStatic(DateManager.toMiladi(DateManager.getTodayDateForNotif(true))));
        // Rows keyed -1 are cancelled reminders (onUpdate); they go before the new set is stored,
        // or the home screen would keep scheduling another set.
        mDataBase myDB = new mDataBase(context);
        myDB.createDB();
        myDB.getWritableDatabase().delete("tbl_Notif", mDataBase.ColNotifKey + " = ?", new String[]{"-1"});
        myDB.close();
        WeekComputing();
    }

    public void WeekComputing() {
        List<weekmodel> list = nValue.getGlobal().getWm();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                int weekDateID = Integer.parseInt(DateManager.toOrganizeDateIDStatic(list.get(i).getDate()));
                // The comparison is strictly greater, so a week whose date equals today is not
                // scheduled.
                if (weekDateID > todayDateID) {
                    setNotif(list.get(i).getDate(), list.get(i).getWeekNo());
                }
            }
        }
    }

    public void setNotif(String weekDate, int weekNo) {
        // A date containing "/" is split on "/", and any other date on "-". The first three parts
        // are read as year, month and day, and a non-numeric part makes parseInt throw.
        boolean isMiladi = weekDate.contains("/");
        year = Integer.parseInt(weekDate.split(isMiladi ? "/" : "-")[0]);
        month = Integer.parseInt(weekDate.split(isMiladi ? "/" : "-")[1]);
        day = Integer.parseInt(weekDate.split(isMiladi ? "/" : "-")[2]);
        Miladi = new int[]{year, month, day};
        // The date is rebuilt with "/" before toOrganizeDateIDStatic, so both separator forms
        // yield the same id.
        String NotifID = year + "/" + month + "/" + day;
        int notifId = Integer.parseInt(DateManager.toOrganizeDateIDStatic(NotifID));
        notifManager.setNotificationReminder(Miladi, 12, 0, notifId, String.valueOf(notifId));

        notifModel.setNotifId(notifId);
        notifModel.setName("برای اطلاع از وضعیت جنین در این هفته، کلیک کن");
        notifModel.setDate(year + "/" + month + "/" + day);
        notifModel.setText("شروع هفته ی " + weekNo + " ام ");
        // The time column carries the week number as text.
        notifModel.setTime(String.valueOf(weekNo));
        InsertNotif(context, notifModel);
    }

    /**
     * Opens the database, maps the model onto the tbl_Notif columns and inserts one row. Both
     * result callbacks are empty, so nothing here reacts to the outcome.
     */
    public void InsertNotif(Context context, NotifModel notifModel) {
        mDataBase myDB = new mDataBase(context);
        myDB.createDB();
        ContentValues values = new ContentValues();
        values.put(mDataBase.ColNotifKey, notifModel.getNotifId());
        values.put(mDataBase.ColTitle, notifModel.getName());
        values.put(mDataBase.ColDate, notifModel.getDate());
        values.put(mDataBase.ColTime, notifModel.getTime());
        values.put(mDataBase.ColDesc, notifModel.getText());
        myDB.insert("tbl_Notif", values, new dbResults() {
            @Override
            public void onSuccessed() {

            }

            @Override
            public void onError() {

            }
        });
        myDB.close();
    }

    /**
     * The statement has no WHERE clause, so it writes id into the key column of every row; with -1
     * it marks every stored reminder for the delete in the constructor.
     */
    public void onUpdate(Context context, String name, int id) {
        mDataBase myDB = new mDataBase(context);
        String command = "UPDATE tbl_Notif SET " + mDataBase.ColNotifKey + " = " + id;
        SQLiteDatabase dataB = myDB.getWritableDatabase();
        dataB.execSQL(command);
        myDB.close();

    }

    /**
     * Leaves every field unset, so only InsertNotif and onUpdate, which take their own Context,
     * work on such an instance.
     */
    public RemindPregnancyWeek() {

    }
}
