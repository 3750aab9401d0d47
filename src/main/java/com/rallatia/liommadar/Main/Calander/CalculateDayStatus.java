/*
 * Computes period, fertility and PMS phase flags for a shown month of Persian-calendar days and
 * stores them per date in tbl_Specifications. The constructor loads the user settings and the
 * stored rows, sizes the phases through calLimits, then runs onStart. onStart walks day by day,
 * first through earlier months starting at the last period and then through the shown month. For
 * each day newCal copies a stored row when one matches the date; otherwise calculateDatas or
 * calculateDatesPregnancy derives the flags and saves them through addinDB or addPregnancyInDB.
 * Phase progress lives in the global nValue counters and in the last state persisted by mLocalData
 * ("pr", "wbf", "f", "wbp", "pm"), so each result depends on the days handled before it, including
 * in earlier runs.
 */
package com.rallatia.liommadar.Main.Calander;

import android.content.ContentValues;
import android.content.Context;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.Status.OnResetFlags;
import com.rallatia.liommadar._Core.Status.Specifications;
import com.rallatia.liommadar._Core.Status.dValue;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar.tools.DayEntity;
import com.rallatia.liommadar.tools.PersianDate;
import com.rallatia.liommadar.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * All computation runs inside the constructor; on return the passed days carry flags read from
 * stored rows or derived here and saved.
 */
public class CalculateDayStatus {

    Context context;
    /**
     * The shown month's days; onStart points days at an earlier month during catch-up and sets it
     * back to this list afterwards.
     */
    List<DayEntity> mainDays;
    /**
     * Organized Shamsi date of the day being processed; onStart sets it before each newCal, and
     * newCal, calculateDatas and the writers read it.
     */
    String date;
    private Utils utils;
    PersianDate persianDate;
    /**
     * Every stored row, loaded with an empty filter; addinDB looks up row ids here, so only rows
     * present when this list was loaded can be updated.
     */
    List<Specifications> specifications = new ArrayList<>();
    /**
     * Rows whose dates fall in the shown range; newCal gets this list when it is non-empty and the
     * full list otherwise.
     */
    List<Specifications> spLimited = new ArrayList<>();
    int dayOfMonth;
    UserData userData = new UserData();
    /**
     * cycle is compared with the period counter and length is the whole cycle; pms and
     * wBeforePmsCounter get 5 in the constructor, while wBeforeFertility and fertilityConter start
     * from the global counters and are refreshed by calLimits.
     */
    int month, year, cycle, length, pms, wBeforePmsCounter, wBeforeFertility = nValue.getGlobal().getWbfCounter();
    int fertilityConter = nValue.getGlobal().getFertilityCounter();
    /**
     * Lets the carry-over check in calculateDatas mark at most one day per pass; onStart clears it
     * before each month's loop.
     */
    boolean isChcecked = false;
    List<DayEntity> days;
    /**
     * While true, newCal matches no stored row, so every day is recalculated; calLimits clears it
     * after resetting the flags.
     */
    public boolean UPDATELIST;
    /**
     * Rows for the current date; newCal reloads it only when the list passed in is non-empty,
     * otherwise its previous contents are checked.
     */
    List<Specifications> sp = new ArrayList<>();
    /**
     * Parts of the last period date in order year, month, day.
     */
    String[] lastTime;
    String toShamsiLasttime, lastTimeOrginized;
    boolean checkEndPrInNextMonth = false;

