/*
 * Builds date ranges from a start date (lastTime), a cycle value and a cycle length, collecting
 * the results in datesList. The constructor starts the chain: onNextDate advances the window by
 * length days, calLimits splits the remaining days into fertile and lead-in counts, and limits or
 * genderLimits turns those counts into StringDates. In normal mode, limits recurses through
 * onNextDate to cover six consecutive windows. In gender mode, genderLimits lists the fertile days
 * of the first window only. Dates are stored as shamsi strings and converted to miladi for
 * arithmetic.
 */
package com.rallatia.liommadar.Main.Tools.Gender;

import android.content.Context;

import com.rallatia.liommadar.Main.Tools.Tokhmak.StringDates;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar._Core.Status.dValue;
import com.rallatia.liommadar.tools.DayEntity;
import com.rallatia.liommadar.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class _toolCalculator {
    String currentDate;
    List<StringDates> datesList = new ArrayList<>();
    Context context;
    List<DayEntity> days;
    int cycle, length;
    int pms, wBeforePmsCounter, wBeforeFertility;
    String nextDate;
    String nextPeriod;
    String currentEndDate;
    String lastTime;
    boolean isGender;
    private Utils utils;

    int counter = 0, fertilityConter;

    public _toolCalculator(Context context, List<DayEntity> days, int cycle, int length, String lastTime, boolean isGender, Utils utils) {
        this.days = days;
        this.cycle = cycle;
        this.length = length;
        this.lastTime = lastTime;
        this.context = context;
        this.isGender = isGender;
        this.utils = utils;
        // pms and wBeforePmsCounter are both fixed at 5, so calLimits effectively subtracts cycle
        // + 10 from length.
        pms = 5;
        wBeforePmsCounter = 5;
        dValue.getGlobal().resetFlags();

        // Must come last, since onNextDate reads length, cycle and isGender assigned above.
        onNextDate(lastTime);
    }

    public void onNextDate(String date) {

        // Counts processed windows. limits stops recursing once this reaches 6.
        counter++;
        currentDate = date;
        nextDate = DateManager.toShamsi(DateManager.counter(DateManager.toMiladi(date), length));
        // The window ends the day before the next one starts. For example, length 28 puts nextDate
        // 28 days after date and currentEndDate 27 days after it.
        currentEndDate = DateManager.toShamsi(DateManager.counter(DateManager.toMiladi(nextDate), -1));

        calLimits();


    }

    public void calLimits() {
        // Days left for the fertile span are length − (cycle + 10), capped at 9, and any excess
        // over 9 becomes wBeforeFertility. With length 28 and cycle 5: 13 days, giving 9 fertile
        // days and 4 before them. With length 22: 7 fertile days and 0 before. A result of zero or
        // less gives fertilityConter ≤ 0.
        if (length - (cycle + pms + wBeforePmsCounter) == 9) {
            fertilityConter = 9;
            wBeforeFertility = 0;
        } else if (length - (cycle + pms + wBeforePmsCounter) < 9) {
            fertilityConter = length - (cycle + pms + wBeforePmsCounter);
            wBeforeFertility = 0;
        } else {
            fertilityConter = 9;
            wBeforeFertility = length - (cycle + pms + wBeforePmsCounter + 9);
        }


        if (!isGender) {
            limits();
        } else {
            genderLimits();
        }


    }

    public void limits() {
        // The span starts cycle days after currentDate, shifted by wBeforeFertility. With length
        // 28 and cycle 5 it starts 9 days in, ends fertilityConter − 1 = 8 days later (day 17),
        // and PMS is set 5 days before that end (day 12).
        String startFertility = DateManager.counter(DateManager.toMiladi(currentDate), cycle);
        if (wBeforeFertility > 0) {
            startFertility = DateManager.counter(startFertility, wBeforeFertility);
        }
        String estatefertility = DateManager.counter(startFertility, fertilityConter - 1);
        String PMS = DateManager.counter(estatefertility, -5);
        StringDates dates = new StringDates(DateManager.toShamsi(startFertility), DateManager.toShamsi(estatefertility), DateManager.toShamsi(PMS), currentDate, currentEndDate);
        datesList.add(dates);
        // Gives six entries in total, because counter values 1 through 6 each add one entry before
        // recursion stops.
        if (counter < 6) {
            onNextDate(nextDate);
        }

    }

    public void genderLimits() {


        String startFertility = DateManager.counter(DateManager.toMiladi(currentDate), cycle);
        if (wBeforeFertility > 0) {
            startFertility = DateManager.counter(startFertility, wBeforeFertility);
        }

        // Adds one entry per fertile day: index 0 is the start date and every other index is start
        // + i. The entry at fertilityConter − 4 is tagged "hunderedPercent"; with 9 days that is
        // index 5. With four or fewer days no entry is tagged, because index 0 always takes the
        // first branch. With zero or negative fertilityConter nothing is added.
        for (int i = 0; i < fertilityConter; i++) {

            if (i == 0) {
                StringDates dates = new StringDates(DateManager.toShamsi(startFertility), "");
                datesList.add(dates);
            } else {
                String day = DateManager.counter(startFertility, i);

                StringDates dates;
                if (i == fertilityConter - 4) {
                    dates = new StringDates(DateManager.toShamsi(day), "hunderedPercent");
                } else {
                    dates = new StringDates(DateManager.toShamsi(day), "");
                }
                datesList.add(dates);

            }

        }

    }


    /**
     * Returns the live list. Any later onNextDate call appends to it.
     */
    public List<StringDates> datesList() {
        return datesList;
    }


}
