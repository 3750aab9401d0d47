/*
 * Shows a form for adding a kick-count record or editing one passed in: a typed count, a date set
 * with month, year and day pickers, and a minute:second value set with two pickers. The
 * constructor fills the form from the record or from today's date and the clock, then wires the
 * pickers, whose listeners rewrite the date and time text fields that submit later reads back. A
 * date later than today is refused, and accepted data goes through InsertDb, which updates the row
 * with the record's ID or inserts a new one. The date and time cards slide in and out, toggled by
 * two flags.
 */
package com.rallatia.liommadar.Main.Tools.kick_counter;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.ViewInitialize;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar.tools.DayEntity;
import com.rallatia.liommadar.tools.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DialogKickCounter extends CustomRel {
    int count;
    String date;
    /**
     * Starting month and day for the date pickers, as number strings; createDates parses them, so
     * they must be set before it runs.
     */
    String time, BDay = "", BMonth = "";
    boolean back = true;
    int id = 0;
    private Utils utils;
    int max;
    boolean dateChange;
    ViewInitialize viewInitialize = new ViewInitialize();
    /**
     * Year shown in the date field, taken from the first "/"-separated part of today's date; the
     * year picker's listener can replace it.
     */
    String dateMonth = "", dateDay = "", dateYear = DateManager.getTodayDateForNotif(true).split("/")[0];
    boolean isChange;
    NumberPicker npkMin, npkSec;
    boolean isShowingDate = false;
    boolean isShowingTime = false;
    List<String> days = new ArrayList<>();
    String[] year = new String[1], day = new String[31];
    String[] month;
    /**
     * 1-based month and day chosen in the pickers; submit compares them with today's month and day
     * to refuse future dates.
     */
    int monthPos;
    int dayPos;
    /**
     * Two-digit minute and second strings that make up the time field text.
     */
    String Min;
    String Sec;

    public DialogKickCounter(Context c, ModelKickCounter myClass, String type, CustomAdapter customAdapter, FragKickCounter frag) {
        super(c, R.layout.dialog_kick_counter);
        month = new String[]{"فروردین", "اردیبهشت", "خرداد", "تیر", " مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

        // Today's date split on "/" into year, month and day; month and day are the upper bound
        // for any date that is saved.
        String todayDate = DateManager.getTodayDate(false, false, " -1");
        final int month = Integer.parseInt(todayDate.split("/")[1]);
        final int day = Integer.parseInt(todayDate.split("/")[2]);

        initializeStyle();
        if (type.equals("item")) {
            // Edit mode: the stored date is converted with toShamsi and split, so m and d are the
            // month and day the pickers open on.
            int m = Integer.parseInt(DateManager.toShamsi(myClass.getDate()).split("/")[1]);
            int d = Integer.parseInt(DateManager.toShamsi(myClass.getDate()).split("/")[2]);
            ((TextView) findViewById(R.id.edt_time)).setText(myClass.getTime());
            ((TextView) findViewById(R.id.edt_date)).setText(DateManager.toShamsi(myClass.getDate()));

            ((EditText) findViewById(R.id.edt_kick)).setText(String.valueOf(myClass.getCount()));
            this.id = myClass.getID();

            dateDay = String.valueOf(d);
            monthPos = m;
            dayPos = d;
            dateMonth = this.month[m - 1];
            BMonth = String.valueOf(m);
            BDay = String.valueOf(d);


            // The stored time is expected in "min:sec" form; its two parts seed the time pickers.
            Min = myClass.getTime().split(":")[0];
            Sec = myClass.getTime().split(":")[1];

            this.back = false;
        } else {
            // Add mode starts from today's month and day and from the current minute and second of
            // the clock.
            dateDay = String.valueOf(day);
            monthPos = month;
            dateMonth = this.month[month - 1];
            BMonth = String.valueOf(month);
            BDay = String.valueOf(day);

            Min = getTimeCurrent().split(":")[0];
            Sec = getTimeCurrent().split(":")[1];
            ((TextView) findViewById(R.id.edt_time)).setText(Min + ":" + Sec);
            ((TextView) findViewById(R.id.edt_date)).setText(dateYear + "/" + monthPos + "/" + dateDay);
        }
        // Order matters: BMonth and BDay must be filled before createDates parses them, and Min,
        // Sec and the npkMin/npkSec views (set by initializeStyle) must exist before
        // initializeNumberPicker runs.
        createDates();

        initializeNumberPicker();
        findViewById(R.id.edt_date).setOnClickListener(v -> showCalendar());
        findViewById(R.id.edt_time).setOnClickListener(v -> showtime());

        // Closes both cards outright and resets the flags, so the next tap on a field slides its
        // card in again.
        findViewById(R.id.back).setOnClickListener(view -> {
            findViewById(R.id.cardDate2).setVisibility(View.GONE);
            findViewById(R.id.cardDate).setVisibility(View.GONE);
            isShowingDate = false;
            isShowingTime = false;
        });
        findViewById(R.id.cancel).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.submit).setOnClickListener(view -> {

            // Nothing happens if the kick field is empty or not a plain integer.
            try {
                // The count is read first; an unparsable field leaves the dialog open with nothing
                // saved.
                count = Integer.parseInt(((EditText) findViewById(R.id.edt_kick)).getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            time = ((TextView) findViewById(R.id.edt_time)).getText().toString();
            // The date text is always "year/month/day" as written by the constructor or the picker
            // listeners, and toMiladi converts it before saving.
            date = ((TextView) findViewById(R.id.edt_date)).getText().toString();
            if (type.equals("item")) {
                // Editing: a later month is silently ignored
                if (monthPos <= month) {
                    // Example: today is month 5 day 10 and the record is moved to month 5 day 20;
                    // the same month with a later day gets the warning and nothing is saved.
                    if (monthPos == month && dayPos > day) {
                        MainActivity.getGlobal().showSnackBar("warning", "تاریختو اشتباه انتخاب کردی", 1500);
                    } else {
                        // The edited model is updated in place, so the adapter only needs to
                        // redraw; InsertDb finds its ID and updates that row.
                        myClass.setTime(time);
                        myClass.setDate(DateManager.toMiladi(date));
                        myClass.setCount(count);
                        InsertDb(myClass);
                        customAdapter.notifyMyDataSetChanged();
                        onBackPressed();
                    }
                }
            } else {
                // Adding: a new record is saved when the chosen date is not later than today; a
                // later month, or a later day of this month, gets a warning.
                if (monthPos == month && dayPos > day) {
                    MainActivity.getGlobal().showSnackBar("warning", "تاریختو اشتباه انتخاب کردی", 1500);
                } else if (monthPos > month) {
                    MainActivity.getGlobal().showSnackBar("warning", "تاریختو اشتباه انتخاب کردی", 1500);
                } else {
                    // A new model has no matching row, so InsertDb inserts it; the fragment's
                    // lastData is then called before the dialog closes.
                    InsertDb(new ModelKickCounter(DateManager.toMiladi(date), time, count));
                    frag.lastData();
                    onBackPressed();
                }
            }
        });
    }

    private void initializeStyle() {
        npkMin = findViewById(R.id.npkMin);
        npkSec = findViewById(R.id.npkSec);
    }

    private void initializeNumberPicker() {

        // Both pickers get the same starting minute and second; the "min" or "sec" tag passed to
        // setNpMinSecValue tells them apart.
        int min = Integer.parseInt(Min);
        int sec = Integer.parseInt(Sec);
        viewInitialize.setNpMinSecValue(npkMin, 59, min, sec, "min", value -> {
            // Values under ten get a leading zero, e.g. 7 becomes "07", so the time field keeps
            // its "mm:ss" shape.
            if (value < 10) {
                Min = "0" + value;
            } else {
                Min = String.valueOf(value);
            }
            ((TextView) findViewById(R.id.edt_time)).setText(Min + ":" + Sec);
        });
        viewInitialize.setNpMinSecValue(npkSec, 59, min, sec, "sec", value -> {
            if (value < 10) {
                Sec = "0" + value;
            } else {
                Sec = String.valueOf(value);
            }
            ((TextView) findViewById(R.id.edt_time)).setText(Min + ":" + Sec);
        });
    }

    public void showCalendar() {
        // First tap: the date card is made visible if needed, the time card is hidden and the
        // count field loses focus, then the card slides up to its resting place.
        if (!isShowingDate) {
            if (findViewById(R.id.cardDate).getVisibility() != View.VISIBLE) {
                findViewById(R.id.cardDate).setVisibility(View.VISIBLE);
                findViewById(R.id.cardDate2).setVisibility(View.GONE);
                findViewById(R.id.edt_kick).clearFocus();
            }
            new Setting().HideKeyBoard();
            findViewById(R.id.cardDate).animate()
                    .translationY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
            isShowingDate = true;
        } else {
            isShowingDate = false;
            findViewById(R.id.cardDate).animate()
                    .translationY(findViewById(R.id.relMain).getHeight())
                    .setInterpolator(new AccelerateInterpolator(5))
                    .start();

        }
    }

    /**
     * Same toggle as showCalendar, for the time card, which hides the date card when it appears.
     */
    public void showtime() {
        if (!isShowingTime) {
            if (findViewById(R.id.cardDate2).getVisibility() != View.VISIBLE) {
                findViewById(R.id.cardDate2).setVisibility(View.VISIBLE);
                findViewById(R.id.cardDate).setVisibility(View.GONE);
                findViewById(R.id.edt_kick).clearFocus();
            }
            new Setting().HideKeyBoard();
            findViewById(R.id.cardDate2).animate()
                    .translationY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
            isShowingTime = true;
        } else {
            isShowingTime = false;
            findViewById(R.id.cardDate2).animate()
                    .translationY(findViewById(R.id.relMain).getHeight())
                    .setInterpolator(new AccelerateInterpolator(5))
                    .start();
        }
    }

    public void createDates() {

        utils = Utils.getInstance(getContext());

        // The year picker holds a single value: the year of the first entry returned by
        // getDays(0).
        max = ((DayEntity) utils.getDays(0).get(0)).getPersianDate().getYear();
        year[0] = String.valueOf(max);
        // Builds 31 day labels; indices 1 to 8 get a leading zero, so the list reads 1, 02 … 09,
        // 10 … 31.
        for (int i = 0; i < day.length; i++) {
            if (i < 9 && i != 0) {
                days.add("0" + (i + 1));
            } else {
                days.add(String.valueOf(i + 1));
            }
            day[i] = days.get(i);
        }

        createNumPicker(findViewById(R.id.npMonth), 1, 12, month, Integer.parseInt(BMonth));
        ((NumberPicker) findViewById(R.id.npMonth)).setOnValueChangedListener((picker, oldVal, newVal) -> {
            dateChange = true;
            isChange = true;
            dateMonth = month[newVal - 1];
            monthPos = newVal;
            ((TextView) findViewById(R.id.edt_date)).setText(dateYear + "/" + monthPos + "/" + dateDay);
        });

        createNumPicker(findViewById(R.id.npYear), 1, 1, year, 1);
        ((NumberPicker) findViewById(R.id.npYear)).setOnValueChangedListener((picker, oldVal, newVal) -> {
            dateChange = true;
            isChange = true;
            // Picker values start at 1, so newVal - 1 indexes the label arrays.
            dateYear = year[newVal - 1];
            ((TextView) findViewById(R.id.edt_date)).setText(dateYear + "/" + monthPos + "/" + dateDay);

        });

        createNumPicker(findViewById(R.id.npDay), 1, 31, day, Integer.parseInt(BDay));
        ((NumberPicker) findViewById(R.id.npDay)).setOnValueChangedListener((picker, oldVal, newVal) -> {
            dateChange = true;
            isChange = true;
            dateDay = day[newVal - 1];
            dayPos = newVal;
            ((TextView) findViewById(R.id.edt_date)).setText(dateYear + "/" + monthPos + "/" + dateDay);

        });

    }

    /**
     * The displayed values must have at least max - min + 1 entries, so the range is set before
     * the labels and the starting value comes last.
     */
    public void createNumPicker(NumberPicker num, int min, int max, String[] text, int defaultValue) {
        num.setMinValue(min);
        num.setMaxValue(max);
        num.setDisplayedValues(text);
        num.setValue(defaultValue);

    }

    /**
     * Writes the model's date, time and count; a row whose ID column equals the model's ID is
     * updated, otherwise a new row is inserted.
     */
    public void InsertDb(final ModelKickCounter myClass) {
        final mDataBase db = new mDataBase(getContext());
        ContentValues values = new ContentValues();
        db.createDB();
        values.put(mDataBase.ColDate, myClass.getDate());
        values.put(mDataBase.ColTime, myClass.getTime());
        values.put(mDataBase.ColCount, myClass.getCount());
        if (db.checkIfExists(mDataBase.kick_Counter, mDataBase.ColID, String.valueOf(myClass.getID()), -1)) {
            db.update(mDataBase.kick_Counter, values, mDataBase.ColID, String.valueOf(myClass.getID()), new dbResults() {
                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {

                }
            });
        } else {
            db.insert(mDataBase.kick_Counter, values, new dbResults() {
                @Override
                public void onSuccessed() {
                    // After an insert the new row's ID is stored on the model, so a later InsertDb
                    // call with the same model updates that row.
                    myClass.setID(db.getId());
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Formats only minutes and seconds of the clock, e.g. 14:07:33 gives "07:33"; the split and
     * rejoin keep the first two parts.
     */
    private String getTimeCurrent() {
        Date mDate = new Date();
        SimpleDateFormat mTime = new SimpleDateFormat("mm:ss");
        String currentTime = mTime.format(mDate);
        String[] mSplit = Setting.textSeprator(currentTime, ":");
        return mSplit[0] + ":" + mSplit[1];
    }

    @Override
    public void onBackPressed() {
        // Used by cancel and after each save; it closes the dialog through MainActivity's global
        // instance.
        MainActivity.getGlobal().HideMyRelDialog();
    }
}