    /**
     * Order matters: user data and rows load before the date fields and calLimits, and mainDays is
     * set before onStart, which may repoint days.
     */
    public CalculateDayStatus(Context context, Utils utils, List<DayEntity> days, boolean isUpdate) {
        this.context = context;
        this.utils = utils;
        this.days = days;
        UPDATELIST = isUpdate;

        // Clears the global dValue flags before any day is processed.
        dValue.getGlobal().resetFlags();
        persianDate = utils.getToday();
        new DataBaseAccess().setUserProperties(context, userData);
        new DataBaseAccess().setSpecifications(context, specifications, "");
        toShamsiLasttime = DateManager.toShamsi(userData.getpLast_time());
        // The same date with '/' separators, as calculateDatas compares it; lastTime splits on
        // whichever separator is present.
        lastTimeOrginized = toShamsiLasttime.contains("/") ? toShamsiLasttime : toShamsiLasttime.replace("-", "/");
        lastTime = toShamsiLasttime.contains("/") ? toShamsiLasttime.split("/") : toShamsiLasttime.split("-");

        // range of the shown days, converted to gregorian dates
        String from_date = DateManager.toMiladi(days.get(0).getPersianDate().getYear() + "-" + days.get(0).getPersianDate().getMonth() + "-" + days.get(0).getPersianDate().getDayOfMonth());
        String to_date = DateManager.toMiladi(days.get(days.size() - 1).getPersianDate().getYear() + "-" + days.get(days.size() - 1).getPersianDate().getMonth() + "-" + days.get(days.size() - 1).getPersianDate().getDayOfMonth());

        // Query bounds use '-' separators, so the organized '/' form is converted.
        new DataBaseAccess().setSpecifications(context, spLimited, DateManager.toOrganizeDate(from_date).replace("/", "-"), DateManager.toOrganizeDate(to_date).replace("/", "-"));
        // Without a cycle setting, cycle and length stay 0, calLimits is skipped and UPDATELIST
        // keeps its passed value.
        if (userData.getCycle() == null || userData.getCycle().equals("")) {

        } else {
            this.cycle = Integer.parseInt(userData.getCycle());
            this.length = Integer.parseInt(userData.getLength());
            // PMS and the stretch before it are fixed at 5 days each; calLimits splits the rest of
            // length.
            this.pms = 5;
            wBeforePmsCounter = 5;
            calLimits();
        }
        // Catch-up starts at the month of the last period.
        this.month = Integer.parseInt(lastTime[1]);
        this.year = Integer.parseInt(lastTime[0]);

        mainDays = days;

        onStart();
        // Reloaded after onStart so the list reflects the rows it inserted or updated.
        specifications = new ArrayList<>();
        new DataBaseAccess().setSpecifications(context, specifications, "");
    }

    /**
     * Splits rest = length - (cycle + pms + wBeforePmsCounter) into a fertility window of at most
     * 9 days and the wait before it. Example: length 28, cycle 5 gives rest 13, so fertility 9 and
     * wait 28-(5+5+5+9) = 4; length 24 gives rest 9, fertility 9, wait 0; length 22 gives rest 7,
     * fertility 7, wait 0.
     */
    public void calLimits() {
        // A requested update first resets the flags through OnResetFlags and clears the stored
        // update marker, once per instance.
        if (UPDATELIST) {
            new OnResetFlags(true);
            mLocalData.setInfoUpdate(MainActivity.getGlobal(), false);
            UPDATELIST = false;
        }
        if ((length - (cycle + pms + wBeforePmsCounter)) == 9) {
            // Left alone while fertility is running (state f) or while its counter is non-zero.
            if (nValue.getGlobal().getFertilityCounter() == 0 && !mLocalData.getLastState(context).equals("f")) {
                nValue.getGlobal().setFertilityCounter(9, false);
                fertilityConter = 9;
            }
            if (nValue.getGlobal().getWbfCounter() == 0 && !mLocalData.getLastState(context).equals("wbf") && !mLocalData.getLastState(context).equals("f")) {
                // With rest exactly 9 nothing is left for the wait, so it is 0.
                nValue.getGlobal().setWbfCounter(0, false);
                wBeforeFertility = 0;
            }
            // A wait counter at -1 is set back to 0.
            if (nValue.getGlobal().getWbfCounter() == -1) {
                nValue.getGlobal().setWbfCounter(0, false);
                wBeforeFertility = 0;
            }
        }
        else if ((length - (cycle + pms + wBeforePmsCounter)) < 9) {
            if (nValue.getGlobal().getFertilityCounter() == 0 && !mLocalData.getLastState(context).equals("f")) {
                // The window shrinks to whatever remains, e.g. 7 days for rest 7; a rest of 0 or
                // less gives a zero or negative window.
                nValue.getGlobal().setFertilityCounter(length - (cycle + pms + wBeforePmsCounter), false);
                fertilityConter = length - (cycle + pms + wBeforePmsCounter);
            }
            if (nValue.getGlobal().getWbfCounter() == 0 && !mLocalData.getLastState(context).equals("wbf") && !mLocalData.getLastState(context).equals("f")) {
                nValue.getGlobal().setWbfCounter(0, false);
                wBeforeFertility = 0;
            }
            if (nValue.getGlobal().getWbfCounter() == -1) {
                nValue.getGlobal().setWbfCounter(0, false);
                wBeforeFertility = 0;
            }
        } else {
            // Rest above 9: a full 9-day window, and the surplus becomes the wait before
            // fertility.
            if (nValue.getGlobal().getFertilityCounter() == 0 && !mLocalData.getLastState(context).equals("f")) {
                nValue.getGlobal().setFertilityCounter(9, false);
                fertilityConter = 9;
            }
            if (nValue.getGlobal().getWbfCounter() == 0 && !mLocalData.getLastState(context).equals("wbf") && !mLocalData.getLastState(context).equals("f")) {
                // The global gets length minus the global fertility counter, the field uses
                // fertilityConter; both are 9 when the step above has just run.
                nValue.getGlobal().setWbfCounter(length - (pms + wBeforePmsCounter + cycle + nValue.getGlobal().getFertilityCounter()), false);
                wBeforeFertility = length - (pms + wBeforePmsCounter + cycle + fertilityConter);
            }
        }
    }

