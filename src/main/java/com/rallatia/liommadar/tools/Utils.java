package com.rallatia.liommadar.tools;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Main.Calander.CalculateDayStatus;
import com.rallatia.liommadar.Setting.CustomTimerPicker.utils.PersianCalendarUtils;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.UserData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the Shamsi month grid (getDays) and formats its labels.
 */
public class Utils {

    private static final char[] PERSIAN_DIGITS = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
    private static Utils instance;

    private final Context context;
    private boolean yearWarnShown = false;
    /**
     * True while CalculateDayStatus runs: the months it loads through getDays come back without
     * a nested calculation.
     */
    private boolean calculating = false;

    private Utils(Context context) {
        this.context = context;
    }

    public static Utils getInstance(Context context) {
        if (instance == null)
            instance = new Utils(context.getApplicationContext());
        return instance;
    }

    /**
     * Today in the Shamsi calendar, a new object on every call (callers change it).
     */
    public PersianDate getToday() {
        Calendar calendar = Calendar.getInstance();
        return (PersianDate) new PersianDate().initGrgDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The days of one Shamsi month: offset 0 is the current month, 1 the month before, -1 the
     * month after. Each day has its weekday, its label, and isToday; when a last-period date is
     * stored, CalculateDayStatus then sets the cycle and pregnancy flags (and saves them in
     * tbl_Specifications).
     */
    public List<DayEntity> getDays(int offset) {
        PersianDate today = getToday();
        int a = today.getMonth() - offset - 1;
        int year = today.getYear() + Math.floorDiv(a, 12);
        int month = Math.floorMod(a, 12) + 1;
        int monthDays = month <= 6 ? 31 : month <= 11 ? 30 : PersianCalendarUtils.isPersianLeapYear(year) ? 30 : 29;

        List<DayEntity> days = new ArrayList<>();
        com.rallatia.liommadar.Setting.PersianDate weekday = new com.rallatia.liommadar.Setting.PersianDate();
        for (int i = 1; i <= monthDays; i++) {
            DayEntity day = new DayEntity();
            day.setPersianDate(new PersianDate(year, month, i));
            int[] miladi = new com.rallatia.liommadar.Setting.DateMiladi().toGregorian(year, month, i);
            day.setDayOfWeek(weekday.initGrgDate(miladi[0], miladi[1], miladi[2]).getDayOfWeek());
            day.setNum(formatNumber(i));
            day.setToday(year == today.getYear() && month == today.getMonth() && i == today.getDayOfMonth());
            days.add(day);
        }

        if (!calculating) {
            UserData userData = new UserData();
            new DataBaseAccess().setUserProperties(context, userData);
            if (userData.getpLast_time() != null && !userData.getpLast_time().equals("")) {
                calculating = true;
                try {
                    new CalculateDayStatus(context, this, days, false);
                } finally {
                    calculating = false;
                }
            }
        }
        return days;
    }

    /**
     * The Shamsi month name of the date, "فروردین" for month 1.
     */
    public String getMonthName(PersianDate persianDate) {
        return DateManager.MonthNames(persianDate.getMonth());
    }

    public String month(PersianDate persianDate) {
        return getMonthName(persianDate);
    }

    /**
     * The number in Persian digits when those are selected, otherwise as it is.
     */
    public String formatNumber(int number) {
        String text = String.valueOf(number);
        if (!isPersianDigitSelected())
            return text;
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray())
            builder.append(Character.isDigit(c) ? PERSIAN_DIGITS[c - '0'] : c);
        return builder.toString();
    }

    /**
     * Persian digits go with the Persian interface (any language but "en").
     */
    public boolean isPersianDigitSelected() {
        return !mLocalData.getLanguage(context).equals("en");
    }

    /**
     * Shows the month title and its year in the header view, "فروردین ۱۴۰۳".
     */
    public void setActivityTitleAndSubtitle(Context context, String title, String subtitle, View view) {
        ((TextView) view).setText(title + " " + subtitle);
    }

    public void clearYearWarnFlag() {
        yearWarnShown = false;
    }

    /**
     * Once until clearYearWarnFlag, tells the user the grid shows a year other than the current.
     */
    public void checkYearAndWarnIfNeeded(int year) {
        if (!yearWarnShown && year != getToday().getYear()) {
            yearWarnShown = true;
            MainActivity.getGlobal().showSnackBar("normal", "تقویم سال " + formatNumber(year), 1500);
        }
    }

    public void setFontAndShape(TextView textView) {
        Setting.setTypeFace(textView);
    }
}
