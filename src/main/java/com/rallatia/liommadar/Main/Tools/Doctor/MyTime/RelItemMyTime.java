/*
 * Builds one appointment row: the date and appointment type, a finished or pending look, and two
 * click targets. onStart runs on every bind. It finds the views, fills them, then marks the
 * appointment done when its state is already 1 or its date is before today. A done appointment
 * gets a green background and struck-through text, and its state is written to the doctor_list
 * table. Tapping the row opens FragDoctor for that appointment id. Tapping the reminder icon opens
 * the reminder dialog for pending appointments only.
 */
package com.rallatia.liommadar.Main.Tools.Doctor.MyTime;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.Doctor.FragDoctor;
import com.rallatia.liommadar.Main.Tools.Doctor.ModelDoctor;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.mDataBase;

import java.util.ArrayList;

public class RelItemMyTime extends CustomRel {

    /**
     * The name view holds the appointment date and the content view holds the type; the date view
     * is hidden in initializeValue.
     */
    TextView txt_wishful_name, txt_wish_content, txt_wish_date;
    ImageView icWishAchive;
    mDataBase db;

    public RelItemMyTime(Context context) {
        super(context, R.layout.layout_wish_list_item);
    }

    /**
     * Views are looked up again on every bind, and the click listeners are replaced each time, so
     * a recycled row always acts on the appointment it shows.
     */
    public void onStart(ModelDoctor modelDoctor, mDataBase db, String todayDateId) {
        this.db = db;
        initializeValue();

        txt_wishful_name.setText(modelDoctor.getDate());
        // The date test below is strict, so an appointment dated today stays pending unless its
        // state is already 1; both ids go through Integer.parseInt, which throws on a non-numeric
        // id.
        txt_wish_content.setText(modelDoctor.getAppointmentType());
        // An appointment counts as done once it is flagged or its date has passed
        updateViewDone(
                (modelDoctor.getState() == 1) ||
                        (Integer.parseInt(todayDateId) > (Integer.parseInt(DateManager.toOrganizeDateIDStatic(modelDoctor.getDate())))),
                modelDoctor);

        // Opens FragDoctor with this appointment's id set through setIdMyTime, replacing the
        // current fragment.
        setOnClickListener(v -> {
            MainActivity.getGlobal().
                    FinishFragStartFragCustomAnimation(new FragDoctor().setIdMyTime(modelDoctor.getId()),
                            R.anim.slide_in_up, R.anim.slide_in_down);
        });

        findViewById(R.id.imgReminderPills).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // Only pending appointments (state 0) can get a reminder; done ones, including those
            // marked done by date during this bind, get a warning snackbar instead.
            if (modelDoctor.getState() == 0) {
                // For the special type label the reminder text is left empty; for any other type
                // it is the prefix followed by the type.
                if (modelDoctor.getAppointmentType().equals("سایر"))
                    MainActivity.getGlobal().setReminderText("");
                else
                    MainActivity.getGlobal().setReminderText("وقت " + modelDoctor.getAppointmentType());

                // The first reminder and later reminders take the same steps, except that later
                // ones also clear the stored reminder days.
                if (!mLocalData.isFirstReminder(getContext())) {


                    // On API 29 and above, if the app may not draw overlays, the permission flow
                    // runs instead of the dialog.
                    if (Build.VERSION.SDK_INT > 28 && !Settings.canDrawOverlays(getContext()))
                        new Setting().CheckRunActivityInBackground(getContext());
                    else {
                        MainActivity.getGlobal().setBackReminder("");
                        MainActivity.getGlobal().MainDiallog("reminderDialog", 1, null, false, -1);
                    }

                    // Set even when the permission flow ran instead of the dialog, so the next tap
                    // already takes the repeat branch.
                    mLocalData.setFirstReminder(getContext(), true);
                } else {


                    if (Build.VERSION.SDK_INT > 28 && !Settings.canDrawOverlays(getContext()))
                        new Setting().CheckRunActivityInBackground(getContext());
                    else {
                        // Clears the selected days left over from an earlier reminder before the
                        // dialog opens.
                        nValue.getGlobal().setDaysReminder(new ArrayList<>());
                        MainActivity.getGlobal().setBackReminder("");
                        MainActivity.getGlobal().MainDiallog("reminderDialog", 1, null, false, -1);
                    }
                }
            } else
                MainActivity.getGlobal().showSnackBar("warning", "نمیتوانید برای این تاریخ یادآور ذخیره کنید", 1000);
        });
    }

    private void initializeValue() {
        txt_wishful_name = findViewById(R.id.txt_wishful_name);
        txt_wish_date = findViewById(R.id.txt_wish_date);
        txt_wish_content = findViewById(R.id.txt_wish_content);
        icWishAchive = findViewById(R.id.ic_wish_achive);
        new Setting().setTypeFace(findViewById(R.id.txt_wish_content));
        findViewById(R.id.imgReminderPills).setVisibility(View.VISIBLE);
        // The reminder icon is made visible and coloured white in dark theme, otherwise very dark;
        // the date view is then removed from the layout.
        new Setting().changeSvgColor(getContext(), findViewById(R.id.imgReminderPills),
                mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);
        findViewById(R.id.txt_wish_date).setVisibility(GONE);
    }


    /**
     * condition true means done: a green background, struck-through text, a database write and
     * state 1; false gives the theme's normal background and state 0.
     */
    private void updateViewDone(boolean condition, ModelDoctor modelDoctor) {
        findViewById(R.id.wish_show_container).setBackgroundResource(
                condition ? R.drawable.shape_btn_green : (mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_purple_15sdp : R.drawable.shape_white_15));
        // When not done the paint flags are set to 0, which clears strike-through along with every
        // other paint flag on the view.
        txt_wishful_name.setPaintFlags(condition ? txt_wishful_name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : 0);
        txt_wish_content.setPaintFlags(condition ? txt_wish_content.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : 0);
        txt_wish_date.setPaintFlags(condition ? txt_wish_date.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : 0);

        // Only done rows are written, so this code never resets a stored state back to 0.
        if (condition)
            updateInDB(modelDoctor.getId());

        modelDoctor.setState(condition ? 1 : 0);
    }

    /**
     * Sets ColState to 1 for the row whose ColID matches; id is an int, so the concatenated SQL is
     * always a plain number comparison.
     */
    private void updateInDB(int id) {
        String sql = "UPDATE doctor_list SET " + mDataBase.ColState + " = 1 where "
                + mDataBase.ColID + " = " + id;
        SQLiteDatabase db = this.db.getWritableDatabase();
        db.execSQL(sql);
    }

}
