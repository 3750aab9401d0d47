/*
 * Schedules reminder notifications for slash-separated date strings and records each scheduled ID
 * in the notification table. Entries in notifModels act as slots by index: 0, 1 and 2 hold the
 * first reminder of three groups, 3, 4 and 5 the matching second reminder, and 6 one extra
 * reminder. An ID of -1 marks a slot as not yet scheduled. Each branch sets the slot's ID in
 * memory, writes it to the database through onUpdate, then schedules it with setNotif.
 */
package com.rallatia.liommadar.Main.Calander;

import android.content.Context;
import android.util.Log;

import com.rallatia.liommadar.Other.Reminders.AlarmManager.NotifManager;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DateMiladi;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.NotifModel;

import java.util.List;

public class RemindMonth {

    Context context;
    int[] Miladi;
    List<NotifModel> notifModels;

    /**
     * The context is used both for the database helper and for NotifManager.
     */
    public RemindMonth(Context context, List<NotifModel> notifModels) {
        this.context = context;
        this.notifModels = notifModels;
    }

    /**
     * Leaves context and notifModels unset, so the Set methods and setHunderedPercent need the
     * two-argument constructor.
     */
    public RemindMonth() {

    }

    /**
     * Converts the date with DateMiladi.toGregorian, keeps the result in Miladi, and passes it to
     * NotifManager under notifId.
     */
    public void setNotif(int y, int m, int d, String title, int notifId) {
        this.Miladi = new DateMiladi().toGregorian(y, m, d);

        // reminder fires at 13:56
        new NotifManager(context).setNotificationReminder(Miladi, 13, 56, notifId, title);
    }

    /**
     * Expects cppMonth as year/month/day parts separated by "/". A part that is not an integer
     * makes parseInt throw NumberFormatException.
     */
    public void SetPRNotifs(String cppMonth) {

        String[] ss = new Setting().textSeprator(cppMonth, "/");
        int y = Integer.parseInt(ss[0]);
        int m = Integer.parseInt(ss[1]);
        int d = Integer.parseInt(ss[2]);

        // Rebuilt from the parsed parts so that it can be turned into an integer date ID for
        // comparison.
        String stringDate = ss[0] + "/" + ss[1] + "/" + ss[2];

        // current date
        String[] cur = new Setting().textSeprator(nValue.getGlobal().getCurrentDate(), "/");
        // The current date comes from nValue in the same year/month/day form. Only its month and
        // day are used below.
        int cy = Integer.parseInt(cur[0]);
        int cm = Integer.parseInt(cur[1]);
        int cd = Integer.parseInt(cur[2]);


        // aval
        if (Integer.parseInt(DateManager.toOrganizeDateID(DateManager.getTodayDateForNotif(true))) < Integer.parseInt(DateManager.toOrganizeDateID(stringDate))
                && notifModels.get(0).getNotifId() == -1) {
            Log.e("aaaaaaaaaaaaaaaa", "notifFirst    :PR");
            // Appending 4 is string concatenation, not addition: a date ID of 123 gives 1234. The
            // result must still fit in an int for parseInt.
            notifModels.get(0).setNotifId(Integer.parseInt(DateManager.toOrganizeDateID(stringDate) + 4 + ""));
            // Written to the table before scheduling, so the row titled with this slot's name
            // holds the same ID as the alarm.
            onUpdate(context, notifModels.get(0).getName(), notifModels.get(0).getNotifId());
            setNotif(y, m, d, notifModels.get(0).getName(), notifModels.get(0).getNotifId());
        }
        // 2umi

        else if (notifModels.get(0).getNotifId() != -1) {

            if (cm == m) {
                if (d > cd) {
                    if (notifModels.get(3).getNotifId() == -1) {
                        Log.e("aaaaaaaaaaaaaaaa", "notifSecond    :PR");

                        // Derived from the date the same way as slot 0, so the same input date
                        // gives both slots the same ID.
                        notifModels.get(3).setNotifId(Integer.parseInt(DateManager.toOrganizeDateID(stringDate) + 4 + ""));
                        onUpdate(context, notifModels.get(3).getName(), notifModels.get(3).getNotifId());
                        setNotif(y, m, d, notifModels.get(3).getName(), notifModels.get(3).getNotifId());
                    }
                }
            }


        }
    }

