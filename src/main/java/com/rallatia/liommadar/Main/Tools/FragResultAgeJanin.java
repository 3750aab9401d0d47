/*
 * Shows the result of a pregnancy-age calculation. The constructor stores a due-date text and a
 * start date; onCreateView builds the header, derives the elapsed weeks and days through
 * PregnencyCountDown, then fills the labels, the baby image and the buttons. weekNo, todayPos and
 * dayNo are fields that PregnencyCountDown writes and that onCreateView and the size-button lambda
 * read afterwards. Calculate leads through mBackPressed to the gender tool, and back returns to
 * FragTools.
 */
package com.rallatia.liommadar.Main.Tools;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.Gender.FragGedner;
import com.rallatia.liommadar.Main.Tools.Size.FragBabySize;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._OfflineData.PregnancyOfflineData;

public class FragResultAgeJanin extends mFragment {

    public View parent;
    /**
     * If the start date is rejected, weekNo and todayPos keep their default 0 and the screen shows
     * zero days.
     */
    int todayPos, weekNo = 0, dayNo;
    String age;
    String DuoDate, LastTime;

    public FragResultAgeJanin(String DuoDate, String LastTime) {

        this.DuoDate = DuoDate;
        this.LastTime = LastTime;
    }

    /**
     * Returns the stored root, so it is null until onCreateView has run.
     */
    @Override
    public View getView() {
        return parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        parent = inflater.inflate(R.layout.frag_result_age_janin, container, false);
        SetHeader();
        PregnencyCountDown(LastTime);
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txt2)));
        new Setting().setTypeFace(((TextView) parent.findViewById(R.id.txt4)));

        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.imgArrow)), mLocalData.getDarkThemeStatus(getContext()) ?R.color.colorWhite: R.color.DrakBlueThem);
        // Week 0 uses picture index 0; otherwise the index is weekNo - 1, so week 3 shows picture
        // 2.
        if(weekNo==0) {
            ((ImageView) parent.findViewById(R.id.card)).setImageResource(PregnancyOfflineData.getBabyPic(weekNo));
        }
        else {
            ((ImageView) parent.findViewById(R.id.card)).setImageResource(new PregnancyOfflineData().getBabyPic(weekNo-1));

        }
        // weekNo is read when the button is tapped, and the size screen opens only after the press
        // animation ends.
        parent.findViewById(R.id.relSeeBabySize).setOnClickListener(view -> Setting.OnAnimationEnd(mAnimation.PressClick(view), () -> MainActivity.getGlobal().FinishFragStartFrag(new FragBabySize().setWeekNumber(weekNo))));
        parent.findViewById(R.id.relSeeBabySize).setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#56628a"), MainActivity.getGlobal().getResources().getDimension(R.dimen._16sdp)));
        ((TextView) parent.findViewById(R.id.txt4)).setText(DuoDate);
        // With no complete week, only days are shown; for example, 5 days gives "5 روز ".
        if (weekNo == 0) {
            ((TextView) parent.findViewById(R.id.txt2)).setText(todayPos + " روز ");
        } else {
            ((TextView) parent.findViewById(R.id.txt2)).setText(weekNo + " هفته و " + todayPos + " روز ");
        }
        // Calculate does not recompute here; it runs the same path as back navigation, which opens
        // the gender tool.
        parent.findViewById(R.id.btnCalculate).setOnClickListener(view -> mBackPressed());
        parent.findViewById(R.id.btnBack).setOnClickListener(view -> MainActivity.getGlobal().FinishFragStartFrag(new FragTools()));

        return parent;
    }

    public void SetHeader() {
        RelHeader relHeader = new RelHeader(getContext());
        relHeader.setInfo("محاسبه روز بارداری و سن جنین", "اگه مدام در حال  تلاشی که بفهمی تو چه زمانی از بارداریت قرار داری تو این قسمت واست ابزاری رو قرار دادیم که زمان و موعد زایمانت بعلاوه  تعداد روزایی که از بارداریت گذشته رو بهت نشون میده، تا با خیال راحت برای خودت برنامه ریزی داشته باشی و خودت رو آماده کنی.");
        // Back handling is bound to this fragment, with null as its second argument.
        relHeader.ClickOnBack(this,null);
        relHeader.withShare(view -> {
            mAnimation.PressClick(view);
            // Clearing any running animation before hiding keeps an unfinished one from leaving
            // linBottom visible before the slide starts.
            parent.findViewById(R.id.linBottom).clearAnimation();
            parent.findViewById(R.id.linBottom).setVisibility(View.INVISIBLE);
            mAnimation.myTransToLeft(parent.findViewById(R.id.linBottom), 0, 200, 0, -1);
            MainActivity.getGlobal().showFooterShareDialog();
        });
        // Relies on parent already being inflated, which onCreateView ensures by inflating before
        // calling SetHeader.
        RelativeLayout orchid = parent.findViewById(R.id.relHeader);
        orchid.addView(relHeader);

    }

    public void PregnencyCountDown(String startDate) {
        // The null test comes first so the string calls cannot fail; empty strings and values
        // starting with "0" leave the fields unchanged.
        if (startDate != null && !startDate.startsWith("0") && startDate.length() > 0) {
            // The end of the span is today's date, formatted the way dateDifference expects.
            String endDate = DateManager.toOrganizeDate(DateManager.getTodayDateForNotif(true));
            dayNo = DateManager.dateDifference(startDate, endDate);
            // dayNo / 7 is integer division, so Math.round always receives a whole number. For
            // example, 23 days gives week 3, day 2, and 21 days gives week 3, day 0.
            weekNo = Math.round(dayNo / 7);
            // Gives 0 to 6 for a non-negative day count; if the start date is after today, Java's
            // remainder is negative.
            todayPos = dayNo % 7;
        }
    }

    @Override
    public void mBackPressed() {
        // The base back handling runs first, then the gender tool opens in "janin" mode with
        // slide-up and slide-down animations.
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragGedner().builder("janin"), R.anim.slide_in_up, R.anim.slide_in_down);
    }
}
