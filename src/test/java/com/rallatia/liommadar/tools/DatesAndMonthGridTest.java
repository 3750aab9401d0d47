/*
 * Exercises the Shamsi–Gregorian conversions of DateManager around the leap year 1403, and the
 * month grid that Utils.getDays builds from the last-period date stored in tbl_User_Properties.
 */
package com.rallatia.liommadar.tools;

import android.content.ContentValues;
import android.content.Context;

import com.rallatia.liommadar.Setting.CustomTimerPicker.utils.PersianCalendarUtils;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatesAndMonthGridTest {

    @Test
    public void convertsBothWaysAcrossAJalaliLeapYear() {
        assertTrue(PersianCalendarUtils.isPersianLeapYear(1403));
        assertFalse(PersianCalendarUtils.isPersianLeapYear(1402));
        // 1403 is leap, so its last month has a 30th day, the day before 1404/1/1.
        assertEquals("2025/3/20", DateManager.toMiladi("1403/12/30"));
        assertEquals("1403/12/30", DateManager.toShamsi("2025/3/20"));
        assertEquals("1404/1/1", DateManager.toShamsi("2025/3/21"));
        // 1402 is not leap, so that year ends on the 29th.
        assertEquals("1402/12/29", DateManager.toShamsi("2024/3/19"));
        assertEquals("1402/12/10", DateManager.toShamsi("2024/2/29"));
        // The last month of 1403 has 30 days, so its 1st is 30 days before 1404/1/1.
        assertEquals(30, DateManager.dateDifference("1403/12/1", "1404/1/1"));
        // 280 days on from 2024/3/20: 11 days reach the end of March, April through November add
        // 244 for day 255 on 30 November, and 25 more land on 25 December.
        assertEquals("2024/12/25", DateManager.counter("2024/3/20", 280));
    }

    @Test
    public void monthGridFlagsPregnancyWeeksFromTheStoredLastPeriod() {
        Context context = RuntimeEnvironment.getApplication();
        Utils utils = Utils.getInstance(context);
        PersianDate today = utils.getToday();
        // the wizard's row: last period on the 1st of this Shamsi month, due 280 days later
        String pLast = DateManager.toOrganizeDate(DateManager.toMiladi(today.getYear() + "/" + today.getMonth() + "/1"));
        mDataBase db = new mDataBase(context);
        db.createDB();
        ContentValues values = new ContentValues();
        values.put(mDataBase.ColID, 1);
        values.put(mDataBase.ColpLast_time, pLast);
        values.put(mDataBase.ColDeliveryDate, DateManager.toOrganizeDate(DateManager.counter(pLast, 280)));
        db.insert("tbl_User_Properties", values, new dbResults() {
            @Override public void onSuccessed() { }
            @Override public void onError() { }
        });

        List<DayEntity> days = utils.getDays(0);

        // Months 1–6 have 31 days and 7–11 have 30; month 12 has 29 or 30 depending on the leap
        // year, so its size is not pinned.
        assertEquals(today.getMonth() <= 6 ? 31 : today.getMonth() <= 11 ? 30 : days.size(), days.size());
        assertEquals(1, days.get(0).getPersianDate().getDayOfMonth());
        assertTrue(days.get(0).isStartWeek());
        // With the last period on day 1, indexes 0–6 form week 1, index 7 starts week 2, and index
        // 21 (day 22) falls in week 4.
        assertEquals(1, days.get(0).getWeekNo());
        assertEquals(1, days.get(6).getWeekNo());
        assertTrue(days.get(7).isStartWeek());
        assertEquals(2, days.get(7).getWeekNo());
        assertEquals(4, days.get(21).getWeekNo());
        assertEquals(1, days.stream().filter(DayEntity::isToday).count());
    }
}
