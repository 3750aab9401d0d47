/*
 * Shows a birthday picker dialog with day, month and year NumberPickers, opened in its entry
 * animation. Call onBirthDayProfile first: it stores the profile fragment, builds the pickers,
 * then sets year, month and day from a "y/m/d" string or from the fragment's saved year position.
 * Each picker listener updates one of those fields and, when a fragment is attached, its saved
 * position. The submit button plays an exit animation and then calls onBackPressed, which writes
 * the date into the fragment and removes the dialog.
 */
package com.rallatia.liommadar.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;

import java.util.ArrayList;
import java.util.List;

public class RelDialogPickers extends CustomRel {
    Setting setting=new Setting();
    /**
     * max is the newest year on offer; step selects the single-picker layout in setNumPicker.
     */
    int max,plus,step;
    List<String> years=new ArrayList<>();
    List<String> days=new ArrayList<>();
    String[] yearsList=new String[50];
    String[] daysList=new String[31];
    String[] monthList=new String[12];
    /**
     * These defaults stay in place unless onBirthDayProfile or a picker listener overwrites them.
     */
    int month=1,day=1,year=1371;
    String []list;
    String[]datesListShamsiMonth;
    String[]datesListShamsi;
    List<String> numArrayList = new ArrayList<>();
    List<String> datesListMiladi = new ArrayList<>();
    FragProfileTalar profileTalar;
    public RelDialogPickers(Context context) {
        super(context, R.layout.rel_pickers_dialog);
        findViewById(R.id.linPickers).setBackgroundResource(Setting.isDark()?R.drawable.shape_btn_light_sorme_15:R.drawable.shape_white_btn_15);
        // The main dimming image is made non-clickable and disabled while this dialog is shown.
        MainActivity.getGlobal().findViewById(R.id.imgBlackMain).setClickable(false);
        MainActivity.getGlobal().findViewById(R.id.imgBlackMain).setEnabled(false);
        findViewById(R.id.relSubmit).setBackgroundResource(!Setting.isDark()?R.drawable.shape_white_btn_15:R.drawable.shape_btn_light_sorme_15);
        Setting.OnAnimationEnd(mAnimation.myTrans_ToBottom2(findViewById(R.id.relSubmit), 100L, 1000, -.5f), () -> findViewById(R.id.relSubmit).clearAnimation());
        // onBackPressed runs only after the exit animation ends, so the date is committed as the
        // dialog leaves.
        findViewById(R.id.btnSumbit).setOnClickListener(view -> Setting.OnAnimationEnd(mAnimation.myTrans_ToTopCustom(findViewById(R.id.relSubmit),0L,350),()->{findViewById(R.id.relSubmit).clearAnimation();onBackPressed();}));

    }

    public RelDialogPickers onBirthDayProfile(FragProfileTalar profileTalar,String birth){
        this.profileTalar=profileTalar;
        onSetPickers();
        // birth must not be null; a non-empty value needs three numeric parts split by "/", or
        // parsing throws.
        if (!birth.equals("")) {
            year=Integer.parseInt(birth.split("/")[0]);
            month=Integer.parseInt(birth.split("/")[1]);
            day=Integer.parseInt(birth.split("/")[2]);
        } else {
            // Without a birthday the stored year is the one the year picker opens on.
            year=(max- profileTalar.birthYearPos) +  1;
        }
        return this;
    }

