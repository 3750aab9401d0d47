package com.rallatia.liommadar.Setting;

/**
 * A Shamsi date (year, month, day of month) and its weekday, with the Gregorian to Shamsi
 * conversion. com.rallatia.liommadar.tools.PersianDate, the month grid's date, is this class.
 */
public class PersianDate {

    public static final String[] DAY_NAMES = {"شنبه", "یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};

    private int year;
    private int month;
    private int dayOfMonth;
    /**
     * 0 is Saturday (shanbe), the first day of the Persian week, and 6 is Friday.
     */
    private int dayOfWeek;

    public PersianDate() {
    }

    public PersianDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    /**
     * Converts a Gregorian year, month and day to {year, month, day} in the Shamsi calendar, e.g.
     * 2025/3/20 gives {1403, 12, 30} and 2024/3/20 gives {1403, 1, 1}.
     */
    public int[] toJalali(int gy, int gm, int gd) {
        int[] sumDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        long days = 355666 + (365L * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400) + gd + sumDays[gm - 1];
        long jy = -1595 + (33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm, jd;
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new int[]{(int) jy, jm, jd};
    }

    /**
     * Sets this date from a Gregorian year, month and day: the Shamsi fields and the weekday.
     */
    public PersianDate initGrgDate(int gy, int gm, int gd) {
        int[] jalali = toJalali(gy, gm, gd);
        year = jalali[0];
        month = jalali[1];
        dayOfMonth = jalali[2];
        java.util.Calendar calendar = new java.util.GregorianCalendar(gy, gm - 1, gd);
        // Calendar.SATURDAY is 7, SUNDAY is 1: Saturday becomes 0, Sunday 1, ... Friday 6.
        dayOfWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK) % 7;
        return this;
    }

    /**
     * The Persian name of the weekday set by initGrgDate, "شنبه" for Saturday.
     */
    public String dayName() {
        return DAY_NAMES[dayOfWeek];
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }
}
