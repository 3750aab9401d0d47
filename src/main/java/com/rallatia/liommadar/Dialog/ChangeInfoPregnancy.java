/*
 * Lets the user re-enter pregnancy dating from either the first day of the last period (choice 0)
 * or the delivery date (choice 1), then rebuilds the pregnancy state from it. The constructor sets
 * the title, a switch to the other mode, a close button and a Jalali date picker whose callback
 * fills year, month and day. On accept, the pick is checked against a 280-day window that starts
 * or ends today. The other date is derived by adding or subtracting 280 days, and both are saved
 * through SaveInDB. userData is then reloaded, and the countdown, week calculator, flags,
 * notifications and tracking are reset before the main or profile screen is shown.
 */
package com.rallatia.liommadar.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.rallatia.liommadar.Main.Calander.PRegnancyWeeks.WeekCalculator;
import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Main.WeekNotif.ManageNotifState;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DatesCallBack;
import com.rallatia.liommadar.Setting.PersianDate;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.TrackingUser.UserTracking;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.Status.PregnencyCountDown;
import com.rallatia.liommadar._Core.respons.UserData;

import java.util.ArrayList;
import java.util.Calendar;

public class ChangeInfoPregnancy extends CustomRel {
    /**
     * Written by the date picker callbacks; the accept handler reads them as the selected Jalali
     * year, month and day.
     */
    int day, month, year;
    String[] now;
    /**
     * False when entering the last-period date (choice 0) and true for the delivery date; it
     * chooses both the direction of the allowed window and which of the two dates is derived.
     */
    boolean state;
    String date;