    /**
     * Same flow as SetPRNotifs, with slot 1 for the first reminder and slot 4 for the second. The
     * nested ifs give the same conditions as the else-if there.
     */
    public void SetFRNotifs(String cppMonth) {

        String[] ss = new Setting().textSeprator(cppMonth, "/");
        int y = Integer.parseInt(ss[0]);
        int m = Integer.parseInt(ss[1]);
        int d = Integer.parseInt(ss[2]);

        String stringDate = ss[0] + "/" + ss[1] + "/" + ss[2];

        // current date
        String[] cur = new Setting().textSeprator(nValue.getGlobal().getCurrentDate(), "/");
        int cy = Integer.parseInt(cur[0]);
        int cm = Integer.parseInt(cur[1]);
        int cd = Integer.parseInt(cur[2]);
        // aval

        if (Integer.parseInt(DateManager.toOrganizeDateID(DateManager.getTodayDateForNotif(true))) < Integer.parseInt(DateManager.toOrganizeDateID(stringDate))
                && notifModels.get(1).getNotifId() == -1) {
            Log.e("aaaaaaaaaaaaaaaa", "notifFirst    :FR");
            notifModels.get(1).setNotifId(Integer.parseInt(DateManager.toOrganizeDateID(stringDate) + 4 + ""));
            onUpdate(context, notifModels.get(1).getName(), notifModels.get(1).getNotifId());
            setNotif(y, m, d, notifModels.get(1).getName(), notifModels.get(1).getNotifId());
            Log.e("aaaaaaaaaaaaa", y + "  " + m + "   " + d);
        }
        // 2umi

        else {
            if (notifModels.get(1).getNotifId() != -1) {
                if (notifModels.get(4).getNotifId() == -1) {


                    if (cm == m) {
                        if (d > cd) {
                            Log.e("aaaaaaaaaaaaaaaa", "notifSecond    :FR");

                            notifModels.get(4).setNotifId(Integer.parseInt(DateManager.toOrganizeDateID(stringDate) + 4 + ""));
                            onUpdate(context, notifModels.get(4).getName(), notifModels.get(4).getNotifId());
                            setNotif(y, m, d, notifModels.get(4).getName(), notifModels.get(4).getNotifId());
                        }
                    }
                }

            }
        }
    }

    /**
     * Same flow as SetPRNotifs, with slot 2 for the first reminder and slot 5 for the second.
     */
    public void SetPMSNotifs(String cppMonth) {

        String[] ss = new Setting().textSeprator(cppMonth, "/");
        int y = Integer.parseInt(ss[0]);
        int m = Integer.parseInt(ss[1]);
        int d = Integer.parseInt(ss[2]);

        String stringDate = ss[0] + "/" + ss[1] + "/" + ss[2];

        // current date
        String[] cur = new Setting().textSeprator(nValue.getGlobal().getCurrentDate(), "/");
        int cy = Integer.parseInt(cur[0]);
        int cm = Integer.parseInt(cur[1]);
        int cd = Integer.parseInt(cur[2]);
        // aval
        if (Integer.parseInt(DateManager.toOrganizeDateID(DateManager.getTodayDateForNotif(true))) < Integer.parseInt(DateManager.toOrganizeDateID(stringDate))
                && notifModels.get(2).getNotifId() == -1) {
            Log.e("aaaaaaaaaaaaaaaa", "notifFirst    :PMS");

            notifModels.get(2).setNotifId(Integer.parseInt(DateManager.toOrganizeDateID(stringDate) + 4 + ""));
            onUpdate(context, notifModels.get(2).getName(), notifModels.get(2).getNotifId());
            setNotif(y, m, d, notifModels.get(2).getName(), notifModels.get(2).getNotifId());
        }
        // 2umi

        else if (notifModels.get(2).getNotifId() != -1) {
            if (cm == m) {
                if (d > cd) {
                    if (notifModels.get(5).getNotifId() == -1) {
                        Log.e("aaaaaaaaaaaaaaaa", "notifSecond    :PMS");

                        notifModels.get(5).setNotifId(Integer.parseInt(DateManager.toOrganizeDateID(stringDate) + 4 + ""));
                        onUpdate(context, notifModels.get(5).getName(), notifModels.get(5).getNotifId());
                        setNotif(y, m, d, notifModels.get(5).getName(), notifModels.get(5).getNotifId());
                    }
                }
            }


        }
    }

    /**
     * Schedules only slot 6, under the same future-date and unset-slot check. It does not read the
     * current date and has no second reminder.
     */
    public void setHunderedPercent(String s) {
        String[] ss = new Setting().textSeprator(s, "/");
        int y = Integer.parseInt(ss[0]);
        int m = Integer.parseInt(ss[1]);
        int d = Integer.parseInt(ss[2]);
        String stringDate = ss[0] + "/" + ss[1] + "/" + ss[2];
        // aval
        if (Integer.parseInt(DateManager.toOrganizeDateID(DateManager.getTodayDateForNotif(true))) < Integer.parseInt(DateManager.toOrganizeDateID(stringDate))
                && notifModels.get(6).getNotifId() == -1) {
            notifModels.get(6).setNotifId(Integer.parseInt(DateManager.toOrganizeDateID(stringDate) + 4 + ""));
            onUpdate(context, notifModels.get(6).getName(), notifModels.get(6).getNotifId());
            setNotif(y, m, d, notifModels.get(6).getName(), notifModels.get(6).getNotifId());
        }
    }

    /**
     * Stores nid in the key column of every tbl_Notif row whose title equals name. If no row
     * matches, nothing changes. A fresh database helper is opened and closed on each call.
     */
    public void onUpdate(Context c, String name, int nid) {
        mDataBase base = new mDataBase(c);
        String ss = "UPDATE tbl_Notif SET " + mDataBase.ColNotifKey + " = ? where " + mDataBase.ColTitle + " = ?";
        base.getWritableDatabase().execSQL(ss, new Object[]{nid, name});
        base.close();
    }

}
