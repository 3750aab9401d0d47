/*
 * Runs a six-page onboarding questionnaire and then saves the answers. The pager moves only when
 * code calls onChangePage or when back is pressed, and a row of dots follows the selected page.
 * Each page view gets this fragment, writes its answers into the shared userData, and keeps picker
 * positions such as birthYearPos here, so they survive when the adapter rebuilds a page. OnFinish
 * stores the answers in the local database and in preferences. It then opens the main screen, a
 * fragment passed in through setNotif, or a pending deep link.
 */
package com.rallatia.liommadar.Start.UserInFo;

import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallatia.liommadar.Main.Calander.PRegnancyWeeks.WeekCalculator;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Reminders.AlarmManager.AlaramManager;
import com.rallatia.liommadar.Other.Reminders.AlarmManager.NotifManager;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomViewPager;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DateMiladi;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.WrapViewPagerNew;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.Status.PregnencyCountDown;
import com.rallatia.liommadar._Core.respons.UserData;

import ir.metrix.Metrix;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragGetInfo extends mFragment {
    /**
     * An empty string means no follow-up fragment was requested; OnFinish compares against "" to
     * choose FragMain over mFragment.
     */
    String notif = "";
    mFragment mFragment;
    List<ImageView> dots = new ArrayList<>();
    public WrapViewPagerNew viewPager;
    private View parent;
    public UserData userData = new UserData();
    public boolean isSkipDates = false;
    /**
     * Birth picker positions are 1-based and are kept here, not in the page, because the adapter
     * recreates the page view. Year position 27 opens 26 entries below the newest listed year.
     */
    public int birthYearPos = 27;
    public int birthMonthPos = 1;
    public int birthDayPos = 1;

    /**
     * Stores the fragment to open once onboarding ends; a non-empty notif makes OnFinish open
     * mFragment instead of FragMain. Returns this so the call can be chained onto construction.
     */
    public FragGetInfo setNotif(String notif, mFragment mFragment) {
        this.notif = notif;
        this.mFragment = mFragment;
        return FragGetInfo.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_viewpager, container, false);
        Metrix.newEvent("dmkmi");
        // Hides the activity header and footer while the questionnaire is shown.
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        // Schedules NotifManager reminders with fixed arguments and records today's DateManager
        // date as the install date, every time the view is created.
        new NotifManager(getContext()).setNotifAfterWeek(404);
        new NotifManager(getContext()).setNotifWater(404404);
        new NotifManager(getContext()).setProfileNotif(365);
        mLocalData.setInstallDate(getContext(), DateManager.getTodayDate(false, false, "-1"));
        // setViewPager must run before setDot, because setDot attaches its page listener to
        // viewPager.
        setViewPager();
        setDot();
        return parent;
    }

    int[] Miladi;

    public void setNotif() {
        // Today's date comes as slash-separated year/month/day and is converted with
        // DateMiladi.toGregorian into the Miladi array used by the reminder.
        String[] mDate = DateManager.getTodayDate(false, false, "-1").split("/");
        Miladi = new DateMiladi().toGregorian(Integer.parseInt(mDate[0]), Integer.parseInt(mDate[1]), Integer.parseInt(mDate[2]));
        Date date = new Date();
        String time = new SimpleDateFormat("HH:mm:ss").format(date);
        // Splitting "HH:mm:ss" on ":" leaves the hour in timeArray[0] and the minute in
        // timeArray[1]; the alarm uses minute + 2 and the reminder minute + 1.
        String[] timeArray = Setting.textSeprator(time, ":");
        new AlaramManager(getContext(), Integer.parseInt(timeArray[0]), (Integer.parseInt(timeArray[1])) + 2, 366, true);
        new AlaramManager(getContext(), -1, -1, -1, true).setNotificationReminder(Miladi, Integer.parseInt(timeArray[0]), (Integer.parseInt(timeArray[1])) + 1, 365);


    }

    /**
     * Switches between a four-dot and a six-dot indicator. True hides cur3 and cur4 and drops them
     * from dots, so setColorDot loops over the remaining four. False shows them and rebuilds the
     * full list. The true branch expects the six-entry list that addDot builds.
     */
    public void dotStyle(boolean isCurt) {
        parent.findViewById(R.id.cur3).setVisibility(isCurt ? View.GONE : View.VISIBLE);
        parent.findViewById(R.id.cur4).setVisibility(isCurt ? View.GONE : View.VISIBLE);
        if (isCurt) {
            // remove the higher index first so the hidden dots cur3 and cur4 are the ones dropped
            dots.remove(4);
            dots.remove(3);
        } else {
            addDot();
        }
        // Animates the dot row to its new width after dots are hidden or shown.
        new Setting().TransitionResize(parent.findViewById(R.id.linDot));

    }

    /**
     * Builds the dot list, highlights page 0, then recolours the dots on every page selection.
     */
    public void setDot() {
        addDot();
        setColorDot(0);
        viewPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setColorDot(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Clearing first means repeated calls from dotStyle never leave duplicates; list index i is
     * the dot for page i.
     */
    private void addDot() {
        dots.clear();
        dots.add(parent.findViewById(R.id.cur0));
        dots.add(parent.findViewById(R.id.cur1));
        dots.add(parent.findViewById(R.id.cur2));
        dots.add(parent.findViewById(R.id.cur3));
        dots.add(parent.findViewById(R.id.cur4));
        dots.add(parent.findViewById(R.id.cur5));
    }

    public WrapViewPagerNew getViewPager() {
        return viewPager;
    }

    /**
     * Swiping is turned off, so page changes come only from onChangePage and mBackPressed.
     */
    public void setViewPager() {
        viewPager = parent.findViewById(R.id.viewPagerTabPage);
        PagerAdapter adapter = new PagerAdapter(getContext(), this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setAllowedSwipeDirection(WrapViewPagerNew.SwipeDirection.none);
    }

    /**
     * Maps a page key to its index in PagerAdapter order, from name at 0 to password at 5; an
     * unknown key leaves the current page unchanged.
     */
    public void onChangePage(String hashMap) {
        switch (hashMap) {
            case "name":
                viewPager.setCurrentItem(0);
                break;
            case "country":
                viewPager.setCurrentItem(1);
                break;

            case "longLength":
                viewPager.setCurrentItem(2);
                break;

            case "marriage":
                viewPager.setCurrentItem(3);
                break;

            case "birth":
                viewPager.setCurrentItem(4);
                break;
            case "password":
                viewPager.setCurrentItem(5);
                break;
        }
    }

    /**
     * The dot at pos turns green and every other dot turns grey, all with the full radius from the
     * _30sdp dimension. A pos past the end of the list leaves every dot grey.
     */
    public void setColorDot(int pos) {
        for (int i = 0; i < dots.size(); i++) {
            if (i == pos) {
                dots.get(i).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#17bd79"), Color.parseColor("#17bd79"), MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp)));
            } else {

                dots.get(i).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#b8c5cc"), Color.parseColor("#b8c5cc"), MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp)));
            }
        }
    }


    /**
     * Saves the onboarding answers. With isSkip true only the id, country, name and a default
     * marital status are written. With false the birth date, last time, chosen marital status,
     * password and due date are written as well.
     */
    public void OnFinish(boolean isSkip) {
        mLocalData.setName(parent.getContext(), userData.getName());

        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        ContentValues contentValues = new ContentValues();
        // The fixed id 1 keeps the user properties in a single row.
        contentValues.put(mDataBase.ColID, 1);
        contentValues.put(mDataBase.ColCountry, userData.getCountry());
        contentValues.put(mDataBase.ColName, userData.getName());
        // This default is replaced by the user's answer when not skipping.
        contentValues.put(mDataBase.ColMaritalStatus, "married");
        if (!isSkip) {
            contentValues.put(mDataBase.ColBirthDate, userData.getBirthday());
            contentValues.put(mDataBase.ColpLast_time, userData.getpLast_time());
            contentValues.put(mDataBase.ColMaritalStatus, userData.getMarital_status());
            contentValues.put(mDataBase.ColPassword, userData.getPassword());
            contentValues.put(mDataBase.ColDeliveryDate, userData.getDueDate());

        }


        // On success, the non-skip path syncs through DataBaseAccess and starts
        // PregnencyCountDown. Both paths run WeekCalculator on the last time and set the local
        // name, language and completion flags.
        mDataBase.insert("tbl_User_Properties", contentValues, new dbResults() {
            @Override
            public void onSuccessed() {
                if (!isSkip) {
                    new DataBaseAccess().setUserProperties(getContext(), userData);
                    new PregnencyCountDown(userData.getpLast_time());
                }
                new WeekCalculator(userData.getpLast_time(), parent.getContext());
                mLocalData.setName(getContext(), userData.getName());
                mLocalData.setChangeSocialInfo(getContext(), true);
                mLocalData.setAppLang(getContext(), userData.getCountry());
                mLocalData.setUserInfo(getContext(), true);
                // With no pending join model, the user is marked in-app and this fragment is
                // replaced. Otherwise the join model is handed to DeepLinks and then cleared, so
                // it runs only once.
                if (nValue.getGlobal().getJoinModel() == null) {
                    nValue.getGlobal().setUserInApp(true);
                    if (notif.equals("")) {

                        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                    } else {
                        MainActivity.getGlobal().FinishFragStartFrag(mFragment);
                    }
                } else {
                    new DeepLinks(nValue.getGlobal().getJoinModel()).onStart();
                    nValue.getGlobal().setJoinModel(null);
                    nValue.getGlobal().setUserInApp(true);

                }


            }

            @Override
            public void onError() {

            }
        });
        // Closed as soon as the insert call returns.
        mDataBase.close();
    }


    @Override
    public void mBackPressed() {
        // Back on the first page closes the app; on any other page it steps back one page, since
        // swiping is off.
        if (viewPager.getCurrentItem() == 0) {
            MainActivity.getGlobal().closeApp();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

        }
    }
}
