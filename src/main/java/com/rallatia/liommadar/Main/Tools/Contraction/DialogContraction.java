/*
 * Shows one form for a contraction record, both to edit an existing record (type "item") and to
 * add a new one. The constructor fills shared string fields for the date, the duration and the
 * start and end clock parts, then builds the date pickers and the duration pickers. The start and
 * end fields share one set of hour, minute and second pickers, which is rebound each time either
 * field is tapped. Picker callbacks rewrite those fields and the matching text views. The submit
 * handler checks the chosen date and end time against now, saves the record through InsertDb and
 * closes via onBackPressed.
 */
package com.rallatia.liommadar.Main.Tools.Contraction;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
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

public class DialogContraction extends CustomRel {
    int dayPos;
    boolean isChange;
    /**
     * Duration pickers for minutes and seconds, looked up in initializeStyle; they stay null until
     * then, so initializeNumberPicker must run after it.
     */
    NumberPicker npkMin;
    NumberPicker npkSec;

    /**
     * Builds the labels and listeners for the year, month and day pickers. It reads BMonth and
     * BDay as start values, so both must already hold numeric strings; with their empty defaults
     * Integer.parseInt would throw.
     */
    public void createDates() {
        this.utils = Utils.getInstance(getContext());
        int i = 0;
        // The only year offered is the Persian year of the first DayEntity returned by getDays(0);
        // max keeps it as a number.
        this.max = ((DayEntity) this.utils.getDays(0).get(0)).getPersianDate().getYear();
        this.year[0] = String.valueOf(this.max);
        // Fills the 31 day labels: index 0 gives "1", indices 1 to 8 give "02" to "09", and from
        // index 9 on the plain number, so index 30 gives "31". Each label is appended to days and
        // copied into day at the same index.
        while (true) {
            String[] strArr = this.day;
            if (i < strArr.length) {
                if (i < 9 && i != 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("0");
                    int i2 = i + 1;
                    sb.append(i2);
                    this.days.add(sb.toString());
                } else {
                    this.days.add(String.valueOf(i + 1));
                }
                this.day[i] = this.days.get(i);
                i = i + 1;
            } else {
                // Once all 31 labels exist the pickers are set up; the month picker's value runs 1
                // to 12 and shows month[value - 1].
                createNumPicker((NumberPicker) findViewById(R.id.npMonth), 1, 12, this.month, Integer.parseInt(this.BMonth));
                ((NumberPicker) findViewById(R.id.npMonth)).setOnValueChangedListener((numberPicker, i3, i4) -> {
                    // Picker values are 1-based, so value 3 gives dateMonth month[2] and monthPos
                    // 3, and the date text becomes year/3/day.
                    this.dateChange = true;
                    this.isChange = true;
                    this.dateMonth = this.month[i4 - 1];
                    this.monthPos = i4;
                    ((TextView) findViewById(R.id.edt_date)).setText(this.dateYear + "/" + this.monthPos + "/" + this.dateDay);
                });
                // The range is 1 to 1, so this picker only ever shows year[0].
                createNumPicker((NumberPicker) findViewById(R.id.npYear), 1, 1, this.year, 1);
                ((NumberPicker) findViewById(R.id.npYear)).setOnValueChangedListener((numberPicker2, i5, i6) -> {
                    this.dateChange = true;
                    this.isChange = true;
                    this.dateYear = this.year[i6 - 1];
                    ((TextView) findViewById(R.id.edt_date)).setText(this.dateYear + "/" + this.monthPos + "/" + this.dateDay);
                });
                // The day picker always offers 31 days, whatever month is chosen.
                createNumPicker((NumberPicker) findViewById(R.id.npDay), 1, 31, this.day, Integer.parseInt(this.BDay));
                ((NumberPicker) findViewById(R.id.npDay)).setOnValueChangedListener((numberPicker3, i7, i8) -> {
                    this.dateChange = true;
                    this.isChange = true;
                    // dateDay takes the label, so it may carry a leading zero such as "05";
                    // Integer.parseInt in the submit checks still reads it as 5.
                    this.dateDay = this.day[i8 - 1];
                    this.dayPos = i8;
                    ((TextView) findViewById(R.id.edt_date)).setText(this.dateYear + "/" + this.monthPos + "/" + this.dateDay);
                });
                // This return is the only exit from the while loop.
                return;
            }
        }
    }