    public ChangeInfoPregnancy(Context context, boolean wantUpdate, int choice) {
        super(context, R.layout.rel_change_info_dialog);
        this.wantUpdate = wantUpdate;


        // Kept in a field because the accept handler turns it into the today bound of the allowed
        // window.
        date = DateManager.getTodayDate(false, false, "");

        now = date.split(!date.contains("/") ? "-" : "/");


        findViewById(R.id.rel).setVisibility(View.GONE);
        findViewById(R.id.edtRemember).setVisibility(View.GONE);
        Setting.setTypeFace((TextView) findViewById(R.id.txtTopicRemember));
        String topic;
        if (choice == 0)
            topic = "ثبت تاریخ اولین روز از اخرین قاعدگی";
        else
            topic = " ثبت تاریخ زایمان ";

        ((TextView) findViewById(R.id.txtTopicRemember)).setText(topic);

        // The switch to delivery-date entry appears only in first-time last-period mode; editing
        // and delivery mode both hide it.
        if (wantUpdate || choice == 1) {
            findViewById(R.id.linSwitchDayOfWeek).setVisibility(View.GONE);
        } else {
            findViewById(R.id.linSwitchDayOfWeek).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtDayOfWeek)).setText(" یا ثبت تاریخ زایمان ");
            ((SwitchCompat) findViewById(R.id.switchBtnDayOfWeek)).setOnCheckedChangeListener((compoundButton, b) -> {
                // Toggling the switch does not change this dialog: it closes the dialogs and asks
                // MainActivity to open "infoDialog" with 1 as the second argument.
                MainActivity.getGlobal().hideMainDialogs();
                MainActivity.getGlobal().MainDiallog("infoDialog", 1, null, false, -1);

            });
        }

        // When updating, the close button is hidden; its text and click listener are still set
        // below.
        if (wantUpdate)
            findViewById(R.id.txtPutOffRemember).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtPutOffRemember)).setText("بستن");
        findViewById(R.id.txtPutOffRemember).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getGlobal().hideMainDialogs();
            }
        });
        state = choice != 0;

        // due_date is the far edge of the allowed window: today plus 280 days for a delivery date,
        // today minus 280 days for a last-period date. In last-period mode, for example, a pick
        // 300 days back lies before this bound and is rejected.
        String due_date = DateManager.toOrganizeDateID(get9MonthBeforeAfter(state ? 280 : -280));

        new Setting().onSetDatePicker(getContext(), findViewById(R.id.npkRememberYear), findViewById(R.id.npkRememberMonth)
                , findViewById(R.id.npkRememberDays), state, 2, true, new DatesCallBack() {
                    @Override
                    public void year(int year) {
                        ChangeInfoPregnancy.this.year = year;
                    }

                    @Override
                    public void month(int month) {

                        ChangeInfoPregnancy.this.month = month;
                    }

                    @Override
                    public void day(int day) {
                        ChangeInfoPregnancy.this.day = day;

                    }
                });

        // userData already exists here because field initializers run right after the super call;
        // this fills it with the stored properties, which the accept handler then changes before
        // saving.
        new DataBaseAccess().setUserProperties(getContext(), userData);

        findViewById(R.id.txtAcceptRemember).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    mAnimation.PressClick(view);
                    // myDate is the ID used for the integer range checks, while myDate1 is the
                    // plain y/m/d string handed to toMiladi for conversion.
                    String myDate = DateManager.toOrganizeDateID(year + "/" + month + "/" + day);
                    String myDate1 = year + "/" + month + "/" + day;

                    // In the Persian calendar used here, months 7 to 12 have at most 30 days, so
                    // day 31 in those months is refused before anything is saved.
                    if (month > 6 && ChangeInfoPregnancy.this.day == 31) {
                        MainActivity.getGlobal().showSnackBar("warning", "این ماهمون که 31 روزه نیست  \uD83D\uDE33", 1500);

                    } else {

                        // In last-period mode this passes only when due_date <= myDate <= today,
                        // with the IDs compared as integers; in delivery mode it always passes and
                        // the check below applies instead.
                        if ((state || !((Integer.parseInt(myDate) < Integer.parseInt(due_date) || (Integer.parseInt(myDate) > Integer.parseInt(DateManager.toOrganizeDateID(ChangeInfoPregnancy.this.date))))))) {


                            // Last-period mode stores the period date, derives the due date as
                            // that day plus 280 days, and writes both through SaveInDB.
                            if (!state) {
                                userData.setpLast_time(DateManager.toMiladi(myDate1));

                                userData.setDueDate(DateManager.toOrganizeDate(DateManager.counter(DateManager.toMiladi(myDate1), 280)));
                                new SaveInDB(getContext(), userData.getDueDate()).updateDeliveryDate();
                                new SaveInDB(getContext(), DateManager.toOrganizeDate(DateManager.toMiladi(year + "/" + month + "/" + ChangeInfoPregnancy.this.day))).updatePlastTime();
                            }

                            // Delivery mode needs today <= myDate <= due_date; otherwise the
                            // warning shows and the handler returns before any reset.
                            if (!state || !(Integer.parseInt(myDate) > Integer.parseInt(due_date) || Integer.parseInt(myDate) < Integer.parseInt(DateManager.toOrganizeDateID(ChangeInfoPregnancy.this.date)))) {

                                if (state) {

                                    // The last-period date is derived backwards as the delivery
                                    // date minus 280 days, and the picked date itself becomes the
                                    // due date.
                                    userData.setpLast_time(DateManager.toOrganizeDate(DateManager.counter(DateManager.toMiladi(myDate1), -280)));

                                    userData.setDueDate(myDate1);
                                    new SaveInDB(getContext(), DateManager.toOrganizeDate(DateManager.toMiladi(year + "/" + month + "/" + ChangeInfoPregnancy.this.day))).updateDeliveryDate();
                                    new SaveInDB(getContext(), userData.getpLast_time()).updatePlastTime();
                                }


                            } else {
                                MainActivity.getGlobal().showSnackBar("warning", "عزیزم تو انتخاب تاریخت دقت کن", 1500);
                                return;
                            }

                            mLocalData.setBabyStatus(getContext(), 0);
                            nValue.getGlobal().setCalndarWeekNo(true);
                            nValue.getGlobal().setDayOfWeekCounter(true);
                            // userData is replaced and reloaded, so the countdown and week
                            // calculator read pLast_time as it was stored rather than the values
                            // set above.
                            userData = new UserData();
                            new DataBaseAccess().setUserProperties(getContext(), userData);

                            nValue.getGlobal().setWm(new ArrayList<>());


                            new PregnencyCountDown(userData.getpLast_time());
                            new WeekCalculator(userData.getpLast_time(), getContext());

                            // The partner snack bar is shown only when a bot token is stored.
                            if (!userData.getTokenBot().equals(""))
                                MainActivity.getGlobal().showSnackBar("partner", "", 0);


                            mLocalData.setLastMonthCal(context, false);

                            mLocalData.setPregnancyChangeInfo(getContext(), true);
                            // Updating returns to the profile screen; first-time entry goes to the
                            // main screen.
                            MainActivity.getGlobal().FinishFragStartFrag(wantUpdate ? new FragProfileTalar() : new FragMain());
                            MainActivity.getGlobal().hideMainDialogs();

                            // reset week notifications and user tracking
                            new ManageNotifState(getContext(), 0);
                            new UserTracking(getContext()).cancelAllTracking();

                        } else {
                            MainActivity.getGlobal().showSnackBar("warning", "عزیزم تو انتخاب تاریخت دقت کن", 1500);

                        }

                    }
                }
            }
        });
    }

    /**
     * Returns today shifted by i days as a Jalali y/m/d string. The current time's toString goes
     * to DateManager.counter, the Gregorian result is split on "/" or "-", and
     * PersianDate.toJalali converts the parts. It is called with 280 or -280 to get the window
     * bound.
     */
    private String get9MonthBeforeAfter(int i) {
        String myoc = String.valueOf(Calendar.getInstance().getTime());

        myoc = DateManager
                .counter(myoc, i);

        String[] td = myoc.split(myoc.contains("/") ? "/" : "-");


        int[] p = new PersianDate().toJalali(Integer.parseInt(td[0]), Integer.parseInt(td[1]),
                Integer.parseInt(td[2]));
        return p[0] + "/" + p[1] + "/" + p[2];
    }


    boolean wantUpdate;
    UserData userData = new UserData();

}