    /**
     * Recursive: while the persisted flag is unset and the last-period month is still before the
     * first shown month, each call processes one earlier month, advances month and year, and calls
     * itself; the final call processes mainDays. Because the flag persists, later instances skip
     * catch-up entirely.
     */
    public void onStart() {
        // calculate month by month, starting at the month of the last period, until the shown month is reached
        if (mLocalData.getLastMonthCal(context)==false && (year < days.get(0).getPersianDate().getYear() ||
                  (year == days.get(0).getPersianDate().getYear() && month < days.get(0).getPersianDate().getMonth()))) {
            // Loads the days of year/month into days, including when that month is the current
            // month.
            onGetDayEntity(year + "/" + month + "/" +"1");
            // Lets the carry-over check in calculateDatas fire once for this month.
            setChcecked(false);
            for (int i = 0; i < days.size(); i++) {
                date = DateManager.toOrganizeDate(days.get(i).getPersianDate().getYear() + "/" + days.get(i).getPersianDate().getMonth() + "/" + days.get(i).getPersianDate().getDayOfMonth());
                dayOfMonth = days.get(i).getPersianDate().getDayOfMonth();

                // The limited rows cover the shown range, so catch-up days usually match only
                // through the per-date query in newCal.
                if (spLimited.size() > 0) {
                    newCal(false, i, spLimited);

                } else
                    newCal(false, i, specifications);
            }
            // Month 12 rolls over to month 1 of the next year, e.g. 1402/12 becomes 1403/1.
            if (month == 12 ) {
                month = 1;
                year = year + 1;
            } else
                month = month + 1;

           // Reaching the shown month sets the flag, so the recursive call takes the else branch.
           if (year == mainDays.get(0).getPersianDate().getYear() && month == mainDays.get(0).getPersianDate().getMonth())
               mLocalData.setLastMonthCal(context, true);

            // days is pointed back at the shown month before recursing, since the condition reads
            // days.get(0).
            days = new ArrayList<>();
            days = mainDays;
            onStart();
        } else {
            // Marks catch-up as done persistently, then processes every shown day in order.
            mLocalData.setLastMonthCal(context, true);
            days = new ArrayList<>();

            days = mainDays;
            setChcecked(false);
            for (int i = 0; i < days.size(); i++) {
                date = DateManager.toOrganizeDate(days.get(i).getPersianDate().getYear() + "/" + days.get(i).getPersianDate().getMonth() + "/" + days.get(i).getPersianDate().getDayOfMonth());
                dayOfMonth = days.get(i).getPersianDate().getDayOfMonth();
                if (spLimited.size() > 0)
                    newCal(false, i, spLimited);
                else
                    newCal(false, i, specifications);
            }
        }

    }