    /**
     * Type "item" means contraction is an existing record to edit; with any other type contraction
     * is not read. adapterContraction is used only when editing and fragContraction only when
     * adding.
     */
    public DialogContraction(Context context, ModelContraction contraction, String type, CustomAdapter adapterContraction, FragContraction fragContraction) {
        super(context, R.layout.dialog_contraction);
        this.month = new String[]{"فروردین", "اردیبهشت", "خرداد", "تیر", " مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
        // The date string is split on "/" with the month at index 1 and the day at index 2; these
        // two numbers bound the submit checks.
        String todayDate = DateManager.getTodayDate(false, false, " -1");
        int todayMonth = Integer.parseInt(todayDate.split("/")[1]);
        int todayDay = Integer.parseInt(todayDate.split("/")[2]);
        // Must run before initializeNumberPicker below, which reads npkMin and npkSec.
        initializeStyle();
        if (type.equals("item")) {
            // Stored dates are shown as Shamsi here and turned back with toMiladi on submit.
            String dateS = DateManager.toShamsi(contraction.getDate());
            int dateMonth = Integer.parseInt(dateS.split("/")[1]);
            int dateDay = Integer.parseInt(dateS.split("/")[2]);
            int intTime = contraction.getTime();
            this.getTime = intTime;
            // Duration is stored in whole seconds. Under a minute it shows as "00:" plus the raw
            // seconds, e.g. 45 gives "00:45"; otherwise as minutes and zero-padded seconds, e.g.
            // 125 gives "2:05".
            if(intTime< 60) {
                ((TextView) findViewById(R.id.edt_time)).setText("00:"+getTime);
            }else{
                String Sec;
                if(getTime % 60 < 10) Sec="0"+getTime %60;
                else Sec=String.valueOf(getTime%60);

               ((TextView) findViewById(R.id.edt_time)).setText(getTime/60+":"+Sec);
            }
            ((TextView) findViewById(R.id.edt_date)).setText(DateManager.toShamsi(contraction.getDate()));
            ((TextView) findViewById(R.id.edt_start)).setText(String.valueOf(contraction.getStart()));
           ((TextView) findViewById(R.id.txt_end)).setText(String.valueOf(contraction.getEnd()));
            // Start and end are split as H:M:S, so both strings need three colon-separated parts
            // or the indexing throws.
            MEnd = contraction.getEnd().split(":")[1];
            SEnd = contraction.getEnd().split(":")[2];
            HEnd = contraction.getEnd().split(":")[0];
            this.id = contraction.getID();

            MStart = contraction.getStart().split(":")[1];
            SStart = contraction.getStart().split(":")[2];
           HStart = contraction.getStart().split(":")[0];
            this.id = contraction.getID();


            this.dateDay = String.valueOf(dateDay);
            this.monthPos = dateMonth;
            this.dateMonth = this.month[dateMonth - 1];
            this.BMonth = String.valueOf(dateMonth);
            this.BDay = String.valueOf(dateDay);
            // Min and Sec are read back from the shown text, so 125 seconds yields Min "2" and Sec
            // "05"; they seed the duration pickers and the submit total.
            Min=((TextView) findViewById(R.id.edt_time)).getText().toString().split(":")[0];
            Sec=((TextView) findViewById(R.id.edt_time)).getText().toString().split(":")[1];
            this.back = false;
        } else {
            // A new entry defaults to today's month and day.
            this.dateDay = String.valueOf(todayDay);
            this.monthPos = todayMonth;
            this.dateMonth = this.month[todayMonth - 1];
            this.BMonth = String.valueOf(todayMonth);
            this.BDay = String.valueOf(todayDay);
            // A new entry starts its duration pickers at zero, and its start and end at the
            // current time.
            Min="00";
            Sec="00";

            // getTimeCurrent2 returns "HH:mm:ss", so index 0 is the hour, 1 the minute and 2 the
            // second.
            HEnd=getTimeCurrent2().split(":")[0];
            MEnd=getTimeCurrent2().split(":")[1];
            SEnd=getTimeCurrent2().split(":")[2];

            HStart=getTimeCurrent2().split(":")[0];
            MStart=getTimeCurrent2().split(":")[1];
            SStart=getTimeCurrent2().split(":")[2];

           ((TextView) findViewById(R.id.edt_time)).setText(Min+":"+Sec);
             ((TextView) findViewById(R.id.txt_end)).setText(HEnd+":"+MEnd+":"+SEnd);
            ((TextView) findViewById(R.id.edt_start)).setText(HStart+":"+MStart+":"+SStart);
            ((TextView) findViewById(R.id.edt_date)).setText(this.dateYear + "/" + this.monthPos + "/" + this.dateDay);

        }
        // createDates needs BMonth and BDay, which both branches above have set.
        createDates();
        initializeNumberPicker();

        findViewById(R.id.edt_date).setOnClickListener(view -> showCalendar());
        findViewById(R.id.edt_time).setOnClickListener(view -> showtime());
        // Start and end share the npkHour2, npkMin2 and npKSec2 pickers, so each tap rebinds them
        // first; their callbacks then write to the fields of whichever field was tapped last.
        findViewById(R.id.txt_end).setOnClickListener(view -> {
            initializeNumberPickerEnd();
            showtime2();
        });
        findViewById(R.id.edt_start).setOnClickListener(view -> {
            initializeNumberPickerStart();
            showtime3();
        });

        // Hides the date and duration cards outright and resets their flags, so the next tap on
        // either field takes the show path; cardDate3 is left as it is.
        findViewById(R.id.back).setOnClickListener(view -> {
            findViewById(R.id.cardDate2).setVisibility(View.GONE);
            findViewById(R.id.cardDate).setVisibility(View.GONE);
            isShowingDate = false;
            isShowingTime = false;
        });
        findViewById(R.id.cancel).setOnClickListener(v -> this.onBackPressed());

        findViewById(R.id.submit).setOnClickListener(view -> {
            time = ((TextView) findViewById(R.id.edt_time)).getText().toString();
            date = ((TextView) findViewById(R.id.edt_date)).getText().toString();

            // Only month and day are compared with today; a later month, or a later day in this
            // month, is rejected as a future date.
            if (this.monthPos > todayMonth) {
                MainActivity.getGlobal().showSnackBar("warning", "تاریختو اشتباه انتخاب کردی", 1500);
            } else if (this.monthPos == todayMonth && Integer.parseInt(dateDay) > todayDay) {
                MainActivity.getGlobal().showSnackBar("warning", "تاریختو اشتباه انتخاب کردی", 1500);
            } else {
                 // Current hour and minute for the end-time check. Times compare in minutes of the
                 // day with seconds ignored: at 14:30 (870) an end of 14:30 (870) is rejected and
                 // 14:29 (869) is accepted.
                 MNow=getTimeCurrent2().split(":")[1];
                 HNow=getTimeCurrent2().split(":")[0];

                // today's entries must end before the current time
                if ((this.monthPos == todayMonth && (Integer.parseInt(dateDay) == todayDay) && (Integer.parseInt(HNow) * 60 + Integer.parseInt(MNow) <= Integer.parseInt(HEnd) * 60 + Integer.parseInt(MEnd)))) {
                    MainActivity.getGlobal().showSnackBar("warning", "تاریختو اشتباه انتخاب کردی", 1500);
                } else {
                    // Duration in seconds from the padded strings, e.g. Min "02" and Sec "05" give
                    // 125.
                    int TotalSec=Integer.parseInt(Min)*60+Integer.parseInt(Sec);
                    // Editing updates the same object and refreshes the list; adding builds a new
                    // model and asks the fragment to reload via lastData.
                    if (type.equals("item")) {
                        contraction.setTime(TotalSec);
                        contraction.setDate(DateManager.toMiladi(this.date));
                        contraction.setEnd(HEnd+":"+MEnd+":"+SEnd);
                        contraction.setStart(HStart+":"+MStart+":"+SStart);
                        InsertDb(contraction);
                        adapterContraction.notifyMyDataSetChanged();
                    } else {
                        InsertDb(new ModelContraction(DateManager.toMiladi(this.date), TotalSec,HStart+":"+MStart+":"+SStart,HEnd+":"+MEnd+":"+SEnd));
                        fragContraction.lastData();
                    }
                    // The dialog closes only after a save; after a warning it stays open.
                    this.onBackPressed();
                }
            }
        });
    }

    /**
     * Caches the two duration pickers in fields for initializeNumberPicker.
     */
    private void initializeStyle() {
        npkMin = (NumberPicker) findViewById(R.id.npkMin);
        npkSec = (NumberPicker) findViewById(R.id.npkSec);
    }

    /**
     * Binds the duration pickers to the Min and Sec fields, seeded with their current parsed
     * values.
     */
    private void initializeNumberPicker() {
        int Min=Integer.parseInt(this.Min);
        int Sec=Integer.parseInt(this.Sec);

        viewInitialize.setNpMinSecValue(npkMin, 3, Min, Sec, "min", value -> {
            // Values below 10 are zero-padded, so 7 becomes "07"; every picker callback below uses
            // the same rule.
            if (value < 10) {
                this.Min = "0" + value;
            } else {
                this.Min = String.valueOf(value);
            }
            ((TextView) findViewById(R.id.edt_time)).setText("00:"+this.Min+":"+this.Sec);
        });

        viewInitialize.setNpMinSecValue(npkSec, 59, Min, Sec, "sec", value -> {
            if (value < 10) {
                this.Sec = "0" + value;
            } else {
                this.Sec = String.valueOf(value);
            }
            ((TextView) findViewById(R.id.edt_time)).setText("00:"+this.Min+":"+this.Sec);
        });


    }
    /**
     * Points the shared hour, minute and second pickers at the end time, seeding them from HEnd,
     * MEnd and SEnd and writing each change back to those fields and txt_end.
     */
    private void initializeNumberPickerEnd() {
        NumberPicker npkMin=(NumberPicker) findViewById(R.id.npkMin2);
        NumberPicker npkHour=(NumberPicker) findViewById(R.id.npkHour2);
        NumberPicker npkSec=(NumberPicker) findViewById(R.id.npKSec2);

        int Min=Integer.parseInt(this.MEnd);
        int Sec=Integer.parseInt(this.SEnd);
        int Hour=Integer.parseInt(this.HEnd);

        viewInitialize.setNpHourMinSecValue(npkMin, 59, Hour, Min, Sec, "min", value -> {
            if (value < 10) {
                this.MEnd = "0" + value;
            } else {
                this.MEnd = String.valueOf(value);
            }
            ((TextView) findViewById(R.id.txt_end)).setText(this.HEnd+":"+this.MEnd+":"+this.SEnd);
        });

        viewInitialize.setNpHourMinSecValue(npkSec, 59, Hour, Min, Sec, "sec", value -> {
            if (value < 10) {
                this.SEnd = "0" + value;
            } else {
                this.SEnd = String.valueOf(value);
            }
            ((TextView) findViewById(R.id.txt_end)).setText(this.HEnd+":"+this.MEnd+":"+this.SEnd);
        });
        viewInitialize.setNpHourMinSecValue(npkHour, 23, Hour, Min, Sec, "hour", value -> {
            if (value < 10) {
                this.HEnd = "0" + value;
            } else {
                this.HEnd = String.valueOf(value);
            }
            ((TextView) findViewById(R.id.txt_end)).setText(this.HEnd+":"+this.MEnd+":"+this.SEnd);
        });

    }
    /**
     * Same binding as initializeNumberPickerEnd, but for the start fields and edt_start.
     */
    private void initializeNumberPickerStart() {
        NumberPicker npkMin=(NumberPicker) findViewById(R.id.npkMin2);
        NumberPicker npkHour=(NumberPicker) findViewById(R.id.npkHour2);
        NumberPicker npkSec=(NumberPicker) findViewById(R.id.npKSec2);

        int Min=Integer.parseInt(this.MStart);
        int Sec=Integer.parseInt(this.SStart);
        int Hour=Integer.parseInt(this.HStart);

        viewInitialize.setNpHourMinSecValue(npkMin, 59, Hour, Min, Sec, "min", value -> {
            if (value < 10) {
                this.MStart = "0" + value;
            } else {
                this.MStart = String.valueOf(value);
            }
            ((TextView) findViewById(R.id.edt_start)).setText(this.HStart+":"+this.MStart+":"+this.SStart);
        });

        viewInitialize.setNpHourMinSecValue(npkSec, 59, Hour, Min, Sec, "sec", value -> {
            if (value < 10) {
                this.SStart = "0" + value;
            } else {
                this.SStart = String.valueOf(value);
            }
          ((TextView) findViewById(R.id.edt_start)).setText(this.HStart+":"+this.MStart+":"+this.SStart);

        });
        viewInitialize.setNpHourMinSecValue(npkHour, 23, Hour, Min, Sec, "hour", value -> {
            if (value < 10) {
                this.HStart = "0" + value;
            } else {
                this.HStart = String.valueOf(value);
            }
            ((TextView) findViewById(R.id.edt_start)).setText(this.HStart+":"+this.MStart+":"+this.SStart);
        });

    }
    /**
     * Toggles the date card. Showing makes it visible, hides the duration card and slides it to
     * translationY 0; hiding slides it down by the height of relMain but leaves it VISIBLE, so the
     * next show skips the visibility block.
     */
    public void showCalendar() {
        if (!isShowingDate) {
            if (findViewById(R.id.cardDate).getVisibility() != View.VISIBLE) {
                findViewById(R.id.cardDate).setVisibility(View.VISIBLE);
                findViewById(R.id.cardDate2).setVisibility(View.GONE);
                findViewById(R.id.edt_start).clearFocus();
            }
            // The keyboard is hidden on every show.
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
     * Same toggle as showCalendar for the duration card cardDate2; it also resets isShowingDate
     * when it hides the date card, so the next date tap shows it again.
     */
    public void showtime() {
        if (!isShowingTime) {
            if (findViewById(R.id.cardDate2).getVisibility() != View.VISIBLE) {
                findViewById(R.id.cardDate2).setVisibility(View.VISIBLE);
                findViewById(R.id.cardDate).setVisibility(View.GONE);
                isShowingDate = false;
                findViewById(R.id.edt_start).clearFocus();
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
    /**
     * Toggles cardDate3 for the end time. It keeps its own flag isShowingTime2, apart from the
     * start field's isShowingTime3, though both move the same card.
     */
    public void showtime2() {
        if (!isShowingTime2) {
            if (findViewById(R.id.cardDate3).getVisibility() != View.VISIBLE) {
                findViewById(R.id.cardDate3).setVisibility(View.VISIBLE);
                findViewById(R.id.cardDate).setVisibility(View.GONE);
                findViewById(R.id.cardDate2).setVisibility(View.GONE);
                findViewById(R.id.txt_end).clearFocus();
            }
            new Setting().HideKeyBoard();
            findViewById(R.id.cardDate3).animate()
                    .translationY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
            isShowingTime2 = true;

        } else {
            isShowingTime2 = false;
            findViewById(R.id.cardDate3).animate()
                    .translationY(findViewById(R.id.relMain).getHeight())
                    .setInterpolator(new AccelerateInterpolator(5))
                    .start();
        }
    }
    /**
     * Start-time twin of showtime2, tracked by isShowingTime3.
     */
    public void showtime3() {
        if (!isShowingTime3) {
            if (findViewById(R.id.cardDate3).getVisibility() != View.VISIBLE) {
                findViewById(R.id.cardDate3).setVisibility(View.VISIBLE);
                findViewById(R.id.cardDate).setVisibility(View.GONE);
                findViewById(R.id.cardDate2).setVisibility(View.GONE);
                findViewById(R.id.txt_end).clearFocus();
            }
            new Setting().HideKeyBoard();
            findViewById(R.id.cardDate3).animate()
                    .translationY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
            isShowingTime3 = true;

        } else {
            isShowingTime3 = false;
            findViewById(R.id.cardDate3).animate()
                    .translationY(findViewById(R.id.relMain).getHeight())
                    .setInterpolator(new AccelerateInterpolator(5))
                    .start();
        }
    }
    /**
     * Sets range, labels and current value; Android's NumberPicker rejects a label array shorter
     * than max - min + 1, so month needs 12 entries and day 31.
     */
    public void createNumPicker(NumberPicker npk, int min, int max, String[] values, int value) {
        npk.setMinValue(min);
        npk.setMaxValue(max);
        npk.setDisplayedValues(values);
        npk.setValue(value);

    }

    /**
     * Saves by ID: if a row with the model's ID exists it is updated, otherwise a new row is
     * inserted and on success the model takes the new row's ID from mDataBase.getId().
     */
    public void InsertDb(ModelContraction contraction) {
        mDataBase mDataBase = new mDataBase(getContext());
        ContentValues val = new ContentValues();
        mDataBase.createDB();

        val.put(mDataBase.ColDate, contraction.getDate());
        val.put(mDataBase.ColTime, contraction.getTime());
        //contraction start and end
        val.put(mDataBase.ColStart, contraction.getStart());
        val.put(mDataBase.ColEnd, contraction.getEnd());

        if (mDataBase.checkIfExists(mDataBase.Contraction, mDataBase.ColID, String.valueOf(contraction.getID()), -1)) {

            mDataBase.update(mDataBase.Contraction, val, mDataBase.ColID, String.valueOf(contraction.getID()), new dbResults() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccessed() {

                }
            });

        } else {

            mDataBase.insert(mDataBase.Contraction, val, new dbResults() {
                @Override
                public void onSuccessed() {
                    // Storing the new ID makes a later save of the same object take the update
                    // path.
                    contraction.setID(mDataBase.getId());

                }

                @Override
                public void onError() {

                }
            });
        }

    }
    /**
     * Returns the current minutes and seconds as "mm:ss".
     */
    private String getTimeCurrent() {
        Date dateObject = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        String currTime = dateFormat.format(dateObject);
        String[] currentTime = Setting.textSeprator(currTime, ":");
        return currentTime[0] + ":" + currentTime[1];
    }
    /**
     * Returns the current 24-hour time as zero-padded "HH:mm:ss", e.g. "09:05:03", split and
     * rejoined on colons.
     */
    private String getTimeCurrent2() {
        Date dateObject = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        String currTime = dateFormat.format(dateObject);
        String[] currentTime = Setting.textSeprator(currTime, ":");
        return currentTime[0] + ":" + currentTime[1]+":"+currentTime[2];
    }

    /**
     * Both cancel and a successful submit close the dialog through MainActivity's global instance.
     */
    @Override
    public void onBackPressed() {
        MainActivity.getGlobal().HideMyRelDialog();
    }

    int timer = 0;
    boolean back = true;
    String count;
    int id = 0;
    /**
     * Show flags for the date, duration, end and start cards; each show method flips only its own
     * flag.
     */
    boolean isShowingDate = false;
    boolean isShowingTime = false;
    boolean isShowingTime2 = false;
    boolean isShowingTime3= false;

    /**
     * Backing list for the day labels; createDates appends to it and copies each entry into day.
     */
    List<String> days=new ArrayList<>();
    int monthPos,max;
    String[] month = new String[12];
    boolean dateChange;
    String date;
    String time;
    private Utils utils;
    /**
     * One year label and 31 day labels, matching the year and day picker ranges.
     */
    String[] year=new String[1];
    String[] day = new String[31];
    /**
     * BDay and BMonth hold the start values for the day and month pickers; dateYear is the part
     * before the first "/" of today's date.
     */
    String BDay = "", BMonth = "", dateMonth = "", dateDay = "", dateYear = DateManager.getTodayDateForNotif(true).split("/")[0];
    String TimeNow = "";
    ViewInitialize viewInitialize=new ViewInitialize();
    /**
     * Clock parts of the end, start and current times as digit strings; the pickers keep them
     * zero-padded.
     */
    String MEnd="",SEnd="",HEnd="",MStart="",SStart="",HStart="",MNow="",HNow="";
    /**
     * Stored duration of the edited record, in seconds.
     */
    int getTime;
    /**
     * Duration minutes and seconds as strings; submit totals them as Min * 60 + Sec.
     */
    String Min,Sec;

}
