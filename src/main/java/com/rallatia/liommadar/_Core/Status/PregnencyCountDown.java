/*
 * Works out how far along a pregnancy is from a start date. It publishes the day count, week
 * number and day-in-week position on nValue's global object, and a static helper rounds floats.
 */
package com.rallatia.liommadar._Core.Status;

import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.nValue;

public class PregnencyCountDown {
    int weekNo;
    int dayNo;
    int todayPos;
    public PregnencyCountDown(String last) {
        // A null date, a date starting with "0" or an empty string leaves every field and global
        // value untouched.
        if (last == null || last.startsWith("0"))
            return;
        if (last.length() > 0) {
            ///calcul day no
            String lastDay = DateManager.toShamsi(last);
            String today = DateManager.toOrganizeDate(DateManager.getTodayDateForNotif(true));
            dayNo = DateManager.dateDifference(lastDay, today);

            // Integer division happens before Math.round, so 20 days gives week 2 and position 6,
            // while 21 days gives week 3 and position 0, which is turned into 7.
            weekNo = Math.round(dayNo / 7);
            todayPos = dayNo % 7;
            if (todayPos==0){
                todayPos=7;
            }
            if (weekNo < 41) {
                nValue.getGlobal().setDayNo(dayNo);
                nValue.getGlobal().setWeekNo(weekNo);
                nValue.getGlobal().setToDayPos(todayPos);

            } else {
                nValue.getGlobal().setDayNo(-1);
                nValue.getGlobal().setWeekNo(-1);

            }
        }

    }
     public static int math(float wlslk){

         // Adds 0.5 and truncates, but an exact half is truncated without the 0.5, so 2.5 gives 2,
         // 2.6 gives 3 and 2.4 gives 2.
         int wlslk_int = (int)(wlslk+(float)0.5);
         if((wlslk+(float)0.5-wlslk_int)%2==0)
         {
             wlslk_int = (int)wlslk;
         }
        return wlslk_int;
     }
}