    /**
     * The caller's isExisit is overwritten by the loop when sp is non-empty. A matching row has
     * its flags copied and nothing is recalculated; otherwise the day is derived only when no row
     * exists for the date at all.
     */
    public void newCal(boolean isExisit, int i, List<Specifications> sp) {
        // a stored row for this date is copied into the day
        if (sp.size() > 0) {
            for (int k = 0; k < sp.size(); k++) {
                if (!UPDATELIST && date.equals(sp.get(k).getDate())) {
                    days.get(i).setSpecificationID(sp.get(k).getId());
                    days.get(i).setHasEvent(sp.get(k).getEvent());
                    sp.get(k).setFounded(true);
                    // Rows lacking the gregorian column get it filled in place.
                    if (sp.get(k).get_Date() == null || sp.get(k).get_Date().length() == 0) {
                        String _Date = DateManager.toOrganizeDate(DateManager.toMiladi(sp.get(k).getDate()));
                        updateMiladiDate(_Date, sp.get(k).getId());
                    }
                    // A match preceded by an unmatched row clears the come-from-previous-month
                    // flag.
                    if (k > 0 && !sp.get(k - 1).isFounded()) {
                        nValue.getGlobal().setComeFromPervMonth(false);
                    }

                    // A non-zero week number marks a pregnancy row; only the week data is copied.
                    if (sp.get(k).getWeekNo() != 0) {
                        days.get(i).setWeekNo(sp.get(k).getWeekNo());
                        days.get(i).setStartWeek(castToBoolean(sp.get(k).getStartWeek()));
                    } else {
                        // Phase flags are copied in nesting order: each later phase is read only
                        // when the earlier one is false, so a period day never takes fertility
                        // flags from its row.
                        days.get(i).setPr(castToBoolean(sp.get(k).getPr()));
                        days.get(i).setFirstP(castToBoolean(sp.get(k).getIsFirstP()));
                        days.get(i).setEndP(castToBoolean(sp.get(k).getIsEndP()));
                        if (!days.get(i).isPr()) {
                            days.get(i).setWithBeforeFertility(castToBoolean(sp.get(k).getWithBeforeFertility()));

                            if (!days.get(i).isWithBeforeFertility()) {
                                days.get(i).setFirstF(castToBoolean(sp.get(k).getIsFirstF()));
                                days.get(i).setEndF(castToBoolean(sp.get(k).getIsEndF()));
                                days.get(i).setFertility(castToBoolean(sp.get(k).getFertility()));
                                days.get(i).setHunderedPercent(castToBoolean(sp.get(k).getHundredPercent()));
                                if (!days.get(i).isFertility()) {
                                    days.get(i).setWithBeforePms(castToBoolean(sp.get(k).getWithBeforePms()));
                                    if (!days.get(i).isWithBeforePms()) {
                                        days.get(i).setFirstPMS(castToBoolean(sp.get(k).getIsFirstPMS()));
                                        days.get(i).setPms(castToBoolean(sp.get(k).getPms()));
                                        days.get(i).setEndPms(castToBoolean(sp.get(k).getIsEndPms()));
                                    }
                                }
                            }
                        }
                    }
                    isExisit = true;
                    break;
                }
                else {
                    // Each non-matching row is marked not found, so founded reflects only the
                    // latest lookup.
                    sp.get(k).setFounded(false);
                    isExisit = false;
                }
            }
            // Queries rows by this.date directly, catching rows outside the list searched above.
            this.sp = new ArrayList<>();
            new DataBaseAccess().setSpecifications(context, this.sp, this.date);

            if (!isExisit && this.sp.size() == 0) {
                // With a due date, days from the last period up to the due date inclusive get
                // pregnancy weeks; dates compare as the integers toOrganizeDateIDWizard returns.
                if (!userData.getDueDate().equals("") && Integer.parseInt(DateManager.toOrganizeDateIDWizard(date)) >= Integer.parseInt(DateManager.toOrganizeDateIDWizard(toShamsiLasttime)) && Integer.parseInt(DateManager.toOrganizeDateIDWizard(date)) <= Integer.parseInt(DateManager.toOrganizeDateIDWizard(DateManager.toShamsi(userData.getDueDate())))) {
                    calculateDatesPregnancy(i);
                } else {
                    // Otherwise phases are derived only when there is no due date or the day
                    // precedes it; days after the due date are left unchanged.
                    if(userData.getDueDate().equals("") || Integer.parseInt(DateManager.toOrganizeDateIDWizard(date)) < Integer.parseInt(DateManager.toOrganizeDateIDWizard(DateManager.toShamsi(userData.getDueDate()))))
                        calculateDatas(i);
                }
            }
        } else {
            // this.sp is not reloaded here, so it holds the rows found by the previous call, empty
            // on the first.
            if(this.sp.size() == 0){
                if (!userData.getDueDate().equals("") && Integer.parseInt(DateManager.toOrganizeDateIDWizard(date)) >= Integer.parseInt(DateManager.toOrganizeDateIDWizard(toShamsiLasttime)) &&
                        Integer.parseInt(DateManager.toOrganizeDateIDWizard(date)) <= Integer.parseInt(DateManager.toOrganizeDateIDWizard(DateManager.toShamsi(userData.getDueDate())))) {
                    calculateDatesPregnancy(i);
                } else {
                    if(userData.getDueDate().equals("") || Integer.parseInt(DateManager.toOrganizeDateIDWizard(date)) < Integer.parseInt(DateManager.toOrganizeDateIDWizard(DateManager.toShamsi(userData.getDueDate()))))
                        calculateDatas(i);
                }
            }
        }
    }