    public void onSetPickers() {
        // The list starts three years before the current year and runs 50 years back, so position
        // 1 shows max and position 50 shows max - 49.
        max= DateManager.currentYear(getContext()) - 3;
        for (int i = 0; i < 50; i++) {
            years.add(String.valueOf(max - i ));
            yearsList[i] = years.get(i);
        }
        // Both branches add i + 1 as plain digits, so daysList holds "1" to "31".
        for (int i = 0; i < 31; i++) {

            if (i < 9 && i!=0) {
                days.add("" + (i + 1));
            } else days.add(String.valueOf(i + 1));

            daysList[i] = days.get(i);

        }
        monthList=DateManager.MonthNames(getContext());

        new DateManager().createNumPickerWithStringVals((NumberPicker) findViewById(R.id.npkRememberMonth), 1, 12, monthList);
        ((NumberPicker) findViewById(R.id.npkRememberMonth)).setOnValueChangedListener((picker, oldVal, newVal) -> {
            month=newVal;
            if (profileTalar!=null)
                profileTalar.birthMonthPos=newVal;
        });
        // setValue does not call the change listener, so a restored position leaves month, day and
        // year as onBirthDayProfile set them.
        if (profileTalar!=null)
            ((NumberPicker) findViewById(R.id.npkRememberMonth)).setValue(profileTalar.birthMonthPos);
        new DateManager().createNumPickerWithStringVals((NumberPicker) findViewById(R.id.npkRememberYear), 1, 50, yearsList);
        ((NumberPicker) findViewById(R.id.npkRememberYear)).setOnValueChangedListener((picker, oldVal, newVal) -> {
            // picker value 1 is the newest year in the list
            year=(max- newVal) +  1;
            if (profileTalar!=null)
              profileTalar.birthYearPos=newVal;
        });
        if (profileTalar!=null)
            ((NumberPicker) findViewById(R.id.npkRememberYear)).setValue(profileTalar.birthYearPos);
        new DateManager().createNumPickerWithStringVals((NumberPicker) findViewById(R.id.npkRememberDays), 1, 31, daysList);
        ((NumberPicker) findViewById(R.id.npkRememberDays)).setOnValueChangedListener((picker, oldVal, newVal) -> {
            day=newVal;
            if (profileTalar!=null)
                profileTalar.birthDayPos=newVal;
        });

        if (profileTalar!=null)
            ((NumberPicker) findViewById(R.id.npkRememberDays)).setValue(profileTalar.birthDayPos);
    }

    /**
     * This reuses the day picker alone; with step 3 the month and year pickers are hidden.
     */
    public void setNumPicker(int min,int max,int start,int end,int defultVal){
        if (step==3){
            findViewById(R.id.npkRememberDays).setVisibility(View.VISIBLE);
            findViewById(R.id.npkRememberMonth).setVisibility(View.GONE);
            findViewById(R.id.npkRememberYear).setVisibility(View.GONE);
        }
        numArrayList = new ArrayList<>();
        // When max is 0, datesListShamsiMonth supplies both the label buffer and the upper bound.
        list = max==0?datesListShamsiMonth:new String[max];
        ((NumberPicker) findViewById(R.id.npkRememberDays)).setMinValue(min);
        ((NumberPicker) findViewById(R.id.npkRememberDays)).setMaxValue(max==0?datesListShamsiMonth.length:max);
        ((NumberPicker) findViewById(R.id.npkRememberDays)).setDisplayedValues(DateManager.generateNumbers(start,max, list, numArrayList, end, "", "روز "));
        ((NumberPicker) findViewById(R.id.npkRememberDays)).setValue(defultVal);
    }

    @Override
    public void onBackPressed() {
        // The date is written back only when a profile fragment is attached; the dialog closes in
        // either case.
        if (profileTalar!=null) {
            // No zero padding is added: year Y, month 5, day 9 is stored as "Y/5/9" and shown as
            // "9 / month-5 name / Y".
            profileTalar.userData.setBirthday(this.year + "/" + this.month + "/" + this.day);
            profileTalar.year = this.year;
            profileTalar.month = this.month;
            profileTalar.day = this.day;
            // dateChanged marks the fragment's date as edited in this dialog.
            profileTalar.dateChanged=true;
            ((TextView) profileTalar.getView().findViewById(R.id.txtDate)).setText(this.day + " / " + DateManager.MonthNames(this.month)+ " / " + this.year);
        }
        MainActivity.getGlobal().HideMyRelDialog();
        ((RelativeLayout) MainActivity.getGlobal().findViewById(R.id.relMainDialogs)).removeAllViews();

    }

    public void createNumPickerWithStringVals(NumberPicker picker, int min, int max, String[] values) {
        // The range is set before the labels because setDisplayedValues rejects an array shorter
        // than max - min + 1 for the current range.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(values);
    }

}
