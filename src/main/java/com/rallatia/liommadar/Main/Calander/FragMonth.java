/*
 * Builds one month page of a calendar grid, shown either under a FragCalendar parent or under
 * FragGedner. onCreateView works out which month the page shows from its pager offset and loads
 * that month's day cells, finish days and, for the parent case, events and pregnancy-week models.
 * It then hands all of these to an AdapterMonth that fills a 7-column grid. The RelDay_item cells
 * call back into setEmptyDays, setRelDay_item and showDialogAuto while they bind. A local
 * broadcast carrying an offset makes only the matching page refresh the shared date title.
 */
package com.rallatia.liommadar.Main.Calander;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Calander.PRegnancyWeeks.weekmodel;
import com.rallatia.liommadar.Main.Tools.Gender.FragGedner;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomGridLayoutManager;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.Events.DayEvents;
import com.rallatia.liommadar._Core.respons.NotifModel;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar.tools.DayEntity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.rallatia.liommadar.tools.PersianDate;
import com.rallatia.liommadar.tools.Utils;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragMonth extends mFragment {


    private AdapterMonth adapter;

    /**
     * Must be called before the fragment is attached, because onCreateView reads parent,
     * fragGedner, userData, notifModels and dayEntity without setting them itself; a null parent
     * switches the page to the FragGedner branch.
     */
    public FragMonth builder(FragCalendar parent, UserData userData, FragGedner fragGedner, List<NotifModel> list, DayEntity dayEntity) {
        this.parent = parent;
        this.userData = userData;
        this.fragGedner = fragGedner;
        notifModels = list;
        this.dayEntity = dayEntity;
        return this;
    }

    @Override
    public View getView() {
        return view;
    }

    DayEntity dayEntity;

    /**
     * Distance in months from today's month, read from the arguments; 0 is the current month, and
     * positive values count backwards in time (see the month arithmetic in onCreateView).
     */
    public int offset;

    RecyclerView recyclerView;
    FragCalendar parent;
    FragGedner fragGedner;
    UserData userData;
    View view;

    List<NotifModel> notifModels;
    List<DayEntity> days;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Metrix.newEvent("rolgz");
        utils = Utils.getInstance(getContext());
        this.view = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Fills finishDaysList before the adapter is built, so every cell sees the finish-day
        // dates on its first bind.
        new DataBaseAccess().setEventsFinishDay(view.getContext(), finishDaysList);
        view.findViewById(R.id.newReminder).setVisibility(View.GONE);
        offset = getArguments().getInt("OFFSET_ARGUMENT");
        days = utils.getDays(offset);


        persianDate = utils.getToday();

        int variableYear = persianDate.getYear();
        int variableMonth = persianDate.getMonth();


        //for deviding year with negative num
        int a = variableMonth - offset - 1;

        int resultyear, resultmonth, b;

        // Java's % and / truncate toward zero, so a negative a needs the correction below; e.g.
        // today 1402/2 with offset 3 gives a = -2, b = -2, year 1402, then b = 10, year 1401,
        // month 11.
        b = a % 12;
        resultyear = variableYear + a / 12;
        if (b < 0) {
            b += 12;
            --resultyear;
        }
        resultmonth = b + 1;

        persianDate.setMonth(resultmonth);
        persianDate.setYear(resultyear);
        // persianDate now holds day 1 of the displayed month and is what updateTitle and the year
        // warning read later.
        persianDate.setDayOfMonth(1);
        recyclerView = view.findViewById(R.id.RecyclerView);

        if (parent != null) {
            // Week models are loaded only when a last period time is stored and the baby status is
            // 0; otherwise wm stays empty and cells get no week tint.
            if (userData.getpLast_time() != null && !userData.getpLast_time().equals("")) {
                if (mLocalData.getBabyStatus(getContext()) == 0)
                    onSetMonthStyles();
            }
            // mended: only the shown page sets the header month (the neighbour pages load after it)
            if (offset == parent.viewPagerPosition) parent.setDays(days);
            // The month of the first day cell picks which events are loaded, so events is filtered
            // by month number only.
            int month = days.get(0).getPersianDate().getMonth();
            ArrayList<DayEvents> events = new ArrayList<>();
            new DataBaseAccess().monthEvents(getContext(), events, month);
            CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getContext(), 7);
            recyclerView.setLayoutManager(gridLayoutManager);
            // The parent branch passes events and wm to the adapter, while the FragGedner branch
            // below passes null for both and uses a null parent.
            adapter = new AdapterMonth(getContext(), this, days, parent, null, currentMonth(), notifModels, events, dayEntity, wm, finishDaysList);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(null);

            ((CustomGridLayoutManager) gridLayoutManager).setScrollEnabled(false);

            if (offset == parent.viewPagerPosition) parent.onSetTopDate();
        } else {
            fragGedner.setFragMonth(this);
            fragGedner.setDays(days);
            CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getContext(), 7);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new AdapterMonth(getContext(), this, days, null, fragGedner, currentMonth(), notifModels, null, dayEntity, null, finishDaysList);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(null);
            ((CustomGridLayoutManager) gridLayoutManager).setScrollEnabled(false);

        }
        // Registered on every view creation and released in onDestroy; without the unregister, the
        // receiver would keep referring to this fragment.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(setCurrentMonthReceiver, new IntentFilter("BROADCAST_INTENT_TO_MONTH_FRAGMENT"));

        // Months 1 to 6 of the Persian calendar have 31 days and later months 30, chosen here from
        // today's month as returned by currentMonth.
        if (currentMonth() <= 6)
            nextDays = 31;
        else
            nextDays = 30;

        return view;
    }

    /**
     * Clears the utility's year-warning flag as a side effect on every call, then returns today's
     * month rather than the displayed one.
     */
    public int currentMonth() {
        Utils utils = Utils.getInstance(getContext());
        utils.clearYearWarnFlag();
        return utils.getToday().getMonth();
    }

    public boolean tokhmak = false;

    //here we have three styles of months
    // 1- pregnant and months of pregnant
    // 2- tokhmak and baby status
    // 3- months any one of these are not

    private BroadcastReceiver setCurrentMonthReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every month page receives this broadcast, so comparing the extra with offset lets
            // only the page at that distance update the title and check the year.
            if (intent.getExtras().getInt("BROADCAST_FIELD_TO_MONTH_FRAGMENT") == offset) {
                updateTitle();
                utils.checkYearAndWarnIfNeeded(persianDate.getYear());
            }
        }
    };
    private Utils utils;
    private PersianDate persianDate;

    /**
     * Each RelDay_item overwrites this in OnStart, so it refers to the most recently bound cell.
     */
    RelDay_item relDay_item;

    public void setRelDay_item(RelDay_item relDay_item) {
        this.relDay_item = relDay_item;
    }

    /**
     * Date IDs of finish days, filled from the database and shared by reference with the adapter,
     * cells and events dialog.
     */
    List<String> finishDaysList = new ArrayList<>();

    @Override
    public void onDestroy() {

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(setCurrentMonthReceiver);
        super.onDestroy();
    }

    private void updateTitle() {
        if (parent != null) {
            utils.setActivityTitleAndSubtitle(MainActivity.getGlobal(),
                    utils.getMonthName(persianDate),
                    utils.formatNumber(persianDate.getYear()), parent.view.findViewById(R.id.txtDate));
        } else {
            utils.setActivityTitleAndSubtitle(MainActivity.getGlobal(),
                    utils.getMonthName(persianDate),
                    utils.formatNumber(persianDate.getYear()), fragGedner.getView().findViewById(R.id.txtDateGender));

        }

    }

    //here we manage finish month
    List<weekmodel> wm = new ArrayList<>();
    /**
     * nextDays starts from the month length and is decremented once per leading blank cell;
     * lastDays counts trailing blank cells, both through setEmptyDays.
     */
    int nextDays;
    int lastDays;

    /**
     * RelDay_item passes 0 for a blank cell before day 1 and 1 for a blank cell after the last
     * day.
     */
    public void setEmptyDays(int b) {
        if (b == 0) {
            nextDays--;
        } else
            lastDays++;
    }

    /**
     * Splits each global week model's "year/month/day" date and keeps those whose month equals the
     * displayed month; entries are appended without clearing wm first.
     */
    public void onSetMonthStyles() {
        for (int i = 0; i < nValue.getGlobal().getWm().size(); i++) {
            if (Integer.parseInt(((weekmodel) nValue.getGlobal().getWm().get(i)).getPersianDate().split("/")[1]) ==
                    days.get(0).getPersianDate().getMonth()) {
                wm.add((weekmodel) nValue.getGlobal().getWm().get(i));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a pending delayed dialog from showDialogAuto so it does not open after the page is
        // paused.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Opens the events dialog for dayEntity 50 ms later on the main thread, only when a day was
     * supplied and the global dialog flag is set, and first shows the dark overlay on the parent
     * view.
     */
    public void showDialogAuto(DayEntity dayEntity, AdapterMonth adapter, int position) {
        if (dayEntity != null) {
            if (nValue.getGlobal().isDialogEvent()) {
                handler.postDelayed(() -> {
                    parent.getView().findViewById(R.id.imgBlackCal).setVisibility(View.VISIBLE);
                    MainActivity.getGlobal().EventsDialog(dayEntity, adapter, position, parent, finishDaysList);
                }, 50);
            }
        }
    }
}
