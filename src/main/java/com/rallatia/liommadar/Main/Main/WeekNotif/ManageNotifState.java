/*
 * Applies a notification state code on a background ThreadManager task: 0 cancels the week
 * reminders, 1 starts a RemindPregnancyWeek, and any other value cancels first and then starts
 * one. The constructor calls setNotif, so creating an instance is enough to apply the state.
 */
package com.rallatia.liommadar.Main.Main.WeekNotif;

import android.content.Context;

import com.rallatia.liommadar.Main.Main.RemindPregnancyWeek;
import com.rallatia.liommadar.Other.Reminders.AlarmManager.NotifManager;
import com.rallatia.liommadar.Setting.ThreadManage.ThreadManager;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.NotifModel;

import java.util.ArrayList;
import java.util.List;

public class ManageNotifState {
    int state;
    Context context;

    public ManageNotifState(Context context, int state) {
        this.state = state;
        this.context = context;

        setNotif(state);
    }

    public void setNotif(int state) {
        // The branches run inside the ThreadManager task, so the caller can continue before
        // cancelling or rescheduling has finished.
        new ThreadManager(() -> {
            if (state == 0) {
                cancelNotification();
            } else if (state == 1) {
                new RemindPregnancyWeek(context);

            } else {
                cancelNotification();
                new RemindPregnancyWeek(context);
            }
        });
    }

    /**
     * Hands an empty list to DataBaseAccess.setNotifList and calls RemindPregnancyWeek.onUpdate
     * with an empty string and -1. It then passes each listed id other than -1 to
     * NotifManager.setNotif with true. The loop only sees entries that setNotifList put into the
     * list.
     */
    private void cancelNotification() {
        List<NotifModel> notifList = new ArrayList<>();
        new DataBaseAccess().setNotifList(context, notifList);
        new RemindPregnancyWeek().onUpdate(context, "", -1);
        for (int i = 0; i < notifList.size(); i++) {
            if (notifList.get(i).getNotifId() != -1) {
                new NotifManager(context).setNotif(notifList.get(i).getNotifId(), true);

            }
        }

    }
}
