/*
 * Birth-date page of the questionnaire, with year, month and day pickers in the Persian calendar
 * and month names chosen by app language. Leaving by either button writes the selection into
 * parent.userData as "year/month/day". Next rejects day 31 in months 7 to 12, and day 30 in month
 * 12 of a non-leap year, before moving to the password page. Previous saves without checking and
 * returns to the marriage page. Picker positions are read from and written back to parent, so the
 * selection survives when the page is rebuilt.
 */
package com.rallatia.liommadar.Start.UserInFo.Pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Start.UserInFo.FragGetInfo;
import com.rallatia.liommadar.tools.DayEntity;
import com.rallatia.liommadar.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class RelBirthQuest extends RelativeLayout {

    private Utils utils;

    int max;
    List<String> years = new ArrayList<>();
    List<String> days = new ArrayList<>();
    String[] yearsList = new String[50];
    String[] daysList = new String[31];
    String[] monthList = new String[12];
    /**
     * These start values match the parent's default month and day positions, because
     * NumberPicker.setValue does not fire the change listeners.
     */
    int month = 1;
    int day = 1;
    /**
     * Replaced in onSetPickers by the saved birthday or by the year at the stored picker position.
     */
    int year = 1370;
    FragGetInfo parent;

    public RelBirthQuest(Context context, FragGetInfo parent) {
        super(context);
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.rel_start_lasttime, this, true);
        this.parent = parent;
        // The shared layout is reused here with its skip control and known-info row hidden.
        findViewById(R.id.infoSkip).setVisibility(GONE);
        findViewById(R.id.knowsInfoLin).setVisibility(GONE);
        TextView txtView = findViewById(R.id.txtName);
        txtView.setText(mLocalData.getName(context));
        FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
        // After 200 ms the picture is shown and slides in over 1000 ms.
        findViewById(R.id.pic).postDelayed(() -> {
            findViewById(R.id.pic).setVisibility(VISIBLE);
            mAnimation.myTransInLeftCustom(findViewById(R.id.pic), 0, 1000, -1, fastOutSlowInInterpolator);
        }, 200);
        onStart();
    }

    public void onStart() {
        onSetPickers();
        TextView textView = findViewById(R.id.txtQuest);
        textView.setText("تاریخ تولدت رو وارد کن . ");
        findViewById(R.id.knowsInfo).setVisibility(INVISIBLE);
        findViewById(R.id.btnPrev).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                // Saves the current selection without the day check before going back.
                parent.userData.setBirthday(year + "/" + month + "/" + day);
                parent.onChangePage("marriage");
            }
        });

        findViewById(R.id.btnNext).setOnClickListener(view -> {
            // Months 7 to 12 of the Persian calendar have at most 30 days, and month 12 has 30
            // days only in a leap year.
            if ((month > 6 && day == 31) || (month == 12 && day == 30 && !isLeapYear(year))) {
                // Example: month 12, day 30 and year 1400 give 1400 % 33 = 14, which is not in the
                // list, so the warning shows and the page does not advance.
                MainActivity.getGlobal().showSnackBar("warning", "این ماهمون که 31 روزه نیست  \uD83D\uDE33", 1500);
            } else {
                parent.userData.setBirthday(year + "/" + month + "/" + day);
                parent.onChangePage("password");

            }

        });

    }

    // Persian calendar leap years by the 33-year cycle.
    private static boolean isLeapYear(int y) {
        // Example: 1399 % 33 = 13, so 1399 counts as leap and Esfand 30 passes.
        int r = y % 33;
        return r == 1 || r == 5 || r == 9 || r == 13 || r == 17 || r == 22 || r == 26 || r == 30;
    }

    public void onSetPickers() {
        // A saved "y/m/d" birthday from an earlier visit restores the fields; the split assumes
        // three numeric parts.
        if (!parent.userData.getBirthday().equals("")) {
            year = Integer.parseInt(parent.userData.getBirthday().split("/")[0]);
            month = Integer.parseInt(parent.userData.getBirthday().split("/")[1]);
            day = Integer.parseInt(parent.userData.getBirthday().split("/")[2]);

        }

        utils = Utils.getInstance(getContext());
        // max is three years before the current Persian year, read from the first DayEntity; the
        // year list counts down from it.
        max = ((DayEntity) utils.getDays(0).get(0)).getPersianDate().getYear() - 3;
        // With no saved date, the stored year is the one the year picker opens on.
        if (parent.userData.getBirthday().equals("")) year = max - parent.birthYearPos + 1;
        // Fills 50 years newest first, with yearsList[i] = max - i. Picker position p (1-based)
        // therefore shows max - p + 1, the formula the year listener uses. For example, max 1400
        // and position 27 give 1374.
        for (int i = 0; i < 50; i++) {
            years.add(String.valueOf(max - i));
            yearsList[i] = years.get(i);
        }

        // daysList holds "1" to "31" for every month; month length is checked only when Next is
        // pressed.
        for (int i = 0; i < 31; i++) {
            if (i < 9 && i != 0) {
                String t = "" + (i + 1);
                days.add(t);

            } else {
                days.add(String.valueOf(i + 1));
            }
            daysList[i] = days.get(i);
        }
        // "IR" selects one set of month names and any other language the other set; index 0 is
        // month 1.
        if (mLocalData.getAppLang(getContext()).equals("IR")) {
            monthList = new String[]{"فروردین", "اردیبهشت", "خرداد", "تیر", " مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

        } else {
            monthList = new String[]{"حمل", "ثور", "جوزا", "سرطان", " اسد", "سنبله", "میزان", "عقرب", "قوس", "جدی", "دلو", "حوت"};

        }
        // Month picker values 1 to 12 equal the month numbers directly.
        new Setting().createNumPickerWithStringVals(findViewById(R.id.npkRememberMonth), 1, 12, monthList);
        ((NumberPicker) findViewById(R.id.npkRememberMonth)).setOnValueChangedListener((picker, oldVal, newVal) -> {
            month = newVal;
            parent.birthMonthPos = newVal;

        });
        ((NumberPicker) findViewById(R.id.npkRememberMonth)).setValue(parent.birthMonthPos);
        // Year picker values 1 to 50 index yearsList from the newest year.
        new Setting().createNumPickerWithStringVals(findViewById(R.id.npkRememberYear), 1, 50, yearsList);
        ((NumberPicker) findViewById(R.id.npkRememberYear)).setOnValueChangedListener((picker, oldVal, newVal) -> {
            // picker position 1 is the latest year in the list
            year = (max - (newVal) + 1);
            // Stores the picker position, not the year, so the picker can be reopened on it.
            parent.birthYearPos = newVal;
        });
        ((NumberPicker) findViewById(R.id.npkRememberYear)).setValue(parent.birthYearPos);


        // Day picker values 1 to 31 equal the day numbers directly.
        new Setting().createNumPickerWithStringVals(findViewById(R.id.npkRememberDays), 1, 31, daysList);
        ((NumberPicker) findViewById(R.id.npkRememberDays)).setOnValueChangedListener((picker, oldVal, newVal) -> {
            day = newVal;
            parent.birthDayPos = newVal;
        });
        ((NumberPicker) findViewById(R.id.npkRememberDays)).setValue(parent.birthDayPos);


    }
}
