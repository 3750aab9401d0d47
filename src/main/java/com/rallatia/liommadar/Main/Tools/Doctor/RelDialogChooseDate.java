/*
 * Shows year, month and day pickers in a dialog overlay and accepts only a date that is not before
 * today. The picker callbacks copy each selection into dateYear, dateMonth and dateDay. On submit,
 * those fields are joined into a "y/m/d" string and turned into a numeric ID, which is compared
 * with today's ID. A valid date is shown in fragDoctor.txtDate, stored in converted form in
 * fragDoctor.date, and the dialog_date container is closed and emptied.
 */
package com.rallatia.liommadar.Main.Tools.Doctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DatesCallBack;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;

public class RelDialogChooseDate extends RelativeLayout {

    NumberPicker npYear, npMonth, npDay;
    /**
     * Stay 0 until the picker callback reports a value.
     */
    int dateYear, dateMonth, dateDay;
    FragDoctor fragDoctor;
    // today date
    String todayDateID;

    public RelDialogChooseDate(Context context, FragDoctor fragDoctor) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_dialog_choose_date_doctor, this, true);

        findViewById(R.id.linPickers).setBackgroundResource
                (mLocalData.getDarkThemeStatus(getContext()) ?
                        R.drawable.back_dark_shape : R.drawable.back_gray_shape);

        npYear = findViewById(R.id.npYear);
        npMonth = findViewById(R.id.npMonth);
        npDay = findViewById(R.id.npDay);

        // todayDateID is computed once here, so a dialog left open across midnight still compares
        // against the day it was built.
        this.fragDoctor = fragDoctor;
        // get today date (- ID )
        todayDateID = DateManager.toOrganizeDateIDStatic(DateManager.getTodayDateForNotif(true));

        // Closing through the backdrop leaves txtDate and date untouched.
        findViewById(R.id.main).setOnClickListener(v -> {
            fragDoctor.parent.findViewById(R.id.dialog_date).setVisibility(GONE);
            ((RelativeLayout)
                    fragDoctor.parent.findViewById(R.id.dialog_date)).removeAllViews();
            new Setting().HideKeyBoard();
        });

        createDates();
    }

    public void createDates() {
        new Setting().onSetDatePicker(getContext(), npYear, npMonth, npDay,
                true, 2, true,
                new DatesCallBack() {
                    @Override
                    public void year(int year) {
                        // year
                        dateYear = year;
                    }

                    @Override
                    public void month(int month) {
                        // month
                        dateMonth = month;
                    }

                    @Override
                    public void day(int day) {
                        // day
                        dateDay = day;
                    }
                });

 // Parts are joined without padding, for example "1402/7/5", and passed through
 // toOrganizeDateIDStatic before being parsed as an int. An ID lower than today's is rejected.
 findViewById(R.id.btn_submit).setOnClickListener(v->{

     // check if selection date is before today [must choose just an upcoming date]
     if(Integer.parseInt(DateManager.toOrganizeDateIDStatic(dateYear+"/"
             +dateMonth+"/"+dateDay)) < Integer.parseInt(todayDateID)){
         MainActivity.getGlobal().showSnackBar("warning", "عزیزم تو انتخاب " +
                 "تاریخ دقت کن"
                 , 1500);
         // Returns early, so the dialog stays open for another choice.
         return;
     }

     fragDoctor.txtDate.setText(dateYear+"/"+dateMonth+"/"+dateDay);
     // The text field shows the picker's own form, while date holds the value after toMiladi and
     // toOrganizeDateStatic, so the two can differ.
     fragDoctor.date = DateManager.toOrganizeDateStatic(DateManager.toMiladi(dateYear+"/"+dateMonth+"/"+dateDay));

     // The dialog closes only after a date has been accepted.
     fragDoctor.parent.findViewById(R.id.dialog_date).setVisibility(GONE);
     ((RelativeLayout)
             fragDoctor.parent.findViewById(R.id.dialog_date)).removeAllViews();

 });
    }
}
