/*
 * Runs a form screen that collects a start date, plus cycle and period lengths in most modes, and
 * then opens a matching result screen. The type field, set through builder before display, picks
 * the mode: "gender" (the default), "janin", or any other value. Creating the view inflates the
 * layout, fills texts and header for the mode, wires listeners and builds a month pager, then
 * applies theme styling. A slide-up card holding one NumberPicker edits dayCycle, dayPeriod or
 * lastTime; isExpand and isShowingDate record which panel is open, so the calendar and the card
 * are never left open together. The calculate button reads those fields and hands off to the
 * result fragment for the mode.
 */
package com.rallatia.liommadar.Main.Tools.Gender;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Calander.CalendarAdapter;
import com.rallatia.liommadar.Main.Calander.FragMonth;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Tools.FragResultAgeJanin;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.Tokhmak.FragTokhmak;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.CustomViewPager;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DateShamsi;
import com.rallatia.liommadar.Setting.PersianDate;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar.tools.DayEntity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.rallatia.liommadar.tools.Utils;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener for the two month arrows and the calculate button; other views get
 * lambda listeners in setClicks.
 */
public class FragGedner extends mFragment implements View.OnClickListener {
    public String selectedDay;
    /**
     * Set to dayPeriod when the period picker's submit button is tapped.
     */
    public int selectedLength;
    /**
     * Offset of the visible pager page from the start page 2, so page 2 gives 0 and page 0 gives
     * -2.
     */
    private int viewPagerPosition;
    public View parent;
    /**
     * True while the month calendar pager is shown and relDate is stretched to its tall height.
     */
    boolean isExpand = false;
    FragMonth fragMonth;
    CustomViewPager monthViewPager;
    ScrollView scrollView;
    String date;
    List<DayEntity> days = new ArrayList<>();
    UserData userData = new UserData();
    /**
     * Mode switch read by initValues, setClicks and onClick; only "gender" and "janin" have their
     * own branches.
     */
    String type = "gender";//default type
    String title;
    /**
     * When equal to "Main", the back action goes straight to FragMain instead of closing the card
     * or returning to the tools list.
     */
    String back = "";
    public int currentItem = -1;
    /**
     * True while the picker card is slid into view; showCalendar flips it on each call.
     */
    boolean isShowingDate = false;
    /**
     * Picker index for cycle length; dayCycle is always this plus one, so the default 2 matches
     * the default dayCycle of 3.
     */
    public int posCycle = 2;
    String DueDateShamsi;
    String DueDate;
    String OrganizeDate;
    String mLastDate;
    String alphabetDate;
    DayEntity dayEntity;
    /**
     * Date string the calculation uses; it starts as today and is replaced by the calendar, the
     * date picker or generateDays.
     */
    String lastTime;
    /**
     * Shift applied to the period picker's labels, derived from dayCycle in onStartNumberPickers.
     */
    int plus;
    /**
     * Extra entries added to the period picker's range, also derived from dayCycle.
     */
    int max;
    List<String> numArrayList = new ArrayList<>();

    public int dayCycle = 3;
    String[] list;

    /**
     * Defaults agree with the period formula newVal + 20 + plus - 1: index 2 with plus 0 gives 21.
     */
    int posPeriod = 2;  int dayPeriod = 21;
    /**
     * Full year/month/day strings, index-aligned with datesListMiladi and used by setLastDate.
     */
    String[] datesListShamsi;
    /**
     * Day-and-month labels shown by the date picker, same order as datesListShamsi.
     */
    String[] datesListShamsiMonth;
    List<String> datesListMiladi = new ArrayList<>();
    private Utils utils;

    /**
     * Call before the fragment is shown; initValues reads the type only once, during view
     * creation.
     */
    public FragGedner builder(String type) {
        this.type = type;
        return this;
    }

    public FragGedner setBack(String type) {
        this.back = type;
        return this;
    }

    public void setFragMonth(FragMonth fragMonth) {
        this.fragMonth = fragMonth;
    }

    public void setSelectedDay(String selectedDay) {
        this.selectedDay = selectedDay;
    }

    public void setSelectedLength(int length) {
        selectedLength = length;
    }

