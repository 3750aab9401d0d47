/*
 * Hosts the calendar screen: a pager of month pages, arrow buttons that move between them, a
 * suggestion list of advice and doctor visits, an ad banner, and shortcuts to statistics, cycle
 * info and reminders. onCreateView loads the advice and user data, builds the CalendarAdapter and
 * opens page 2, or a page saved through saveDate. Each page change broadcasts the new offset to
 * the month pages. onSetTopDate needs days to hold the shown month; it sets the header and runs
 * DoctorTime, which queries doctor visits in that month's date range and rebuilds the list. The
 * arrows' alpha doubles as their enabled state: onPageSelected and changeMonth set it, and onClick
 * reads it.
 */
package com.rallatia.liommadar.Main.Calander;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Calander.Events.RelEvents;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Main.RecyclerMain.AdapterDailySuggestion;
import com.rallatia.liommadar.Main.Main.RecyclerMain.RecyclerModel;
import com.rallatia.liommadar.Main.Tools.Doctor.ModelDoctor;
import com.rallatia.liommadar.Main.Tools.Gender.FragGedner;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Statistic.FragStatistics;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.CustomViewPager;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.ReportAvgSaveInDB;
import com.rallatia.liommadar._Core.respons.Advice.Advice1;
import com.rallatia.liommadar._Core.respons.Advice.Advices;
import com.rallatia.liommadar._Core.respons.NotifModel;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._OfflineData.OffLineData;
import com.rallatia.liommadar.tools.DayEntity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.rallatia.liommadar.tools.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FragCalendar extends mFragment implements View.OnClickListener {
    private CustomViewPager monthViewPager;
    mFragment fragment;
    View view;
    List<NotifModel> notifModels = new ArrayList<>();
    /**
     * Full offline weekly advice set; setAdviceRv filters it by the current week into advice_list.
     */
    List<Advice1> advice = new OffLineData().adviceTexts();
    List<Advice1> advice_list = new ArrayList<>();
    /**
     * Weekly advice text handed to the suggestion list; stays empty when no advice matches the
     * week.
     */
    String TxtAdvice = "";
    /**
     * Toggle state of the txt_more link: true means the doctor list is collapsed to 2 rows.
     */
    boolean txtmoreTop = true;
    List<ModelDoctor> doctors = new ArrayList<>();
    /**
     * Filled by DoctorTime with today's date parts and the shown month's start and end; week is
     * set by setAdviceRv.
     */
    String date, Month, Day, startDate, endDate, week;
    /**
     * Offset of the current pager page relative to page 2, as broadcast to the month pages.
     */
    int viewPagerPosition;
    /**
     * Tag naming the screen mBackPressed returns to when no fragment is set.
     */
    String back = "";
    AdapterDailySuggestion adapterDailySuggestion;
    DayEntity dayEntity;
    ShimmerFrameLayout shimmerFrameLayout;
    int random;
    FragGedner fragGedner; List<DayEntity> days; RelEvents relList;
    UserData userData = new UserData();
    private Utils utils;
    /**
     * Saved pager page to reopen; -1 means none, which opens page 2.
     */
    public int currentItem = -1;
    List<RecyclerModel> modelList = new ArrayList<>();
    List<Advices> advicesList = new ArrayList<>();



    /**
     * Chainable setters store navigation state that is used at creation and on back press.
     */
    public FragCalendar setRelList(RelEvents relList){
        this.relList = relList;
        return this;
    }
    public FragCalendar setCurrentFragment(mFragment fragment) {
        this.fragment = fragment;
        return this;
    }
    public FragCalendar setBack(String back) {
        this.back = back;
        return this;
    }
    /**
     * days must hold the shown month before onSetTopDate or DoctorTime run, since both read its
     * first entry.
     */
    public void setDays(List<DayEntity> days){
        this.days = days;
    }

    /**
     * Records a pager page and day so the next onCreateView reopens that page instead of page 2.
     */
    public FragCalendar saveDate(int currentItem, DayEntity dayEntity) {
        this.currentItem = currentItem;
        this.dayEntity = dayEntity;
        return this;
    }

    /**
     * Returns the view inflated in onCreateView, so it is null before that runs.
     */
    @Override
    public View getView() {
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_calander, container, false);
        Metrix.newEvent("pywrb");
        monthViewPager = view.findViewById(R.id.calendar_pager);
        MainActivity.getGlobal().setCurrentPage("calendar");
        nValue.getGlobal().setFooterStart("calendar");
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (MainActivity.getGlobal().isShowDrawer) {
            MainActivity.getGlobal().showDrawer();
        }
        // Advice is loaded first because DoctorTime builds the suggestion list from modelList,
        // TxtAdvice and advice_list.
        setAdviceRv();
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        utils = Utils.getInstance(getContext());
        utils.clearYearWarnFlag();
        // Starts at 0, the offset of the default page, even when a saved page is restored.
        viewPagerPosition = 0;
        shimmerFrameLayout = view.findViewById(R.id.shimmer);
        shimmerFrameLayout.hideShimmer();
        // userData is filled from the database before the adapter is built, since every month page
        // receives this object.
        new DataBaseAccess().setUserProperties(getContext(), userData);
        // Falls back to the offline notification models only when none were supplied.
        if (notifModels.size() == 0) {
            notifModels = new OffLineData().CreateNotifModel( getContext());
        }

        CalendarAdapter dateAdapter = new CalendarAdapter(getChildFragmentManager(), this, userData, fragGedner, notifModels, dayEntity);
        monthViewPager.setAdapter(dateAdapter);
        // Default page 2 is offset zero in CalendarAdapter.
        monthViewPager.setCurrentItem(currentItem == -1 ? 2 : currentItem);
        // With animate false, changeMonth does not move the pager; it only refreshes the arrow
        // alpha for the restored page.
        if (currentItem != -1) {
            changeMonth(currentItem, false);
        }

        view.findViewById(R.id.prev).setOnClickListener(this);
        view.findViewById(R.id.next).setOnClickListener(this);
        view.findViewById(R.id.btnReminder).setOnClickListener(this);
        view.findViewById(R.id.btnChange).setOnClickListener(this);
        view.findViewById(R.id.btnStatistics).setOnClickListener(this);

        Setting.setTypeFace((TextView) view.findViewById(R.id.txt_more));

        // Custom, Tapsell and AdMob banner views are attached before getCount is called for the
        // calendar banner.
        AdManager adManager = new AdManager();
        adManager.setCustomAdView(view.findViewById(R.id.relAd));
        adManager.setTapsellView(view.findViewById(R.id.banner),view.findViewById(R.id.relAd),AdManager.TAPSELL_BANNER);
        adManager.setAdmobView(view.findViewById(R.id.adView),AdManager.ADMOB_BANNER);
        adManager.getCount("calendar","banner");



        monthViewPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the page index to the same offset CalendarAdapter gave that page; for
                // example, page 3 gives 1.
                viewPagerPosition = position - 2;
                // Page 0 dims next and page 3 dims prev, marking the ends that onClick refuses to
                // move past; other pages restore both arrows to full alpha.
                if (position == 0) {
                    view.findViewById(R.id.next).setAlpha((float) 0.3);
                } else if (position == 3) {
                    view.findViewById(R.id.prev).setAlpha((float) 0.3);
                } else {
                    view.findViewById(R.id.next).setAlpha((float) 1.0);
                    view.findViewById(R.id.prev).setAlpha((float) 1.0);
                }
                // Tells the month pages the new offset and clears any day selection by sending -1.
                Intent intent = new Intent("BROADCAST_INTENT_TO_MONTH_FRAGMENT");
                intent.putExtra("BROADCAST_FIELD_TO_MONTH_FRAGMENT", viewPagerPosition);
                intent.putExtra("BROADCAST_FIELD_SELECT_DAY", -1);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0: idle, 1: dragging
                if (state == 0) {
                    shimmerFrameLayout.hideShimmer();
                } else if (state == 1) {
                    shimmerFrameLayout.showShimmer(true);
                }
            }
        });
        // Arrow icons are white in the dark theme and the dark blue colour otherwise.
        new Setting().changeSvgColor(getContext(), view.findViewById(R.id.arrowBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), view.findViewById(R.id.imgNext), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), view.findViewById(R.id.imgPrev), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        view.findViewById(R.id.arrowBack).setOnClickListener(v -> {
            // The back action runs when the press animation ends, so the animation plays out
            // before the screen is replaced.
            mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mBackPressed();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });
        return view;
    }

    public void onSetTopDate() {
        Setting.setTypeFace((TextView) view.findViewById(R.id.txtDate));
        Setting.setTypeFace((TextView) view.findViewById(R.id.txtCal));
        ((TextView) view.findViewById(R.id.txtDate))
                .setText(DateManager.getTodayDate(
                        true,
                        true,
                        days.get(0).getPersianDate().getYear() + "@@" + days.get(0).getPersianDate().getMonth()));
        DoctorTime();
    }

    /**
     * Moves the pager by offset pages only when animate is true, then sets arrow alpha from the
     * resulting page with the same rule as onPageSelected. Example: from page 2, changeMonth(1,
     * true) goes to page 3 and dims prev.
     */
    public void changeMonth(int offset, boolean animate) {
        if (animate)
            monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() + offset, true);
        if (monthViewPager.getCurrentItem() == 0) {
            view.findViewById(R.id.next).setAlpha((float) 0.3);
        } else if (monthViewPager.getCurrentItem() == 3) {
            view.findViewById(R.id.prev).setAlpha((float) 0.3);
        } else {
            view.findViewById(R.id.next).setAlpha((float) 1.0);
            view.findViewById(R.id.prev).setAlpha((float) 1.0);
        }
    }
    @Override
    public void onClick(View v) {
        // While the event dialog is open, any click only closes it, first saving the report for
        // dateCalendar when one is set; the tapped button does nothing else.
        if (MainActivity.getGlobal().isEventDialog) {
            view.findViewById(R.id.imgBlackCal).setVisibility(View.GONE);
            if (!MainActivity.getGlobal().dateCalendar.equals("")) {
                new ReportAvgSaveInDB(getContext(), MainActivity.getGlobal().dateCalendar);
            }
            MainActivity.getGlobal().HideEventDialog();
        } else {
            mAnimation.PressClick(v);
            switch (v.getId()) {
                case R.id.prev:
                    // Alpha 1.0 marks an enabled arrow; prev moves one page index up. At an end
                    // page the arrow is dimmed and the click only cancels the press animation.
                    if (v.getAlpha() == (float) 1.0) {
                        changeMonth(1, true);
                    } else {
                        v.clearAnimation();
                    }
                    break;
                case R.id.next:
                    // next moves one page index down, under the same alpha rule as prev.
                    if (v.getAlpha() == (float) 1.0) {
                        changeMonth(-1, true);
                    } else {
                        v.clearAnimation();
                    }
                    break;
                case R.id.btnStatistics:
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragStatistics().statistics(days, true,0,0,0),
                            R.anim.slide_in_up,
                            R.anim.slide_in_down);
                    break;
                case R.id.btnChange:
                    nValue.getGlobal().setLength("");
                    nValue.getGlobal().setCycle("");
                    MainActivity.getGlobal().MainDiallog("infoDialog", 0, null,false,-1);
                    break;
                case R.id.about_layout:
                    if (MainActivity.getGlobal().isEventDialog) {
                        view.findViewById(R.id.imgBlackCal).setVisibility(View.GONE);
                        MainActivity.getGlobal().HideEventDialog();
                    }
                    break;
                case R.id.btnReminder:
                    // Reminder text and the reminder day list are reset before the reminder dialog
                    // can open.
                    MainActivity.getGlobal().setReminderText("");
                    nValue.getGlobal().setDaysReminder(new ArrayList<>());
                    // The first use and later uses follow the same path, except that the first
                    // also marks the reminder as seen. On Android versions after P without overlay
                    // permission, CheckRunActivityInBackground runs instead of the dialog.
                    if (!mLocalData.isFirstReminder(getContext())) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(getContext())) {
                            new Setting().CheckRunActivityInBackground(getContext());
                        } else {
                            MainActivity.getGlobal().setBackReminder("");
                            MainActivity.getGlobal().MainDiallog("reminderDialog", 1, null,false,-1);
                        }
                        mLocalData.setFirstReminder(getContext(),true);
                    } else {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(getContext())) {
                            new Setting().CheckRunActivityInBackground(getContext());
                        } else {
                            MainActivity.getGlobal().setBackReminder("");
                            MainActivity.getGlobal().MainDiallog("reminderDialog", 1, null,false,-1);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds the shown month's date range, loads the doctor visits in it and rebuilds the
     * suggestion list.
     */
    public void DoctorTime() {
        date = DateManager.getTodayDate(
                false,
                false,
                "-1");
        String[] split;
        // The date string is read as year, month and day at indexes 0, 1 and 2 after splitting on
        // '/'.
        split = date.split("/");//تاریخ فارسی امروز رو میده
        Month = split[1];
        Day = split[2];
        // The shown month is compared as text with today's month. Example: today month 5 day 14,
        // shown month 5 gives start year/5/14; shown month 7 gives year/7/1.
        if (String.valueOf(days.get(0).getPersianDate().getMonth()).equals(Month)) {
            startDate = days.get(0).getPersianDate().getYear() + "/" + days.get(0).getPersianDate().getMonth() + "/" + Day;
        } else {
            startDate = days.get(0).getPersianDate().getYear() + "/" + days.get(0).getPersianDate().getMonth() + "/1";
        }

        // Months 1–6 end on day 31, months 7–11 on day 30 and month 12 on its last shown day
        // (29, or 30 in a leap year). For example,
        // month 3 gives year/3/31 and month 8 gives year/8/30.
        if (days.get(0).getPersianDate().getMonth() <= 6) {
            endDate = days.get(0).getPersianDate().getYear() + "/" + days.get(0).getPersianDate().getMonth() + "/31";
        } else if (days.get(0).getPersianDate().getMonth() < 12) {
            endDate = days.get(0).getPersianDate().getYear() + "/" + days.get(0).getPersianDate().getMonth() + "/30";
        } else if (days.get(0).getPersianDate().getMonth() == 12) {
            int lastDay = 0;
            for (DayEntity d : days) {
                if (d.getPersianDate().getMonth() == 12) lastDay++;
            }
            endDate = days.get(0).getPersianDate().getYear() + "/" + days.get(0).getPersianDate().getMonth() + "/" + lastDay;
        }
        // doctors is cleared so that the database call refills it with only this month's range.
        doctors.clear();
        // Both range ends pass through toMiladi and then toOrganizeDateStatic before the query.
        new DataBaseAccess().DoctorTime(getContext(), doctors, DateManager.toOrganizeDateStatic(DateManager.toMiladi(startDate)), DateManager.toOrganizeDateStatic(DateManager.toMiladi(endDate)));

        view.findViewById(R.id.recycler).setVisibility(View.VISIBLE);
        // A new adapter is built on each call from the advice lists and the refreshed doctors.
        adapterDailySuggestion = new AdapterDailySuggestion(modelList, TxtAdvice, advice_list, doctors);
        adapterDailySuggestion.setMain(false);
        new Setting().SetVerticalRecyclerAdapter(view.findViewById(R.id.recycler), adapterDailySuggestion);

        // The more/less link appears only when there are at least 2 doctors to expand.
        if (doctors.size() <= 1) {
            view.findViewById(R.id.txt_more).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.txt_more).setVisibility(View.VISIBLE);
        }

        // The lambda parameter view is the tapped link, so this.view is needed to reach the
        // fragment layout. Each tap flips txtmoreTop: collapsed shows 2 rows, expanded shows
        // doctors.size() + 1 rows, for example 6 for 5 doctors.
        view.findViewById(R.id.txt_more).setOnClickListener(view -> {
            txtmoreTop = !txtmoreTop;
            if (txtmoreTop) {
                ((TextView) view).setText("نمایش بیشتر");
                new Setting().TransitionResize(this.view.findViewById(R.id.relMain));
                adapterDailySuggestion.setSize(2);
            } else if (!txtmoreTop) {
                ((TextView) view).setText("نمایش کمتر");
                new Setting().TransitionResize(this.view.findViewById(R.id.relMain));
                adapterDailySuggestion.setSize(doctors.size() + 1);

            }
        });

    }

    /**
     * Picks one random daily advice for today's section and one random weekly advice for the
     * current week.
     */
    public void setAdviceRv() {
        new DataBaseAccess().setAdvice(getContext(), advicesList, true, nValue.getGlobal().getTodaySection());
        // At least 2 entries are needed so that one remains after dropping a pick equal to the
        // main page's advice. Example: with 3 entries and a matching pick, that entry is removed
        // and the second pick comes from the other 2.
        if (advicesList.size() > 1) {
            int ran = new Random().nextInt(advicesList.size());

            if (advicesList.get(ran).getText().equals(nValue.getGlobal().getMainAdvice())) {
                advicesList.remove(advicesList.get(ran));
                int ran2 = new Random().nextInt(advicesList.size());
                modelList.add(new RecyclerModel("توصیه امروز", advicesList.get(ran2).getText()));
            } else {
                modelList.add(new RecyclerModel("توصیه امروز", advicesList.get(ran).getText()));
            }
        }

        int adviceSize = 0;
        // Week numbers are compared as strings, so getWeekNo is turned into text first.
        week = String.valueOf(nValue.getGlobal().getWeekNo());
        for (int j = 0; j < advice.size(); j++) {
            if (advice.get(j).getWeekNo().equals(week)) {
                advice_list.add(new Advice1(advice.get(j).getText(), advice.get(j).getWeekNo()));
                adviceSize++;
            }
        }
        // random lies in 0 to adviceSize - 1; with no matches, TxtAdvice keeps its earlier value.
        if (adviceSize != 0) {
            random = new Random().nextInt(adviceSize);
            TxtAdvice = advice_list.get(random).getText();
        }

    }

    /**
     * Records calendar as the previous page, then returns to the stored fragment if set, else to
     * the screen named by back, else to the main screen.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        nValue.getGlobal().setPrevPage("calendar");
        if (fragment != null)
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(fragment, R.anim.slide_in_up, R.anim.slide_in_down);
        else if (back.equals("entertainment")) {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragEntertainmentNew(), R.anim.slide_in_up, R.anim.slide_in_down);
        } else if (back.equals("forum")) {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragForum(), R.anim.slide_in_up, R.anim.slide_in_down);

        } else if (back.equals("tools")) {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools(), R.anim.slide_in_up, R.anim.slide_in_down);
        } else {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMain(), R.anim.slide_in_up, R.anim.slide_in_down);
        }
    }
}
