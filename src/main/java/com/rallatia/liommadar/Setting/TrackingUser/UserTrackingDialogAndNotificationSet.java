/*
 * Scans the tracking rows as soon as it is constructed. For each row with a non-empty tools name,
 * it may show a one-time dialog that opens that tool's fragment. While the local flag is unset, it
 * also schedules a reminder alarm through one shared UserTracking whose fields are overwritten
 * before each row's buildNotification.
 */
package com.rallatia.liommadar.Setting.TrackingUser;

import android.content.Context;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;

import java.util.ArrayList;
import java.util.List;

public class UserTrackingDialogAndNotificationSet {

    private List<UserTrackingModel> userTrackingModels;
    private DataBaseAccess dataBaseAccess;
    private Context context;
    private UserTracking userTracking;
    private String todayDate;
    private Setting setting;
    private int[] miladiDate;
    private boolean isNotifSet;
    private mDataBase db;

    public UserTrackingDialogAndNotificationSet(Context context) {
        dataBaseAccess = new DataBaseAccess();
        userTrackingModels = new ArrayList<>();
        setting = new Setting();
        this.context = context;
        miladiDate = new int[3];
        isNotifSet = false;
        db = new mDataBase(context);
        // Today's date, passed through toMiladi and organized the same way as row dates so that
        // CompareTwoDateMiladi compares like forms.
        todayDate = DateManager.toOrganizeDateStatic(
                DateManager.toMiladi(
                        DateManager.getTodayDateForNotif(true)
                )
        );
        userTracking = new UserTracking(context);
        setDialogTracking();
    }


    public void setDialogTracking() {
        dataBaseAccess.setUserTrackingModels(context,userTrackingModels);

        for (int i = 0; i < userTrackingModels.size(); i++) {
            String date = DateManager.toOrganizeDateStatic(userTrackingModels.get(i).getDate());

            String toolsName = userTrackingModels.get(i).getToolsName();

            if (!toolsName.equals("")) {
                // Only unfinished rows whose week is past the current week number qualify.
                if (userTrackingModels.get(i).getFinished() == 0
                        && userTrackingModels.get(i).getWeek() >= nValue.getGlobal().getWeekNo() + 1) {

                    int todayVsDate = setting.CompareTwoDateMiladi(todayDate, date);
                    int todayVs2Date = setting.CompareTwoDateMiladi(todayDate, DateManager.counter(date, 2));

                    // The dialog is shown when the comparison with date returns 0 or 1 and the one
                    // with date plus two days returns 0 or 2; finished is set first so later scans
                    // skip the row.
                    if ((todayVsDate == 0 || todayVsDate == 1) && (todayVs2Date == 0 || todayVs2Date == 2)) {
                        userTrackingModels.get(i).setFinished(1);
                        updateUserTrackingState(1, userTrackingModels.get(i).getId());

                        userTracking.setDialog(userTrackingModels.get(i).getDesc(), view -> {
                            MainActivity.getGlobal().FinishFragStartFrag(UserTrackingManager.getFragmentTracking(toolsName));
                            MainActivity.getGlobal().HideMessageBox();
                        }, "باشه");
                    }
                }
            }

            // Once any alarm is set, the flag turns true, and only cancelAllTracking clears it.
            if (!mLocalData.isNotifForUserTracking(context)) {
                if (!toolsName.equals("") && (setting.CompareTwoDateMiladi(todayDate, date) == 2 ||
                        setting.CompareTwoDateMiladi(todayDate, date) == 0)) {
                    String day = DateManager.counter(date, 1);
                    String space = day.contains("/") ? "/" : "-";
                    String[] split = day.split(space);
                    // setDate keeps a reference to this reused array, but buildNotification reads
                    // it immediately, so overwriting it for the next row is harmless.
                    miladiDate[0] = Integer.parseInt(split[0]);
                    miladiDate[1] = Integer.parseInt(split[1]);
                    miladiDate[2] = Integer.parseInt(split[2]);

                    // Fires at 17:40 on the day after the row's date, using the same request code
                    // that cancelAllTracking rebuilds.
                    userTracking.showFragment(toolsName).setTime(17, 40).setDate(miladiDate)
                            .buildNotification(userTrackingModels.get(i).getDesc()
                                    , Integer.parseInt(split[0] + split[1] + split[2] + "10"),
                                    false);
                    isNotifSet = true;
                }
            }
        }

        if (isNotifSet) {
            mLocalData.setNotifForUserTracking(context, true);
        }

        db.close();
    }

    private void updateUserTrackingState(int isFinished, int ID) {
        // Both values are ints, so concatenating them into the SQL is enough.
        String sql = "UPDATE " + mDataBase.UserTrackingTBl + " SET " + mDataBase.ColFinished + " = " + isFinished + " where " + mDataBase.ColID + " = " + ID;
        db.getWritableDatabase().execSQL(sql);
    }

}