    /**
     * Advances the phase sequence by one day: period, wait before fertility, fertility, wait
     * before PMS, PMS, then period again after the last PMS day. The persisted last state, the
     * global counters and the previous day's flags decide the phase, so days must come in date
     * order. Every path saves the day through addinDB.
     */
    public void calculateDatas(int i) {
        // Days before the last period are saved with their current flags and not phased.
        if (Integer.parseInt(DateManager.toOrganizeDateID(lastTimeOrginized)) > Integer.parseInt(DateManager.toOrganizeDateID(date))) {
            addinDB(days.get(i), date);
            return;
        }
        // Once per month pass, when the first day's month is not the current month and the period
        // counter is non-zero, the day is marked as a period day carried over from the previous
        // month.
        if (days.get(0).getPersianDate().getMonth() != DateManager.currentMonth(context) && !isChcecked() && nValue.getGlobal().getPrCounter() != 0) {
            days.get(i).setPr(true);

            nValue.getGlobal().setCheckFertility(false);
            if (nValue.getGlobal().getPrCounter() == cycle) {
                days.get(i).setEndP(true);
                checkEndPrInNextMonth = true;
            }
            setChcecked(true);
        }

        // period days
        if ((i > 0 && days.get(i - 1).isPr()) && nValue.getGlobal().getPrCounter() < cycle ||
                mLocalData.getLastState(context).equals("pr") ||
                nValue.getGlobal().isSetFirstPr() && !mLocalData.getLastState(context).equals("wbf") &&
                !mLocalData.getLastState(context).equals("f") && !mLocalData.getLastState(context).equals("wbp") && !mLocalData.getLastState(context).equals("pm")
        ) {
            // The condition groups as (previous day in period and count below cycle) or state pr
            // or (first-period flag set and state not wbf, f, wbp or pm); since the state stays pr
            // until the count reaches cycle, the period runs on day after day.
            days.get(i).setPr(true);

                nValue.getGlobal().setComeFromPervMonth(false);
            // Only the day after the last PMS day, which set this flag, becomes the first period
            // day.
            if (nValue.getGlobal().isSetFirstPr()) {
                days.get(i).setFirstP(true);
                nValue.getGlobal().setSetFirstPr(false);
            }
            else
                days.get(i).setFirstP(false);

                nValue.getGlobal().setPrCounter(false);

                // The count reaching cycle ends the period: the state moves to wbf and the wait
                // and fertility counters take the lengths from calLimits.
                if (nValue.getGlobal().getPrCounter() == cycle) {
                    days.get(i).setEndP(true);

                    mLocalData.setLastState(context, "wbf");
                    nValue.getGlobal().setWbfCounter(wBeforeFertility, false);
                    nValue.getGlobal().setFertilityCounter(fertilityConter, false);
                }

            // A PMS counter at 5 or more gets setPmsCounter(true), the same call made when a PMS
            // stretch is left.
            if (nValue.getGlobal().getPmsCounter() >= 5)
                nValue.getGlobal().setPmsCounter(true);

            addinDB(days.get(i), date);
            return;
        }
        else {
            // A count about to reach cycle clears the period flags on this non-period day.
            if (nValue.getGlobal().getPrCounter() + 1 >= cycle) {
                nValue.getGlobal().setPrCounter(true);
                days.get(i).setEndP(false);
                days.get(i).setFirstP(false);
                days.get(i).setPr(false);
            }
            // the period has ended, days before fertility start
            if (i - 1 > 0 && (nValue.getGlobal().getPrCounter() > cycle || days.get(i - 1).isEndP()) && nValue.getGlobal().getWbfCounter() != 0  && (mLocalData.getLastState(context).equals("pr") || mLocalData.getLastState(context).equals("wbf"))) {
                // The wait before fertility begins right after the period ends (previous day endP
                // or count past cycle, with i at least 2).
                days.get(i).setWithBeforeFertility(true);
                nValue.getGlobal().setWbfCounter(-1, true);
                nValue.getGlobal().setSetFirstPr(false);
                mLocalData.setLastState(context, "wbf");
                addinDB(days.get(i), date);
                return;
            } else if (nValue.getGlobal().getWbfCounter() != 0 && mLocalData.getLastState(context).equals("wbf")) {
                // Continuing wait; when its counter reaches 0 the state moves to f and calLimits
                // runs again.
                nValue.getGlobal().setSetFirstPr(false);
                days.get(i).setWithBeforeFertility(true);
                nValue.getGlobal().setWbfCounter(-1, true);

                if (nValue.getGlobal().getWbfCounter() == 0) {
                    mLocalData.setLastState(context, "f");
                    calLimits();
                } else {
                    mLocalData.setLastState(context, "wbf");
                }
                addinDB(days.get(i), date);
                return;
            } else if (!nValue.getGlobal().isCheckFertility() &&
                    !mLocalData.getLastState(context).equals("p") &&
                    !mLocalData.getLastState(context).equals("wbp") &&
                    !mLocalData.getLastState(context).equals("pm")) {
                // First fertile day, reached when fertility has not started this cycle and no
                // later phase is recorded; checkFertility blocks this branch until the last PMS
                // day clears it.
                nValue.getGlobal().setSetFirstPr(false);

                // first fertile day
                days.get(i).setFirstF(true);
                days.get(i).setFertility(true);
                nValue.getGlobal().setCheckFertility(true);
                days.get(i).setWithBeforeFertility(false);
                nValue.getGlobal().setStillFerttility(true);
                nValue.getGlobal().setFertilityCounter(0, true);
                days.get(i).setPr(false);
                days.get(i).setEndP(false);
                mLocalData.setLastState(context, "f");
                addinDB(days.get(i), date);
                return;
            }
            //iff wbf was finished and the calender auto fill cycle
            //check is to make fertiliy true and check field
            else {
                // Fertility continues while the previous day was fertile without ending, or while
                // the still-fertile flag is set.
                days.get(i).setWithBeforeFertility(false);

                if ((nValue.getGlobal().getWbfCounter() == 0 && days.get(i).isFirstF()) ||
                        (i - 1 >= 0 && days.get(i - 1).isFertility() && !days.get(i - 1).isEndF()) ||
                        nValue.getGlobal().isStillFerttility()
                ) {
                    days.get(i).setFertility(true);
                    days.get(i).setFirstF(false);
                    // The counter is read before this day's update, so the day seen when it reads
                    // 4 is flagged hundred-percent.
                    if (nValue.getGlobal().getFertilityCounter() == 4)
                        days.get(i).setHunderedPercent(true);
                    else
                        days.get(i).setHunderedPercent(false);
                    nValue.getGlobal().setFertilityCounter(0, true);
                    nValue.getGlobal().setStillFerttility(true);
                    // A counter at 0 after the update closes the window and starts the wait before
                    // PMS.
                    if (nValue.getGlobal().getFertilityCounter() == 0) {
                        days.get(i).setEndF(true);
                        nValue.getGlobal().setStillFerttility(false);
                        nValue.getGlobal().setWbpCounter(false);
                    }

                    mLocalData.setLastState(context, "f");
                    addinDB(days.get(i), date);
                    return;
                } else {
                    days.get(i).setFertility(false);
                    days.get(i).setFirstF(false);
                    days.get(i).setEndF(false);
                    // The wait before PMS runs while its counter is 0 to 4; at 5 or more PMS
                    // starts.
                    if (nValue.getGlobal().getWbpCounter() >= 0 && nValue.getGlobal().getWbpCounter() < 5) {
                        days.get(i).setWithBeforePms(true);
                        nValue.getGlobal().setWbpCounter(false);
                        mLocalData.setLastState(context, "wbp");
                        addinDB(days.get(i), date);
                        return;
                    } else if (nValue.getGlobal().getWbpCounter() >= 5) {
                        // First PMS day; checkPMS enables the continuing-PMS branch below.
                        nValue.getGlobal().setWbpCounter(true);
                        days.get(i).setFirstPMS(true);
                        nValue.getGlobal().setCheckPMS(true);
                        days.get(i).setPms(true);
                        nValue.getGlobal().setPmsCounter(false);
                        mLocalData.setLastState(context, "pm");
                        addinDB(days.get(i), date);
                        return;
                    } else {
                        days.get(i).setWithBeforePms(false);

                        // PMS continues while its counter is 0 to 4.
                        if (nValue.getGlobal().isCheckPMS() && nValue.getGlobal().getPmsCounter() >= 0 && nValue.getGlobal().getPmsCounter() < 5) {
                            days.get(i).setPms(true);
                            days.get(i).setFirstPMS(false);

                            // last pms day, the next day starts a new period
                            if (nValue.getGlobal().getPmsCounter() + 1 == 5) {
                                // The first-period flag and state pr make the next day's period
                                // condition true; calLimits may reload the wait and fertility
                                // lengths for the new cycle.
                                days.get(i).setEndPms(true);
                                nValue.getGlobal().setSetFirstPr(true);
                                mLocalData.setLastState(context, "pr");
                                nValue.getGlobal().setCheckFertility(false);
                                calLimits();
                            }
                            nValue.getGlobal().setPmsCounter(false);
                            // State pm is kept unless this was the last PMS day.
                            if (!mLocalData.getLastState(context).equals("pr"))
                                mLocalData.setLastState(context, "pm");
                        } else if (nValue.getGlobal().getPmsCounter() > 5 && days.get(i - 1).isEndPms()) {
                            //come from last month but there are more than 5 days remain
                            nValue.getGlobal().setPmsCounter(true);
                            days.get(i).setPms(false);
                            days.get(i).setFirstPMS(false);
                            days.get(i).setEndPms(false);

                        } else {
                            // Any other counter value ends the PMS flags on this day.
                            nValue.getGlobal().setPmsCounter(true);
                            days.get(i).setPms(false);
                            days.get(i).setFirstPMS(false);
                            days.get(i).setEndPms(false);
                        }
                    }
                }
            }
        }
        // Reached only by the PMS-handling paths; every other branch saves and returns earlier.
        addinDB(days.get(i), date);
    }


