/*
 * Asks for one date on date pickers and turns it into a last-period date and a due date in the
 * parent's user data. A checkbox switches between entering the due date and entering the
 * last-period start. Each switch animates the picture and the picker block and rebuilds the
 * pickers, the limit and the next handler through changeStateDate. The constructor only inflates
 * the layout and animates the picture; the pickers and listeners are set up only after onLastTime
 * runs. A second checkbox sets parent.isSkipDates, which lets next move on to the marriage page
 * without storing any dates.
 */
package com.rallatia.liommadar.Start.UserInFo.Pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DatesCallBack;
import com.rallatia.liommadar.Setting.PersianDate;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Start.UserInFo.FragGetInfo;

import java.util.Calendar;

public class RelDatesQuest extends RelativeLayout {
    AppCompatCheckBox knowsCheckBox;
    FragGetInfo parent;
    /**
     * Last values reported by the picker callbacks; the next handler builds the selected date from
     * these three fields.
     */
    int year, month, day;
    /**
     * Fixed when the view is created and used as the today bound in both date checks.
     */
    String todayDate = DateManager.getTodayDateForNotif(true);

    public RelDatesQuest(Context context, FragGetInfo parent) {
        super(context);

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.rel_start_lasttime, this, true);
        this.parent = parent;
        findViewById(R.id.pic).postDelayed(() -> {
            findViewById(R.id.pic).setVisibility(VISIBLE);
            mAnimation.myTransInLeftCustom(findViewById(R.id.pic), 0, 1000, -1.0f, new FastOutSlowInInterpolator());
        }, 200);
    }

    public void onLastTime() {

        knowsCheckBox = findViewById(R.id.knowsCheckBox);

        Setting.setTypeFace(findViewById(R.id.knowsInfo));
        Style();

        ((AppCompatCheckBox) findViewById(R.id.skipCheckBox)).setOnCheckedChangeListener((buttonView, isChecked) -> parent.isSkipDates = isChecked);

        // isPregnant is the new check state. Changing it clears any skip choice, so the two boxes
        // are not left set together.
        knowsCheckBox.setOnCheckedChangeListener((buttonView, isPregnant) -> {
            if (parent.isSkipDates) {
                parent.isSkipDates = false;
                ((AppCompatCheckBox) findViewById(R.id.skipCheckBox)).setChecked(false);
            }
            // The picture slides out, has its image swapped when that animation ends, then slides
            // back in.
            Setting.OnAnimationEnd(mAnimation.myTransToTopWithCustomRepeat(findViewById(R.id.pic), 0, 300, 0.0f, -1.0f, 0), () -> {
                findViewById(R.id.pic).setBackgroundResource(isPregnant ? R.drawable.girl_f_white : R.drawable.girl_f_red3);
                Setting.OnAnimationEnd(mAnimation.myTransToTopWithCustomRepeat(findViewById(R.id.pic), 0, 300, -1.0f, 0.0f, 0), () -> {
                    findViewById(R.id.pic).clearAnimation();
                });
            });

            // The picker block shrinks to zero around its centre, is rebuilt for the new mode
            // while hidden, then grows back.
            Setting.OnAnimationEnd(mAnimation.CustomScaleWithPivotAndRepeat(findViewById(R.id.linPickers), 1, 1, 0, 0, 0L, 300, 0.5f, 0.5f, 0), () -> {
                changeStateDate(isPregnant);
                Setting.OnAnimationEnd(mAnimation.CustomScaleWithPivotAndRepeat(findViewById(R.id.linPickers), 0, 0, 1, 1, 0L, 300, 0.5f, 0.5f, 0), () -> {
                    findViewById(R.id.linPickers).clearAnimation();
                });
            });
        });
        // The page starts in last-period mode.
        changeStateDate(false);
    }

    public void Style() {
        findViewById(R.id.npkRememberYear).setVisibility(VISIBLE);
        findViewById(R.id.npkRememberMonth).setVisibility(VISIBLE);
        findViewById(R.id.npkRememberDays).setVisibility(VISIBLE);
    }

    private void changeStateDate(boolean ispregnant) {
        // Bound shifted by 280 from now through get9MonthBeforeAfter and turned into a date id:
        // ahead of today in due-date mode, behind today in last-period mode.
        String limitDate = DateManager.toOrganizeDateID(get9MonthBeforeAfter(ispregnant ? 280 : -280));
        // The callbacks copy each reported part into the fields that the next handler reads.
        new Setting().onSetDatePicker(getContext(),
                findViewById(R.id.npkRememberYear),
                findViewById(R.id.npkRememberMonth),
                findViewById(R.id.npkRememberDays),
                ispregnant, 2, true, new DatesCallBack() {
                    @Override
                    public void year(int year) {
                        RelDatesQuest.this.year = year;
                    }

                    @Override
                    public void month(int month) {
                        RelDatesQuest.this.month = month;

                    }

                    @Override
                    public void day(int day) {
                        RelDatesQuest.this.day = day;
                    }
                });

        ((TextView) findViewById(R.id.knowsInfo)).setText(ispregnant ? "این تیک رو بردار و تاریخ اخرین دوره قاعدگیتو وارد کن" : "میخوام تاریخ زایمانمو وارد کنم");
        Setting.OnAnimationEnd(mAnimation.myFadeIn(findViewById(R.id.knowsInfo), 0, 300), () -> findViewById(R.id.knowsInfo).clearAnimation());
        ((TextView) findViewById(R.id.txtQuest)).setText(ispregnant ? "عزیزم تاریخی که قراره با اومدنش دنیات رو قشنگتر کنه رو وارد کن" : "عزیزم تاریخ اولین روز از  اخرین دوره قاعدگیت رو وارد کن");
        Setting.OnAnimationEnd(mAnimation.myFadeIn(findViewById(R.id.txtQuest), 0, 300), () -> findViewById(R.id.txtQuest).clearAnimation());


        // This handler is replaced on every mode switch, so it always checks against the current
        // mode and limitDate.
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (!parent.isSkipDates) {

                String selectedDate_id = DateManager.toOrganizeDateID(this.year + "/" + this.month + "/" + this.day);
                String selectedDate = this.year + "/" + this.month + "/" + this.day;

                // Months 7 to 12 reject day 31, so month 7 with day 31 shows a warning and stops;
                // months 1 to 6 accept day 31.
                if (month > 6) {
                    if (day == 31) {
                        MainActivity.getGlobal().showSnackBar("warning", "این ماهمون که 31 روزه نیست  \uD83D\uDE33", 1500);
                        return;
                    }
                }
                // Last-period mode: the id, compared as an integer, must lie between limitDate and
                // today inclusive. If it does, the last-period date is stored and the due date is
                // set to that date shifted by 280 through DateManager.counter.
                if (!ispregnant && ((Integer.parseInt(selectedDate_id) < Integer.parseInt(limitDate) ||
                        Integer.parseInt(selectedDate_id) > Integer.parseInt(DateManager.toOrganizeDateID(todayDate))))) {
                    MainActivity.getGlobal().showSnackBar("warning", "عزیزم تو انتخاب تاریخت دقت کن", 1500);
                    return;
                } else {
                    if (!ispregnant) {
                        parent.userData.setpLast_time(DateManager.toOrganizeDate(DateManager.toMiladi(selectedDate)));
                        parent.userData.setDueDate(DateManager.toOrganizeDate(DateManager.counter(DateManager.toMiladi(selectedDate), 280)));
                    }
                }

                // Due-date mode mirrors this: the id must lie between today and limitDate. The
                // stored last-period date is the selection shifted by -280, the selection itself
                // becomes the due date, and a pregnancy-change flag is saved.
                if (ispregnant && ((Integer.parseInt(selectedDate_id) > Integer.parseInt(limitDate) ||
                        Integer.parseInt(selectedDate_id) < Integer.parseInt(DateManager.toOrganizeDateID(todayDate))))) {
                    MainActivity.getGlobal().showSnackBar("warning", "عزیزم تو انتخاب تاریخت دقت کن", 1500);
                    return;
                } else {
                    if (ispregnant) {
                        parent.userData.setpLast_time(DateManager.toOrganizeDate(DateManager.counter(DateManager.toMiladi(selectedDate), -280)));
                        parent.userData.setDueDate(DateManager.toOrganizeDate(DateManager.toMiladi(selectedDate)));
                        mLocalData.setPregnancyChangeInfo(parent.getContext(), true);
                    }
                }
            }
            // Reached after the dates are stored, or at once when skipping is on.
            parent.onChangePage("marriage");
        });

        // Back returns the pager to page 1.
        findViewById(R.id.btnPrev).setOnClickListener(v -> parent.viewPager.setCurrentItem(1));
    }

    /**
     * Returns the date beforeAfter away from now, as year/month/day. The current time's string
     * form is shifted through DateManager.counter, split on "/" or "-" depending on which one the
     * result contains, and the three parts are passed to PersianDate.toJalali.
     */
    private String get9MonthBeforeAfter(int beforeAfter) {
        String currentTime = String.valueOf(Calendar.getInstance().getTime());
        String selectedTime = DateManager.counter(currentTime, beforeAfter);
        String sep = (selectedTime.contains("/")) ? "/" : "-";
        String[] ymd = selectedTime.split(sep);
        int[] persianTime = new PersianDate().toJalali(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        return persianTime[0] + "/" + persianTime[1] + "/" + persianTime[2];
    }

}