    /**
     * Returns the inflated root so callers get the same view that onCreateView built.
     */
    @Override
    public View getView() {
        return parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_gender, container, false);
        // Must run before setStyle, because setStyle schedules scrolls on scrollView, which
        // initValues assigns.
        initValues();
        setStyle();
        return parent;
    }

    private void initValues() {
        // Records an analytics event through the Metrix library each time the view is created.
        Metrix.newEvent("sibxg");
        // Fills userData from the database; the calendar adapter created later receives this
        // object.
        new DataBaseAccess().setUserProperties(getContext(), userData);
        days = Utils.getInstance(getContext()).getDays(0);
        this.date = DateManager.getTodayDate(false, false, "-1");
        alphabetDate = DateManager.getTodayDate(true, false, " -1");
        // Defaulting to today lets the calculate button work even if the user never picks a date.
        lastTime = date;
        ((TextView) parent.findViewById(R.id.txtDateGender)).setText(date);
        // Only the "gender" and "janin" types set a title and header; any other type keeps the
        // layout's own texts.
        if (type.equals("gender")) {
            new SetRoute(getContext()).CheckRoute("#GENDER",0);
            title = "پیش بینی جنسیت";
            ((TextView) parent.findViewById(R.id.txtTitle)).setText("ثبت تاریخ اقدام به بارداری");
            ((TextView) parent.findViewById(R.id.btnCalculate)).setText("محاسبه");

            RelHeader infoHeader = new RelHeader(getContext()).setInfo(title,
                    getResources().getString(R.string.gednerStatsTop));
            infoHeader.ClickOnBack(this, null);
            ((RelativeLayout) parent.findViewById(R.id.relHeaderGen)).addView(infoHeader);

        } else if (type.equals("janin")) {
            new SetRoute(getContext()).CheckRoute("#JANIN",1);

            title = "پیش بینی زایمان و سن جنین";
            ((TextView) parent.findViewById(R.id.txtTitle)).setText("ثبت تاریخ آخرین پریودی");
            ((TextView) parent.findViewById(R.id.btnCalculate)).setText("محاسبه");
            // The "janin" calculation uses only the last period date, so the cycle and period rows
            // are hidden.
            parent.findViewById(R.id.txtCycle).setVisibility(View.GONE);
            parent.findViewById(R.id.txtPeriod).setVisibility(View.GONE);
            parent.findViewById(R.id.relCycle).setVisibility(View.GONE);
            parent.findViewById(R.id.relPeriod).setVisibility(View.GONE);
            RelHeader infoHeader = new RelHeader(getContext()).setInfo(title,
                    "اگه مدام در حال  تلاشی که بفهمی تو چه زمانی از بارداریت قرار داری تو این قسمت واست ابزاری رو قرار دادیم که زمان و موعد زایمانت بعلاوه  تعدادی روزایی که از بارداریت گذشته رو بهت نشون میده، تا با خیال راحت برای خودت برنامه ریزی داشته باشی و خودت رو آماده کنی.");
            infoHeader.ClickOnBack(this, null);
            ((RelativeLayout) parent.findViewById(R.id.relHeaderGen)).addView(infoHeader);
        }
        ((TextView) parent.findViewById(R.id.txtDateCycle)).setText(dayCycle + "روز");
        ((TextView) parent.findViewById(R.id.txtDatePeriod)).setText(dayPeriod + "روز");
        scrollView = parent.findViewById(R.id.scrollView);
        // Listeners are wired before the pager is built; the arrow listeners call changeMonth,
        // which needs monthViewPager set below.
        setClicks();
        onSetCalenderPager();
    }

    public void onSetCalenderPager() {
        monthViewPager = parent.findViewById(R.id.calendar_pager);
        utils = Utils.getInstance(getContext());
        // Clears a per-year warning flag held by the shared Utils instance before new month pages
        // are created.
        utils.clearYearWarnFlag();

        viewPagerPosition = 0;
        // The adapter gets this fragment and userData, so month pages can report a picked day back
        // through onSetTopDate.
        monthViewPager.setAdapter(new CalendarAdapter(getChildFragmentManager(), null, userData, this, null, dayEntity));
        currentItem = 2;
        // Starts on page 2 of the 12 pages (0 to 11), the page viewPagerPosition treats as offset
        // 0.
        monthViewPager.setCurrentItem(2);
        if (!(currentItem == -1)) {
            // With animate false the add argument is ignored; this call only sets the arrow alpha
            // for page 2.
            changeMonth(currentItem, false);
        }
        monthViewPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int arg0, float arg1, int v) {
            }

            // Each page change dims an arrow at either edge and broadcasts the new offset to the
            // month pages.
            public void onPageSelected(int page) {
                viewPagerPosition = page - 2;
                // Page 0 is the end the next arrow moves toward (it calls changeMonth(-1)), so
                // that arrow is dimmed there.
                if (page == 0) {
                    parent.findViewById(R.id.linNext).setAlpha(0.3f);
                } else if (page == 11) {
                    parent.findViewById(R.id.linPrev).setAlpha(0.3f);
                } else {
                    parent.findViewById(R.id.linNext).setAlpha(1f);
                    parent.findViewById(R.id.linPrev).setAlpha(1f);
                }
                Intent intent = new Intent("BROADCAST_INTENT_TO_MONTH_FRAGMENT");
                intent.putExtra("BROADCAST_FIELD_TO_MONTH_FRAGMENT", viewPagerPosition);
                // A select-day value of -1 is sent with every page change.
                intent.putExtra("BROADCAST_FIELD_SELECT_DAY", -1);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
    }

    /**
     * Moves the pager by add pages when animate is true, then sets arrow alpha from the resulting
     * page; onClick ignores taps on arrows whose alpha is not 1.
     */
    public void changeMonth(int add, boolean animate) {
        if (animate) {
            monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() + add, true);
        }
        if (monthViewPager.getCurrentItem() == 0) {
            parent.findViewById(R.id.linNext).setAlpha(0.3f);
        } else if (monthViewPager.getCurrentItem() == 11) {
            parent.findViewById(R.id.linPrev).setAlpha(0.3f);
        } else {
            parent.findViewById(R.id.linNext).setAlpha(1f);
            parent.findViewById(R.id.linPrev).setAlpha(1f);
        }
    }

    private void setClicks() {
        parent.findViewById(R.id.linNext).setOnClickListener(this);
        parent.findViewById(R.id.linPrev).setOnClickListener(this);
        parent.findViewById(R.id.btnCalculate).setOnClickListener(this);
        // Tapping the date row toggles the expanded calendar and first slides down the picker card
        // if it is open.
        parent.findViewById(R.id.relDate).setOnClickListener(view -> {
            if (isShowingDate) {
                isShowingDate = false;
                parent.findViewById(R.id.cardDate).animate()
                        .translationY(parent.findViewById(R.id.relMain).getHeight())
                        .setInterpolator(new AccelerateInterpolator(5.0f)).start();
            }
            // toggle the expanded calendar
            isExpand = !isExpand;
            if (isExpand) {
                parent.findViewById(R.id.linNext).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.linPrev).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.calendar_pager).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgGray).setVisibility(View.VISIBLE);
                // Grows relDate to the _350sdp height over 500 ms; collapse animates toward
                // whatever height it is given.
                collapse(view, 500, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._350sdp));
                // Waits 501 ms, just past the 500 ms height animation, so the scroll reaches the
                // fully grown bottom.
                scrollView.postDelayed(() -> scrollView.fullScroll(View.FOCUS_DOWN),501);
            } else {
                parent.findViewById(R.id.linNext).setVisibility(View.GONE);
                parent.findViewById(R.id.linPrev).setVisibility(View.GONE);
                parent.findViewById(R.id.calendar_pager).setVisibility(View.GONE);
                parent.findViewById(R.id.imgGray).setVisibility(View.GONE);
                // Shrinks relDate back to the one-row _43sdp height.
                collapse(view, 500, (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._43sdp));
            }
        });
        // State 0 opens the card with the cycle-length picker and state 1 with the period-length
        // picker.
        parent.findViewById(R.id.relCycle).setOnClickListener(o -> showCalendar(0));
        parent.findViewById(R.id.relPeriod).setOnClickListener(o -> showCalendar(1));
        // For types other than "gender" and "janin", this replaces the expand-calendar listener
        // set above, so the date row opens the date-list picker (state 2).
        if (!type.equals("gender") && !type.equals("janin")) {
            parent.findViewById(R.id.relDate).setOnClickListener(o -> showCalendar(2));
        }
    }

    @Override
    public void onClick(final View v) {
        // Plays the press animation on every click before dispatching by view id.
        mAnimation.PressClick(v);

        switch (v.getId()) {
            case R.id.btnCalculate:
                if (type.equals("janin")) {
                    new AdManager().setAdmobView(null, AdManager.ADMOB_InterstitialAd);
                    // Works on lastTime, which may come from the calendar, the date picker or the
                    // default of today.
                    OrganizeDate = DateManager.toOrganizeDateStatic(lastTime);
                    // Joins year, month and day as one digit string for an integer comparison; for
                    // example parts 1402, 05, 09 give 14020509.
                    String T1 = OrganizeDate.split("/")[0] + OrganizeDate.split("/")[1] + OrganizeDate.split("/")[2];
                    String date = DateManager.toOrganizeDate(DateManager.getTodayDateForNotif(true));
                    String T2 = date.split("/")[0] + date.split("/")[1] + date.split("/")[2];
                    // A picked date later than today shows a three-second warning and opens no
                    // result.
                    if (Integer.parseInt(T1) > Integer.parseInt(T2)) {
                        MainActivity.getGlobal().showSnackBar("warning",
                                "عزیزم تاریخ انتخابیت از تاریخ امروز جلوتره و محاسبات امکان ناپذیره؛ لطفا در انتخاب تاریخ دقت کن ", 3000);
                    } else {
                        mLastDate = DateManager.toMiladi(OrganizeDate);
                        // The due date is 280 days after the last period date, counted on the
                        // Gregorian date before converting back to Shamsi.
                        DueDate = DateManager.counter(mLastDate, 280);
                        DueDateShamsi = DateManager.toShamsi(DueDate);
                        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                                new FragResultAgeJanin(DueDateShamsi, OrganizeDate), R.anim.slide_in_up, R.anim.slide_in_down);
                    }
                } else {
                    new AdManager().setAdmobView(null, AdManager.ADMOB_InterstitialAd);
                    // The gender and ovulation paths use the picked cycle, period and date, and
                    // the result screen of each receives the computed date list.
                    _toolCalculator toolCalculator = new _toolCalculator(getContext(), days, dayCycle, dayPeriod, lastTime, type.equals("gender"), utils);
                    // "gender" opens FragGednerStats and every other type opens FragTokhmak, both
                    // with the same slide animations.
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(type.equals("gender") ?
                            new FragGednerStats().builder(toolCalculator.datesList()) : new FragTokhmak().builder(toolCalculator.datesList()), R.anim.slide_in_up, R.anim.slide_in_down);
                }

                break;
            case R.id.linNext:
                // A dimmed arrow (alpha 0.3) only clears its animation, which keeps the pager from
                // moving past page 0 or 11 from here.
                if (v.getAlpha() == 1.0f) {
                    // Next steps toward page 0, matching the dimming rule in onPageSelected.
                    changeMonth(-1, true);
                } else {
                    v.clearAnimation();
                }

                break;
            case R.id.linPrev:
                if (v.getAlpha() == 1.0f) {
                    // Previous steps toward page 11.
                    changeMonth(1, true);
                } else {
                    v.clearAnimation();
                }

                break;
        }
    }

    private void setStyle() {
        // Tints the two arrow icons white in dark theme and dark blue otherwise; both lines pick
        // the same color for a given theme.
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.btnLeft)), (mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem));
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.btnRight)), (!mLocalData.getDarkThemeStatus(getContext()) ? R.color.DrakBlueThem : R.color.colorWhite));

        MainActivity.getGlobal().getWindow().setSoftInputMode(16);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        // Dark and light themes use the same shapes with different fill colors for the gray
        // backdrop and the two arrow buttons.
        if (mLocalData.getDarkThemeStatus(getContext())) {
            parent.findViewById(R.id.imgGray).setBackground(
                    Setting.setBackGradiantFullRad(getContext(),
                            Color.parseColor("#50555555"), Color.parseColor("#50555555"),
                            MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));
            // The four dimensions are per-corner radii of 5, 20, 20 and 5 sdp.
            parent.findViewById(R.id.btnRight).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#56628a"),
                    Color.parseColor("#56628a"), Color.parseColor("#56628a"),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
            parent.findViewById(R.id.btnLeft).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#56628a"),
                    Color.parseColor("#56628a"), Color.parseColor("#56628a"),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        } else {
            parent.findViewById(R.id.imgGray).setBackground(
                    Setting.setBackGradiantFullRad(getContext(),
                            Color.parseColor("#0d2c3964"), Color.parseColor("#0d2c3964"),
                            MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp)));
            parent.findViewById(R.id.btnRight).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#ffffff"),
                    Color.parseColor("#ffffff"), Color.parseColor("#ffffff"),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
            parent.findViewById(R.id.btnLeft).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#ffffff"),
                    Color.parseColor("#ffffff"), Color.parseColor("#ffffff"),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp),
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));
        }
        // Applies the app typeface to the three value texts.
        Setting.setTypeFace(parent.findViewById(R.id.txtDateGender));
        Setting.setTypeFace(parent.findViewById(R.id.txtDateCycle));
        Setting.setTypeFace(parent.findViewById(R.id.txtDatePeriod));
        // Scrolls down after one second and back to the top at 1.5 seconds, briefly showing the
        // whole form.
        scrollView.postDelayed(() -> {
            scrollView.smoothScrollTo(0, scrollView.getHeight());
        }, 1000);
        scrollView.postDelayed(() -> scrollView.fullScroll(ScrollView.FOCUS_UP), 1500);
    }

    /**
     * Builds lastTime as year/month/day without padding, so 1402, 5 and 9 give "1402/5/9", and
     * shows the same text.
     */
    public void onSetTopDate(int day, int month, int year) {
        lastTime = year + "/" + month + "/" + day;
        ((TextView) parent.findViewById(R.id.txtDateGender)).setText(year + "/" + month + "/" + day);
    }

    /**
     * Animates the view's layout height from its current height to targetHeight, so it grows or
     * shrinks depending on the target.
     */
    public static void collapse(final View v, int duration, int targetHeight) {

        ValueAnimator va = ValueAnimator.ofInt(v.getHeight(), targetHeight);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // Writing the layout params and then calling requestLayout on each frame is what
            // resizes the view.
            layoutParams.height = value;
            v.requestLayout();
        });
        va.setInterpolator(new DecelerateInterpolator());
        va.setDuration(duration);
        va.start();

    }

    /**
     * Opens or closes the picker card for the given state, collapsing the expanded calendar first
     * so both panels are never open together.
     */
    public void showCalendar(int state) {

        if (isExpand) {
            isExpand = false;

            parent.findViewById(R.id.linNext).setVisibility(View.GONE);
            parent.findViewById(R.id.linPrev).setVisibility(View.GONE);
            parent.findViewById(R.id.calendar_pager).setVisibility(View.GONE);
            parent.findViewById(R.id.imgGray).setVisibility(View.GONE);
            collapse(parent.findViewById(R.id.relDate), 500,
                    (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._43sdp));
        }
        // The same call both opens and closes, so callers that must close set isShowingDate to
        // true before calling.
        if (!isShowingDate) {
            // Shows the blocking overlay and makes a tap on it close the card.
            parent.findViewById(R.id.imgUnAccess).setVisibility(View.VISIBLE);
            unAccessClick();
            // Loads the picker for this state before the card slides up, so it appears with the
            // right range and value.
            onStartNumberPickers(state);
            if (parent.findViewById(R.id.cardDate).getVisibility() != View.VISIBLE) {
                parent.findViewById(R.id.cardDate).setVisibility(View.VISIBLE);
            }
            new Setting().HideKeyBoard();
            parent.findViewById(R.id.cardDate).animate()
                    .translationY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).start();
            isShowingDate = true;
        } else {
            parent.findViewById(R.id.imgUnAccess).setVisibility(View.GONE);
            isShowingDate = false;
            parent.findViewById(R.id.cardDate).animate()
                    .translationY(parent.findViewById(R.id.relMain).getHeight())
                    .setInterpolator(new AccelerateInterpolator(5.0f)).start();

        }

        // This final step sets the overlay's visibility: hidden for states 0 and 1, even after the
        // card opens, and visible for state 2.
        if (state == 0 || state == 1) {
            parent.findViewById(R.id.imgUnAccess).setVisibility(View.GONE);

        } else {
            parent.findViewById(R.id.imgUnAccess).setVisibility(View.VISIBLE);
        }
    }

    public void setDays(List<DayEntity> di) {
        days = di;
    }


    /**
     * Calling showCalendar(0) while the card is open takes its close branch.
     */
    private void unAccessClick() {
        parent.findViewById(R.id.imgUnAccess).setOnClickListener(view -> {
            showCalendar(0);
        });
    }

    /**
     * Sets up the picker for one of three states: cycle length, period length or last-period date.
     */
    private void onStartNumberPickers(int statePicker) {
        /*0=>CycleLength       1=>CyclePeriod      2=>LastPeriod*/
        if (statePicker == 0) {
            // Cycle length offers values 1 to 9, with labels starting at offset 2.
            setNumPicker(1, 9, 0, 2, 0);
        } else if (statePicker == 1) {
            // A longer cycle shifts the period labels up and narrows the range: dayCycle 7 gives
            // plus 2 and max 3, so the range is 1 to 39 with label offset 22.
            if (dayCycle <= 5) {
                plus = 0;
                max = 5;
            } else {
                // For dayCycle above 10, max becomes negative and the upper bound drops below 36.
                plus = (dayCycle - 5);
                max = (10 - dayCycle);
            }
            setNumPicker(1, 36 + max, 0, 20 + plus, 1);
        } else {
            // The date list is rebuilt on each opening, so it reflects the current dayPeriod and
            // moment.
            generateDays();
            // A maxD of 0 tells setNumPicker to size the range from datesListShamsiMonth.
            setNumPicker(1, 0, 0, 1, 2);
        }
    }

    /**
     * Configures npDay for one state and installs a listener that writes the chosen value back
     * into this fragment's fields.
     */
    public void setNumPicker(int minD, int maxD, int start, final int offset, final int state) {
        numArrayList.clear();
        // States 0 and 1 pass an empty array of maxD slots to be filled with number labels; state
        // 2 uses the month labels built by generateDays.
        list = (state == 0 || state == 1) ? new String[maxD] : datesListShamsiMonth;

        ((NumberPicker) parent.findViewById(R.id.npDay)).setDisplayedValues(null);
        ((NumberPicker) parent.findViewById(R.id.npDay)).setMinValue(minD);
        ((NumberPicker) parent.findViewById(R.id.npDay)).setMaxValue(maxD == 0 ? datesListShamsiMonth.length : maxD);
        ((NumberPicker) parent.findViewById(R.id.npDay)).setDisplayedValues(Setting.generateNumbers(start, maxD, list, numArrayList, offset, "", " روز"));

        ((NumberPicker) parent.findViewById(R.id.npDay)).setMinValue(minD);
        // The date picker asks for value 0; the length pickers return to their last chosen index.
        if (state == 2) {
            ((NumberPicker) parent.findViewById(R.id.npDay)).setValue(0);
        } else {
            ((NumberPicker) parent.findViewById(R.id.npDay)).setValue(state == 0 ? posCycle : posPeriod);
        }

        ((NumberPicker) parent.findViewById(R.id.npDay)).setOnValueChangedListener((picker, oldVal, newVal) -> {
            //0=>CycleLength        1=>CyclePeriod      2=>LastPeriod
            if (state == 0) {
                // Keeps the index so reopening the picker restores it; dayCycle is the index plus
                // one, so index 4 means 5 days.
                posCycle = newVal;
                dayCycle = newVal + 1;
                ((TextView) parent.findViewById(R.id.txtDateCycle)).setText(dayCycle + "روز");
                parent.findViewById(R.id.btnSubmitCycleLentgh).setVisibility(View.VISIBLE);
                // The submit button closes the card by forcing isShowingDate to true and then
                // calling showCalendar(0).
                parent.findViewById(R.id.btnSubmitCycleLentgh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        parent.findViewById(R.id.btnSubmitCycleLentgh).setVisibility(View.GONE);
                        isShowingDate = true;
                        showCalendar(0);
                    }
                });
            } else if (state == 1) {

                posPeriod = newVal;
                // With plus 2, index 3 gives 3 + 20 + 2 - 1 = 24 days.
                dayPeriod = newVal + 20 + plus - 1;
                ((TextView) parent.findViewById(R.id.txtDatePeriod)).setText(dayPeriod + "روز");
                parent.findViewById(R.id.btnSubmitCyclePeriod).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.btnSubmitCyclePeriod).setOnClickListener(view -> {
                    parent.findViewById(R.id.btnSubmitCyclePeriod).setVisibility(View.GONE);
                    isShowingDate = true;
                    showCalendar(0);
                    // The chosen period length is also stored in selectedLength, but only when
                    // submitted.
                    setSelectedLength(dayPeriod);
                });
            } else {
                // Picker values start at 1 and array indices at 0, so value 1 selects the first
                // and oldest date.
                setLastDate(newVal - 1);
            }
        });
    }

    public void generateDays() {

        // Each call fills datesListMiladi with dayPeriod + 1 dates, starting dayPeriod days before
        // now and stepping one day; with dayPeriod 21 that is 22 dates.
        datesListMiladi.clear();
        // Starts dayPeriod days before now; the loop below then steps forward one day at a time.
        String startDate = DateManager.counter(String.valueOf(Calendar.getInstance().getTime()), dayPeriod * -1);
        datesListMiladi.add(startDate);
        for (int y = 0; y < dayPeriod; y++) {
            startDate = DateManager.counter(datesListMiladi.get(y), 1);
            datesListMiladi.add(startDate);
        }
        datesListShamsi = new String[datesListMiladi.size()];
        datesListShamsiMonth = new String[datesListMiladi.size()];
        for (int y = 0; y < datesListMiladi.size(); y++) {
            // Accepts either slash or dash separators and reads the parts as year, month, day.
            String[] date = datesListMiladi.get(y).split(datesListMiladi.get(y).contains("/") ? "/" : "-");
            // Converts each Gregorian date to its Jalali year, month and day through PersianDate.
            int[] dateS = new PersianDate().toJalali(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
            // The picker label is the day number followed by the Persian month name.
            datesListShamsiMonth[y] = dateS[2] + " " + new DateShamsi().persianMonth(dateS[1]);
            datesListShamsiMonth[y] = dateS[2] + " " + new DateShamsi().persianMonth(dateS[1]);
            datesListShamsi[y] = dateS[0] + "/" + dateS[1] + "/" + dateS[2];
        }
        // Defaults the chosen date to the last entry, dayPeriod days after the first, until the
        // picker changes it.
        lastTime = datesListShamsi[datesListShamsi.length - 1];
        ((TextView) parent.findViewById(R.id.txtDateGender)).setText(datesListShamsi[datesListShamsi.length - 1]);
    }

    /**
     * Sets lastTime to the date at index pos; an index outside the list leaves lastTime as it was
     * but still refreshes the text.
     */
    public void setLastDate(int pos) {
        for (int y = 0; y < datesListShamsi.length; y++) {
            if (pos == y) {
                lastTime = datesListShamsi[y];
                break;
            }
        }
        ((TextView) parent.findViewById(R.id.txtDateGender)).setText(lastTime);
    }

    @Override
    public void mBackPressed() {
        // When opened from the main screen, back always returns there, even if the picker card is
        // open.
        if (back.equals("Main")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        } else {
            // Otherwise, an open picker card is closed first and a second back press leaves the
            // screen.
            if (isShowingDate) {
                showCalendar(0);
            } else {
                // Empties the day list before returning to the tools list at page 0.
                if (!days.isEmpty()) {
                    days.clear();
                }

                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new FragTools().currentPage(0), R.anim.slide_in_up, R.anim.slide_in_down);

            }
        }
    }


}