    /**
     * Numbers pregnancy weeks by counting days: a day-of-week counter of 0 starts a week and
     * advances the week number, and the counter is stepped each day; when it reads 7 it is reset,
     * so the next day starts a new week. The first condition amounts to the counter being at most
     * 6.
     */
    public void calculateDatesPregnancy(int i) {
        if (nValue.getGlobal().getDayOfWeekCounter() == 0 || nValue.getGlobal().getDayOfWeekCounter() <= 6) {
            if (nValue.getGlobal().getDayOfWeekCounter() == 0) {
                days.get(i).setStartWeek(true);
                nValue.getGlobal().setCalndarWeekNo(false);
                days.get(i).setWeekNo(nValue.getGlobal().getCalndarWeekNo());
            } else
                days.get(i).setStartWeek(false);
            // Every day gets the current week number, whether or not it starts a week.
            days.get(i).setWeekNo(nValue.getGlobal().getCalndarWeekNo());
            nValue.getGlobal().setDayOfWeekCounter(false);
        }
        if (nValue.getGlobal().getDayOfWeekCounter() == 7)
            nValue.getGlobal().setDayOfWeekCounter(true);

        addPregnancyInDB(days.get(i), date);
    }


    /**
     * Opens the database on each call and writes the date in both calendars plus the phase flags
     * as 0 or 1. An existing date is updated by the id found in specifications; a row that exists
     * but is not in that list gets no write.
     */
    public void addinDB(DayEntity day, String date) {
        int id = 0;
        mDataBase db = new mDataBase(context);
        db.createDB();
        boolean getDate = db.checkIfExists("tbl_Specifications", mDataBase.ColDate, date, -1);
        // The gregorian copy uses '-' separators, like the query bounds in the constructor.
        String _date = DateManager.toOrganizeDate(DateManager.toMiladi(date)).replace("/", "-");
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColDate, date);
        cv.put(mDataBase._ColDate, _date);
        cv.put(mDataBase.ColISP, castToInteger(day.isPr()));
        cv.put(mDataBase.ColIsFirstDayOfP, castToInteger(day.isFirstP()));
        cv.put(mDataBase.ColIsEndOfP, castToInteger(day.isEndP()));
        cv.put(mDataBase.ColwithBeforeFertility, castToInteger(day.isWithBeforeFertility()));
        cv.put(mDataBase.ColIsFirstF, castToInteger(day.isFirstF()));
        cv.put(mDataBase.ColIsEndF, castToInteger(day.isEndF()));
        cv.put(mDataBase.ColFertility, castToInteger(day.isFertility()));
        cv.put(mDataBase.ColWithBeforePms, castToInteger(day.isWithBeforePms()));
        cv.put(mDataBase.ColPms, castToInteger(day.isPms()));
        cv.put(mDataBase.ColIsFirstPMS, castToInteger(day.isFirstPMS()));
        cv.put(mDataBase.COlIsEndPms, castToInteger(day.isEndPms()));
        cv.put(mDataBase.ColHundred, castToInteger(day.isHunderedPercent()));

