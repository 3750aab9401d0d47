/*
 * Builds 43 weekly entries from a start date, each with week number, date and converted date,
 * records each through UserTrackingManager and publishes the list through
 * nValue.getGlobal().setWm.
 */
package com.rallatia.liommadar.Main.Calander.PRegnancyWeeks;

import android.content.Context;

import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.TrackingUser.UserTrackingManager;
import com.rallatia.liommadar.Setting.nValue;

import java.util.ArrayList;
import java.util.List;

public class WeekCalculator {

    private String pLastTime;
    List<weekmodel> weekModels = new ArrayList<weekmodel>();

    private UserTrackingManager userTrackingManager;

    public WeekCalculator(String pLastTime , Context context) {
        this.pLastTime = pLastTime;
        userTrackingManager = new UserTrackingManager(context);
        // A null or empty start date skips the calculation, so the list stays empty and nothing is
        // published.
        if (pLastTime != null && pLastTime.length() > 0)
            onCalculate();


    }

    public void onCalculate() {
        int counter;

        for (int i = 0; i < 43; i++) {
            // Week i+1 is offset i*7 days from the start date; e.g. i = 2 gives 14 days and week
            // number 3.
            counter = i * 7;

            String strDate = DateManager.counter(pLastTime, counter);


            weekModels.add(new weekmodel(i + 1, strDate, DateManager.toOrganizeDateStatic(DateManager.toShamsi(strDate))));
            userTrackingManager.setUserTracking(i + 1, strDate);


        }
        nValue.getGlobal().setWm(weekModels);


    }

}
