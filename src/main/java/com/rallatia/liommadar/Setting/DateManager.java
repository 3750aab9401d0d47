package com.rallatia.liommadar.Setting;

import android.content.Context;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Date strings of the app. A Shamsi or Gregorian date is "year/month/day" without zero padding
 * (1403/1/5, 2024/3/24); the organized form is zero padded so it sorts as text, Shamsi with "/"
 * (1403/01/05) and Gregorian with "-" as the server writes it (2024-03-24), and the ID form is its
 * digits (14030105) so it compares as an int. Inputs may use "/" or "-".
 */
public class DateManager {

    /**
     * Today in the Shamsi calendar. Not alphabetic: "1403/1/5". Alphabetic: "5 فروردین 1403".
     * Alphabetic with month set: yearMonth is "year@@month" and the result is that month's name
     * and year, "فروردین 1403". yearMonth is not read otherwise ("-1").
     */
    public static String getTodayDate(boolean alphabetic, boolean month, String yearMonth) {
        if (alphabetic && month) {
            String[] split = yearMonth.split("@@");
            return MonthNames(Integer.parseInt(split[1].trim())) + " " + Integer.parseInt(split[0].trim());
        }
        int[] today = todayShamsi();
        if (alphabetic)
            return getTodayDate(today[0], today[1], today[2]);
        return today[0] + "/" + today[1] + "/" + today[2];
    }

    /**
     * A Shamsi date in words: (1403, 1, 5) gives "5 فروردین 1403".
     */
    public static String getTodayDate(int year, int month, int day) {
        return day + " " + MonthNames(month) + " " + year;
    }

    /**
     * Today in the Shamsi calendar: true gives "1403/1/5", false gives the day key "140315" (the
     * unpadded parts joined, as tbl_Events ids are built).
     */
    public static String getTodayDateForNotif(boolean withSlash) {
        int[] today = todayShamsi();
        if (withSlash)
            return today[0] + "/" + today[1] + "/" + today[2];
        return "" + today[0] + today[1] + today[2];
    }

    /**
     * Shamsi "1403/12/30" (or "1403-12-30") to Gregorian "2025/3/20". Empty gives empty.
     */
    public static String toMiladi(String shamsi) {
        int[] date = splitDate(shamsi);
        if (date == null)
            return "";
        int[] miladi = new DateMiladi().toGregorian(date[0], date[1], date[2]);
        return miladi[0] + "/" + miladi[1] + "/" + miladi[2];
    }

    /**
     * Gregorian "2025-03-20" (or "2025/3/20", a time after a space is ignored) to Shamsi
     * "1403/12/30". Empty gives empty.
     */
    public static String toShamsi(String miladi) {
        int[] date = splitDate(miladi);
        if (date == null)
            return "";
        int[] shamsi = new PersianDate().toJalali(date[0], date[1], date[2]);
        return shamsi[0] + "/" + shamsi[1] + "/" + shamsi[2];
    }

    /**
     * Zero pads month and day: "1403/1/5" and "1403-1-5" give "1403/01/05"; a Gregorian year
     * (from 1700) takes "-": "2024/3/5" gives "2024-03-05". Empty gives empty.
     */
    public static String toOrganizeDate(String date) {
        int[] d = splitDate(date);
        if (d == null)
            return "";
        String sep = d[0] >= 1700 ? "-" : "/";
        return d[0] + sep + pad(d[1]) + sep + pad(d[2]);
    }

    public static String toOrganizeDateStatic(String date) {
        return toOrganizeDate(date);
    }

    /**
     * The organized date's digits: "1403/1/5" gives "14030105", so later dates give larger ints.
     */
    public static String toOrganizeDateID(String date) {
        return toOrganizeDate(date).replace("/", "").replace("-", "");
    }

    public static String toOrganizeDateIDStatic(String date) {
        return toOrganizeDateID(date);
    }

    public static String toOrganizeDateIDWizard(String date) {
        return toOrganizeDateID(date);
    }

    /**
     * The Gregorian date days after (negative: before) the given one: counter("2024/3/20", 280)
     * gives "2024/12/25". The date may also be Date.toString() text.
     */
    public static String counter(String miladi, int days) {
        Calendar calendar = Calendar.getInstance();
        int[] date = splitDate(miladi);
        if (date == null) {
            try {
                calendar.setTime(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(miladi.trim()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else
            calendar = new GregorianCalendar(date[0], date[1] - 1, date[2]);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Number of days between two Shamsi dates, whatever their order (always 0 or more).
     */
    public static int dateDifference(String shamsiFrom, String shamsiTo) {
        int[] from = splitDate(shamsiFrom), to = splitDate(shamsiTo);
        int[] gFrom = new DateMiladi().toGregorian(from[0], from[1], from[2]);
        int[] gTo = new DateMiladi().toGregorian(to[0], to[1], to[2]);
        long a = new GregorianCalendar(gFrom[0], gFrom[1] - 1, gFrom[2]).getTimeInMillis();
        long b = new GregorianCalendar(gTo[0], gTo[1] - 1, gTo[2]).getTimeInMillis();
        return (int) Math.round(Math.abs(b - a) / 86400000d);
    }

    /**
     * The current Shamsi year, e.g. 1403.
     */
    public static int currentYear(Context context) {
        return todayShamsi()[0];
    }

    /**
     * The current Shamsi month, 1 (Farvardin) to 12 (Esfand).
     */
    public static int currentMonth(Context context) {
        return todayShamsi()[1];
    }

    /**
     * The twelve Shamsi month names, Farvardin first.
     */
    public static String[] MonthNames(Context context) {
        return DateShamsi.MONTH_NAMES.clone();
    }

    /**
     * The name of Shamsi month 1 to 12.
     */
    public static String MonthNames(int month) {
        return new DateShamsi().persianMonth(month);
    }

    /**
     * Today in the Gregorian calendar as "2024-03-20", the server's date form.
     */
    public static String TodayMiladi(Context context) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Fills list[start..max-1] with prefix + (index + offset) + suffix and returns it; the labels
     * are also added to numArrayList. With offset 2 and suffix " روز" the first label is "2 روز".
     * A max of 0 returns list unchanged.
     */
    public static String[] generateNumbers(int start, int max, String[] list, List<String> numArrayList, int offset, String prefix, String suffix) {
        for (int i = start; i < max; i++) {
            list[i] = prefix + (i + offset) + suffix;
            numArrayList.add(list[i]);
        }
        return list;
    }

    /**
     * Min and max are set before the labels because NumberPicker checks the array length against
     * the current range.
     */
    public void createNumPickerWithStringVals(NumberPicker picker, int min, int max, String[] values) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(values);
    }

    private static int[] todayShamsi() {
        Calendar calendar = Calendar.getInstance();
        return new PersianDate().toJalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * {year, month, day} of a "y/m/d" or "y-m-d" date; text after a space or "T" (a time) is
     * dropped. Null when the text does not start with a number.
     */
    private static int[] splitDate(String date) {
        if (date == null)
            return null;
        String d = date.trim();
        if (d.length() == 0 || !Character.isDigit(d.charAt(0)))
            return null;
        d = d.split("[ T]")[0];
        String[] parts = d.split(d.contains("/") ? "/" : "-");
        return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim())};
    }
}
