/*
 * Puts the app into the state of a registered user by writing the profile row and the preferences
 * directly. It then launches the app against a fresh server built from the given seed and waits
 * for the home screen. Callers must stop the returned server, as CalendarTest does in its @After
 * method.
 */
package com.rallatia.liommadar;

import android.content.ContentValues;
import android.content.Context;

import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;

import org.robolectric.RuntimeEnvironment;

import host.AppHost;
import server.Seed;
import server.Server;

/**
 * Test fixture: a user who passed the onboarding (stored as FragGetInfo.OnFinish stores it, last period
 * 60 days ago) and saw the guided tours, started against a fresh local server and waited to the home screen.
 */
public class AtHome {

    public static Server start(Seed seed) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Today's Gregorian date minus 60 days, in the stored date form.
        String pLast = DateManager.toOrganizeDate(DateManager.counter(DateManager.TodayMiladi(context), -60));
        mDataBase db = new mDataBase(context);
        db.createDB();
        ContentValues values = new ContentValues();
        values.put(mDataBase.ColID, 1);
        values.put(mDataBase.ColCountry, "IR");
        values.put(mDataBase.ColName, "مریم");
        values.put(mDataBase.ColMaritalStatus, "married");
        values.put(mDataBase.ColBirthDate, "1376/1/1");
        values.put(mDataBase.ColpLast_time, pLast);
        values.put(mDataBase.ColPassword, "");
        // 280 days after the last period, which is 220 days after today.
        values.put(mDataBase.ColDeliveryDate, DateManager.toOrganizeDate(DateManager.counter(pLast, 280)));
        db.insert("tbl_User_Properties", values, new dbResults() {
            @Override public void onSuccessed() { }
            @Override public void onError() { }
        });
        mLocalData.setName(context, "مریم");
        // Written before launch so that the starting app already sees the onboarding and the help
        // tours as done.
        mLocalData.setAppLang(context, "IR");
        mLocalData.setUserInfo(context, true);
        mLocalData.SetHelpMain(context, true);
        mLocalData.SetHelpForum(context, true);
        mLocalData.SetHelpEntertainment(context, true);
        Server server = AppHost.launch(seed);
        // 6000 ms of simulated time lets startup settle on the home screen.
        AppHost.pass(6000);
        return server;
    }
}
