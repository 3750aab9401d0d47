/*
 * Collects a user reminder and saves it. The constructor reads today's Persian date and the
 * globally preselected weekdays, then either switches to title-only editing or runs the setup
 * methods for the time, weekday, date and colour controls. Those controls share state in fields:
 * days holds the selected weekday values, color and color2 the chosen pair, and today the current
 * date parts. onSave reads all of them, converts the date to Gregorian and rejects a past one-off
 * time. It then inserts the row, schedules the alarm in the insert callback, closes the dialog and
 * opens the reminder screen.
 */
package com.rallatia.liommadar.Dialog;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Reminders.AlarmManager.AlaramManager;
import com.rallatia.liommadar.Other.Reminders.FragReminder;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.CustomTimerPicker.utils.PersianCalendarUtils;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DateMiladi;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._OfflineData.OffLineData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Dialog for the user's own reminders (tbl_Reminders type 2). A new reminder gets a title
 * (prefilled with MainActivity's reminder text), a time, either weekdays to repeat on or one date,
 * a sound switch and a pair of colours; it is saved and its alarm scheduled, then the reminder
 * screen opens. With needUpdate, counter is the id of an existing reminder whose title is edited.
 */
public class AddReminderDialog extends CustomRel {
    int times;
    boolean needUpdate;
    int counter;
    /**
     * The chosen colour pair, hex without '#' as AlarmActivity reads them.
     */
    String color = "ff6f91", color2 = "ff9671";
    /**
     * Four colour pairs, each the start and end of one swatch's gradient; row i belongs to
     * colorIds[i], and row 0 equals the default color/color2, which is why the first swatch starts
     * fully opaque.
     */
    String[][] colors = new String[][]{{"ff6f91", "ff9671"}, {"00bbff", "75a2e9"}, {"6cdeaf", "26c6da"}, {"be63f9", "9999ff"}};
    int[] colorIds = new int[]{R.id.viewColor1, R.id.viewColor2, R.id.viewColor3, R.id.viewColor4};
    /**
     * Weekday buttons, Saturday first, with the Calendar.DAY_OF_WEEK value each stands for.
     */
    int[] dayIds = new int[]{R.id.txtSat, R.id.txtSun, R.id.txtMon, R.id.txtTue, R.id.txtWed, R.id.txtThu, R.id.txtFri};
    /**
     * Parallel to dayIds by index. The values are Strings so that days can be searched and edited
     * with equals and saved by Gson as a string array such as ["7","2"].
     */
    String[] dayValues = new String[]{"7", "1", "2", "3", "4", "5", "6"};
    /**
     * Selected weekday values; an empty list means a one-off reminder on a picked date. It is a
     * new ArrayList copied from the global list, so toggling here leaves nValue's list alone until
     * onSave clears it.
     */
    List<String> days;
    /**
     * Today's year, month and day in the Persian calendar that monthLength and DateMiladi work in;
     * they seed the date pickers and are the stored date of every repeating reminder.
     */
    int[] today;

    public AddReminderDialog(Context context, int times, boolean needUpdate, int counter, String reminderText) {
        super(context, R.layout.dialog_add_reminder);
        this.times = times;
        this.needUpdate = needUpdate;
        this.counter = counter;
        days = new ArrayList<>(nValue.getGlobal().getDayReminder());
        String[] date = DateManager.getTodayDate(false, false, "-1").split("/");
        today = new int[]{Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2])};

        Setting.setTypeFace(findViewById(R.id.txtTitleDialog));
        ((EditText) findViewById(R.id.edtReminderTitle)).setText(reminderText == null ? "" : reminderText);
        findViewById(R.id.imgBack).setOnClickListener(v -> MainActivity.getGlobal().hideMainDialogs());
        findViewById(R.id.btnCancelReminder).setOnClickListener(v -> MainActivity.getGlobal().hideMainDialogs());
        // Returning here skips all the setup methods, so in edit mode the pickers and swatches
        // stay unconfigured and only onUpdateTitle can run.
        if (needUpdate) {
            // Only the title of a saved reminder can be changed.
            ((TextView) findViewById(R.id.txtTitleDialog)).setText("ویرایش یادآور");
            findViewById(R.id.linReminderDetails).setVisibility(GONE);
            findViewById(R.id.btnSaveReminder).setOnClickListener(v -> onUpdateTitle());
            return;
        }
        setTimePickers();
        setDays();
        setDatePickers();
        setColors();
        findViewById(R.id.btnSaveReminder).setOnClickListener(v -> onSave());
    }

    /**
     * Both pickers start at the device's current hour and minute on a 24-hour range; with seconds
     * set to 0 in onSave, an untouched one-off reminder for today is already past and gets
     * rejected until the time is moved ahead.
     */
    private void setTimePickers() {
        Calendar now = Calendar.getInstance();
        NumberPicker npHour = findViewById(R.id.npHour);
        NumberPicker npMinute = findViewById(R.id.npMinute);
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npHour.setValue(now.get(Calendar.HOUR_OF_DAY));
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        npMinute.setValue(now.get(Calendar.MINUTE));
    }

    /**
     * Each button toggles its own value in days (captured per iteration), repaints itself, and
     * shows the date row only while no weekday is selected.
     */
    private void setDays() {
        for (int i = 0; i < dayIds.length; i++) {
            String value = dayValues[i];
            TextView txtDay = findViewById(dayIds[i]);
            styleDay(txtDay, days.contains(value));
            txtDay.setOnClickListener(v -> {
                // value is a String, so this calls remove(Object) and drops the matching entry
                // rather than treating it as an index.
                if (days.contains(value))
                    days.remove(value);
                else
                    days.add(value);
                styleDay((TextView) v, days.contains(value));
                // A repeating reminder has no date.
                findViewById(R.id.linDate).setVisibility(days.isEmpty() ? VISIBLE : GONE);
            });
        }
        // Initial state: weekdays carried in from the global list hide the date row before any
        // tap.
        findViewById(R.id.linDate).setVisibility(days.isEmpty() ? VISIBLE : GONE);
    }

    /**
     * Selected days take the current first colour with white text, and the others a grey fill;
     * setColors calls this again so that selected days follow a new colour.
     */
    private void styleDay(TextView txtDay, boolean selected) {
        txtDay.setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(selected ? "#" + color : "#E6E9F0"), 0,
                MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        txtDay.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#253858"));
    }

    /**
     * The year runs only from this year to next. The day maximum is recomputed whenever the year
     * or month changes, and NumberPicker pulls a larger current day down to it: going from month 6
     * to 7 with day 31 leaves day 30.
     */
    private void setDatePickers() {
        NumberPicker npYear = findViewById(R.id.npYear);
        NumberPicker npMonth = findViewById(R.id.npMonth);
        NumberPicker npDay = findViewById(R.id.npDay);
        npYear.setMinValue(today[0]);
        npYear.setMaxValue(today[0] + 1);
        npYear.setValue(today[0]);
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npMonth.setValue(today[1]);
        npDay.setMinValue(1);
        npDay.setMaxValue(monthLength(today[0], today[1]));
        npDay.setValue(today[2]);
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) ->
                npDay.setMaxValue(monthLength(npYear.getValue(), npMonth.getValue()));
        npYear.setOnValueChangedListener(listener);
        npMonth.setOnValueChangedListener(listener);
    }

    /**
     * Persian month lengths: months 1 to 6 have 31 days, 7 to 11 have 30, and month 12 has 30 in a
     * leap year and 29 otherwise.
     */
    private int monthLength(int year, int month) {
        if (month <= 6)
            return 31;
        if (month <= 11)
            return 30;
        return PersianCalendarUtils.isPersianLeapYear(year) ? 30 : 29;
    }

    /**
     * Each swatch is an oval gradient of its pair. A click stores the pair in color/color2, dims
     * the other swatches to 0.4 alpha and repaints the weekday buttons.
     */
    private void setColors() {
        for (int i = 0; i < colorIds.length; i++) {
            String[] pair = colors[i];
            GradientDrawable back = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                    new int[]{Color.parseColor("#" + pair[0]), Color.parseColor("#" + pair[1])});
            back.setShape(GradientDrawable.OVAL);
            findViewById(colorIds[i]).setBackground(back);
            findViewById(colorIds[i]).setOnClickListener(v -> {
                color = pair[0];
                color2 = pair[1];
                for (int j = 0; j < colorIds.length; j++)
                    findViewById(colorIds[j]).setAlpha(colorIds[j] == v.getId() ? 1f : 0.4f);
                for (int j = 0; j < dayIds.length; j++)
                    styleDay(findViewById(dayIds[j]), days.contains(dayValues[j]));
            });
            findViewById(colorIds[i]).setAlpha(i == 0 ? 1f : 0.4f);
        }
    }

    /**
     * A blank title, after trimming, only shows a warning; otherwise the row whose id is counter
     * gets the new title through a freshly opened database.
     */
    private void onUpdateTitle() {
        String title = ((EditText) findViewById(R.id.edtReminderTitle)).getText().toString().trim();
        if (title.equals("")) {
            MainActivity.getGlobal().showSnackBar("warning", "عزیزم عنوان یادآور رو بنویس", 2000);
            return;
        }
        // updateReminder also closes the dialog and opens the reminder screen.
        mDataBase db = new mDataBase(getContext());
        db.createDB();
        db.updateReminder(getContext(), title, counter);
        db.close();
    }

    private void onSave() {
        String title = ((EditText) findViewById(R.id.edtReminderTitle)).getText().toString().trim();
        if (title.equals("")) {
            MainActivity.getGlobal().showSnackBar("warning", "عزیزم عنوان یادآور رو بنویس", 2000);
            return;
        }
        int hour = ((NumberPicker) findViewById(R.id.npHour)).getValue();
        int minute = ((NumberPicker) findViewById(R.id.npMinute)).getValue();
        // Repeating reminders keep today's date; only a one-off reminder reads the date pickers.
        int year = today[0], month = today[1], day = today[2];
        if (days.isEmpty()) {
            year = ((NumberPicker) findViewById(R.id.npYear)).getValue();
            month = ((NumberPicker) findViewById(R.id.npMonth)).getValue();
            day = ((NumberPicker) findViewById(R.id.npDay)).getValue();
        }
        // toGregorian gives the month counted from 1, while Calendar counts from 0, hence the -1:
        // Gregorian month 3 becomes Calendar value 2, March.
        int[] miladi = new DateMiladi().toGregorian(year, month, day);
        Calendar due = Calendar.getInstance();
        due.set(miladi[0], miladi[1] - 1, miladi[2], hour, minute, 0);
        // A one-off reminder must lie ahead.
        if (days.isEmpty() && due.getTimeInMillis() <= System.currentTimeMillis()) {
            MainActivity.getGlobal().showSnackBar("warning", "عزیزم زمان انتخابیت گذشته، یه زمان دیگه انتخاب کن", 2000);
            return;
        }
        // True for every repeating reminder, since its date is today, and for a one-off reminder
        // picked for today; it chooses the scheduling path in the insert callback.
        boolean isToday = year == today[0] && month == today[1] && day == today[2];
        // One of these offline texts becomes the row's description; Random.nextInt needs the list
        // to be non-empty.
        List<String> mainTexts = new OffLineData().MainTexts();

        mDataBase db = new mDataBase(getContext());
        db.createDB();
        ContentValues values = new ContentValues();
        values.put(mDataBase.ColActive, 1);
        values.put(mDataBase.ColTitle, title);
        // Date and time are stored without zero padding, so 9:05 is saved as 9:5.
        values.put(mDataBase.ColDate, year + "/" + month + "/" + day);
        values.put(mDataBase.ColTime, hour + ":" + minute);
        values.put(mDataBase.ColType, 2);
        // Sound is stored as 2 when the box is checked and as 1 when not.
        values.put(mDataBase.ColSound, ((CheckBox) findViewById(R.id.chkSound)).isChecked() ? 2 : 1);
        values.put(mDataBase.ColColor, color);
        values.put(mDataBase.ColColor2, color2);
        values.put(mDataBase.ColDesc, mainTexts.get(new Random().nextInt(mainTexts.size())));
        values.put(mDataBase.ColTag, "other");
        values.put(mDataBase.ColDays, new Gson().toJson(days));
        int finalHour = hour, finalMinute = minute;
        db.insert("tbl_Reminders", values, new dbResults() {
            @Override
            public void onSuccessed() {
                // Scheduled as FragProccess schedules synced reminders: repeating ones and those
                // due today at their next time, later one-off ones on their date.
                if (!days.isEmpty() || isToday)
                    new AlaramManager(getContext(), finalHour, finalMinute, db.getId(), isNotifEnable());
                else
                    new AlaramManager(getContext(), -1, -1, -1, false).setNotificationReminder(miladi, finalHour, finalMinute, db.getId());
                MainActivity.getGlobal().showSnackBar("accept", "یادآورت ثبت شد", 2000);
            }

            @Override
            public void onError() {
                MainActivity.getGlobal().showSnackBar("reject", "ثبت یادآور انجام نشد", 2000);
            }
        });
        db.close();
        // Clearing the global list makes the next new reminder start with no weekday selected,
        // because the constructor copies it.
        nValue.getGlobal().setDaysReminder(new ArrayList<>());
        MainActivity.getGlobal().hideMainDialogs();
        MainActivity.getGlobal().FinishFragStartFrag(new FragReminder().setBack(MainActivity.getGlobal().getBackReminder()));
    }

    /**
     * True when the app may not draw over other apps, so the alarm must come as a notification.
     */
    private boolean isNotifEnable() {
        // Settings.canDrawOverlays exists only from API 23; below that the check is skipped and
        // the result is false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext());
    }

    /**
     * System back closes the dialog the same way as the back image and the cancel button.
     */
    @Override
    public void onBackPressed() {
        MainActivity.getGlobal().hideMainDialogs();
    }
}
