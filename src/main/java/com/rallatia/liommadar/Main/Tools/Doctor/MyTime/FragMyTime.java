/*
 * Shows the user's saved doctor appointments in a list and lets them share that list as text or
 * leave the screen. onCreateMyView opens one mDataBase, loads every appointment into modelDoctors
 * through DataBaseAccess, and binds each entry to a RelItemMyTime row that receives the same
 * database and today's date id. The share button turns the same list into one message. The back
 * button reads the back string set by setBack to pick the screen to return to.
 */
package com.rallatia.liommadar.Main.Tools.Doctor.MyTime;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Calander.FragCalendar;
import com.rallatia.liommadar.Main.Tools.Doctor.FragDoctor;
import com.rallatia.liommadar.Main.Tools.Doctor.ModelDoctor;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;

import java.util.ArrayList;
import java.util.List;

public class FragMyTime extends CustomFragment {

    /**
     * Filled once in setData and read by both the row adapter and shareText, so the shared message
     * lists the same rows the screen shows.
     */
    List<ModelDoctor> modelDoctors = new ArrayList<>();
    String todayDateId;
    mDataBase mDataBase;
    /**
     * "cal" returns to the calendar and "tools" to the tools page; the default empty string and
     * any other value return to FragDoctor.
     */
    String back = "";

    public FragMyTime() {

    }

    /**
     * Returns this so the value can be set in the same expression that creates the fragment.
     */
    public FragMyTime setBack(String back) {
        this.back = back;
        return this;
    }

    @Override
    public int layout() {
        return R.layout.frag_my_time;
    }

    @Override
    public void onCreateMyView() {

        // Must exist before setData runs, because every row bind passes this instance to
        // RelItemMyTime.onStart.
        mDataBase = new mDataBase(parent.getContext());

        setData();
        setClick();

        // In dark theme the share icon is white, otherwise dark blue; the back icon below gets the
        // same colours through a negated test.
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgShare),
                mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);

        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBack),
                !mLocalData.getDarkThemeStatus(getContext()) ? R.color.DrakBlueThem : R.color.colorWhite);
    }

    private void setData() {
        // Computed before the adapter is built so every row compares its own date against one
        // shared day id.
        todayDateId = DateManager.toOrganizeDateIDStatic(DateManager.getTodayDateForNotif(true));
        new DataBaseAccess().setDoctorList(getContext(), modelDoctors);
        new CustomAdapter.RecyclerBuilder<>(getContext(), parent.findViewById(R.id.recyclerViewMyTime), modelDoctors)
                .setView(() -> new RelItemMyTime(parent.getContext()))
                .setBind(((position, list, item, viewType, adapter) -> {
                    item.onStart(list.get(position), mDataBase, todayDateId);
                })).build();
        // The empty-state view is only ever shown, so it reflects the list as loaded when the
        // screen was built.
        if (modelDoctors.isEmpty())
            parent.findViewById(R.id.nonList).setVisibility(View.VISIBLE);
    }

    private void setClick() {

        parent.findViewById(R.id.imgBack).setOnClickListener(view -> {
            // Navigation starts only after the press animation ends, so the click feedback plays
            // in full.
            Setting.OnAnimationEnd(mAnimation.PressClick(view), this::mBackPressed);
        });

        parent.findViewById(R.id.imgShare).setOnClickListener(view -> {
            Setting.OnAnimationEnd(mAnimation.PressClick(view), this::shareText);
        });

    }

    private void shareText() {
        StringBuilder filterTime = new StringBuilder();
        filterTime.append("وقت های من : \n\n");
        for (int i = 0; i < modelDoctors.size(); i++) {
            // For the special type label the doctor prefix becomes a single space, so each line
            // reads as the prefix, the type, the date connector, the date and a newline.
            filterTime.append(modelDoctors.get(i).getAppointmentType().equals("سایر") ? " " : "وقت دکتر ");
            filterTime.append(modelDoctors.get(i).getAppointmentType());
            filterTime.append(" برای تاریخ ");
            filterTime.append(modelDoctors.get(i).getDate());
            filterTime.append("\n");
        }
        MainActivity.getGlobal().share(R.drawable.doctor, filterTime.toString());
    }

    @Override
    public void mBackPressed() {
        // The base handling runs first, then exactly one of the three target fragments is started.
        super.mBackPressed();
        if (back.equals("cal")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragCalendar());
        } else if (back.equals("tools")) {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools(), R.anim.slide_in_up, R.anim.slide_in_down);
        } else {
            FragDoctor doctor = new FragDoctor();
            // Copies USER_BACK_KEY from this fragment's arguments into the bundle handed to
            // FragDoctor, so that screen gets the same back key this one received.
            setStringBundle("USER_BACK_KEY", getStringBundle("USER_BACK_KEY"));
            doctor.setArguments(getBundle());
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(doctor, R.anim.slide_in_up, R.anim.slide_in_down);

        }
    }

}
