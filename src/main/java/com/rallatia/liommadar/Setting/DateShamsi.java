package com.rallatia.liommadar.Setting;

/**
 * Names of the Shamsi months.
 */
public class DateShamsi {

    public static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /**
     * Month 1 is Farvardin and 12 is Esfand.
     */
    public String persianMonth(int month) {
        return MONTH_NAMES[month - 1];
    }
}
