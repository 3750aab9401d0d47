/*
 * A small local replacement of the app's backend, for the start command and tests: the dates it
 * writes. Forum timestamps are Shamsi "y٫m٫d HH:mm" (U+066B, unpadded day parts, as the app's day
 * keys); consultation and sync dates are Gregorian "yyyy-MM-dd".
 */
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class Dates {

    private Dates() {
    }

    /** Gregorian to Shamsi {y, m, d} (the usual arithmetic conversion). */
    static int[] toShamsi(LocalDate g) {
        int gy = g.getYear(), gm = g.getMonthValue(), gd = g.getDayOfMonth();
        int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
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

    /** Forum timestamp of now: Shamsi date with U+066B separators, then HH:mm. */
    static String forumNow() {
        LocalDateTime now = LocalDateTime.now();
        int[] s = toShamsi(now.toLocalDate());
        return s[0] + "\u066b" + s[1] + "\u066b" + s[2] + " " + now.format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    /** Gregorian "yyyy-MM-dd HH:mm" of now (consultation messages). */
    static String gregorianNow() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** A date the app posts as "y/m/d" (forum/setProfile2's birthday) in the backend's "yyyy-MM-dd". */
    static String gregorian(String ymd) {
        String[] p = ymd.split("[/-]");
        return p.length < 3 ? ymd : String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
    }

    static String gregorianToday() {
        return LocalDate.now().toString();
    }
}