        // row exists: update it
        if (getDate) {
            for (int t = 0; t < specifications.size(); t++) {
                if (date.equals(specifications.get(t).getDate())) {
                    id = specifications.get(t).getId();
                    db.update("tbl_Specifications", cv, mDataBase.ColID, String.valueOf(id), null);
                    break;
                }
            }
        }
        // otherwise insert it
        else
            db.insert("tbl_Specifications", cv, null);
        db.close();
    }

    /**
     * Writes only the dates, the week-start flag and the week number, so an update leaves the
     * row's phase flags as they were.
     */
    public void addPregnancyInDB(DayEntity day, String date) {
        int id = 0;
        mDataBase db = new mDataBase(context);
        db.createDB();
        boolean getDate = db.checkIfExists("tbl_Specifications", mDataBase.ColDate, date, -1);
        String _date = DateManager.toOrganizeDate(DateManager.toMiladi(date)).replace("/", "-");
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColDate, date);
        cv.put(mDataBase._ColDate, _date);
        cv.put(mDataBase.ColStartDate, castToInteger(day.isStartWeek()));
        cv.put(mDataBase.ColWeekNo, day.getWeekNo());

        // row exists: update it
        if (getDate) {
            for (int t = 0; t < specifications.size(); t++) {
                if (date.equals(specifications.get(t).getDate())) {
                    id = specifications.get(t).getId();
                    db.update("tbl_Specifications", cv, mDataBase.ColID, String.valueOf(id), null);
                    break;
                }
            }
        }
        // otherwise insert it
        else {
            db.insert("tbl_Specifications", cv, null);
        }
        db.close();
    }

    /**
     * ID is an int placed in the SQL text; the date goes in as a bound argument.
     */
    public void updateMiladiDate(String date, int ID) {
        mDataBase db = new mDataBase(context);
        db.createDB();
        String query = "UPDATE tbl_Specifications SET " + mDataBase._ColDate + " = ? where " + mDataBase.ColID + " = " + ID;
        db.getWritableDatabase().execSQL(query, new Object[]{date});
        db.close();
    }


    public int castToInteger(boolean bol) {
        if (bol)
            return 1;
        else
            return 0;
    }

    /**
     * Only 1 maps to true; 0, 2 or a negative value all map to false.
     */
    public boolean castToBoolean(int value) {
        if (value == 1)
            return true;
        else
            return false;
    }

    public boolean isChcecked() {
        return isChcecked;
    }

    public void setChcecked(boolean chcecked) {
        isChcecked = chcecked;
    }

    /**
     * Points days at the month of a 'year/month/day' date by stepping one month at a time towards
     * the current month and asking utils.getDays for the running offset g. Example: 1402/11 with
     * current month 1403/2 compares 140211 < 140302, so gate is false and three steps give g = 3,
     * ending with getDays(3). A date after the current month steps backwards with g negative.
     */
    public void onGetDayEntity(String date) {

        int currentMonth = DateManager.currentMonth(context), currentYear = DateManager.currentYear(context);
        int month = Integer.parseInt(date.split("/")[1]), year = Integer.parseInt(date.split("/")[0]);
        int g = 0;
        // step month by month towards the current month, loading the days of each
        boolean gate = (Integer.parseInt(year + (month > 9 ? String.valueOf(month) : "0" + month))) > Integer.parseInt(currentYear + (currentMonth > 9 ? String.valueOf(currentMonth) : "0" + currentMonth));
        // Months compare as the year followed by a two-digit month, e.g. 1403 and 2 give 140302;
        // gate fixes the direction once, so the loop stops at the current month.
        while (gate ? (Integer.parseInt(year + (month > 9 ? String.valueOf(month) : "0" + month))) > Integer.parseInt(currentYear + (currentMonth > 9 ? String.valueOf(currentMonth) : "0" + currentMonth)) : (Integer.parseInt(year + (month > 9 ? String.valueOf(month) : "0" + month))) < Integer.parseInt(currentYear + (currentMonth > 9 ? String.valueOf(currentMonth) : "0" + currentMonth))) {
            if (gate) {
                month--;
                if (month < 1) {
                    year--;
                    month = 12;
                }
            } else {
                month++;
                if (month > 12) {
                    year++;
                    month = 1;
                }
            }

            if (gate)
                g--;
            else
                g++;

            // Called on each step; only the last result stays in days.
            days = utils.getDays(g);
        }
        // The loop did not run because the given month is the current one.
        if (g == 0)
            days = utils.getDays(g);

    }


}
