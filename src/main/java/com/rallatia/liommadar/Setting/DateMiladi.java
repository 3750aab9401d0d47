package com.rallatia.liommadar.Setting;

import java.util.Date;

/**
 * Shamsi to Gregorian conversion.
 */
public class DateMiladi {

    /**
     * Converts a Shamsi year, month and day to {year, month, day} in the Gregorian calendar, e.g.
     * 1403/12/30 gives {2025, 3, 20} and 1404/1/1 gives {2025, 3, 21}.
     */
    public int[] toGregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668 + (365L * jy) + ((jy / 33) * 8) + (((jy % 33) + 3) / 4) + jd
                + ((jm < 7) ? (jm - 1) * 31 : ((jm - 7) * 30) + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365)
                days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || (gy % 400 == 0);
        int[] monthDays = {0, 31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm;
        for (gm = 1; gm < 13 && gd > monthDays[gm]; gm++)
            gd -= monthDays[gm];
        return new int[]{(int) gy, gm, gd};
    }

    /**
     * The distance between two moments in milliseconds, always positive whatever their order.
     */
    public long mPrintDifferenceFormatMilliAbs(Date startDate, Date endDate) {
        return Math.abs(endDate.getTime() - startDate.getTime());
    }
}
