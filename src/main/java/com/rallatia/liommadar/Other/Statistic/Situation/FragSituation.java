/*
 * Builds a statistics page from stored day records. onCreateMyView loads the event rows and the
 * day placeholders, and keeps only the placeholders of the current month and the four months
 * before it. It then fills them in order: mood from the matching row, then the phase flags, then
 * pill totals and the weight list from the rows. Days and rows are matched through isSameDay,
 * which compares year, month and day as numbers. statistics must be called before the view is
 * built for its day list to be used, and both builder setters decide where mBackPressed leads.
 */
package com.rallatia.liommadar.Other.Statistic.Situation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Statistic.FragStatistics;
import com.rallatia.liommadar.Other.Statistic.Situation.Pills.AdapterDialogDetails;
import com.rallatia.liommadar.Other.Statistic.Situation.Psychic.AdapterPsychic;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.Status.Specifications;
import com.rallatia.liommadar.tools.DayEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Aggregate statistics of the last five months: one mood bar and cycle-phase dot per day, the
 * pills taken with their totals and the recorded weights. Days come from
 * DataBaseAccess.getStatisticsModel; the phase of a day is taken from the month's DayEntity list
 * handed over by FragStatistics, otherwise from its stored tbl_Specifications row.
 */
public class FragSituation extends CustomFragment {
    /**
     * Month days handed over through statistics; null when statistics was never called, and then
     * every phase comes from the stored rows.
     */
    List<DayEntity> dayEntities;
    /**
     * Only together with a non-null dayEntities does true send back to FragStatistics.
     */
    boolean isStatiscis;
    /**
     * Back tag; only "tools" is acted on, and the empty default falls through to the other cases.
     */
    String back = "";
    /**
     * One placeholder per day of the shown months; filled with the day's mood and phase.
     */
    List<StatisticModelFake> days = new ArrayList<>();

    /**
     * Returns this so the call can be chained where the fragment is created.
     */
    public FragSituation statistics(List<DayEntity> dayEntities, boolean isStatiscis) {
        this.dayEntities = dayEntities;
        this.isStatiscis = isStatiscis;
        return this;
    }

    public FragSituation setBack(String back) {
        this.back = back;
        return this;
    }

    @Override
    public int layout() {
        return R.layout.frag_situation;
    }

    @Override
    public void onCreateMyView() {
        new SetRoute(getContext()).CheckRoute("#STATISTICS", 0);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        Setting.setTypeFace(parent.findViewById(R.id.txtTitle));
        parent.findViewById(R.id.imgBack).setOnClickListener(v -> mBackPressed());

        List<StatisticModelFake> allDays = new ArrayList<>();
        // Event rows of the last five months, each with its organized date "y/mm/dd".
        List<StatisticModelFake> rows = new DataBaseAccess().getStatisticsModel(getContext(), allDays, false);
        String[] today = nValue.getGlobal().getCurrentDate().split("/");
        // Months are counted as year*12+month so the age below works across a year boundary. With
        // today "1402/02/10", todayMonths is 16826. A day in 1401/11 gives 16823, age 3, and is
        // shown. A day in 1401/09 gives age 5 and is left out. Later months give a negative age
        // and are also left out.
        int todayMonths = Integer.parseInt(today[0]) * 12 + Integer.parseInt(today[1]);
        for (int i = 0; i < allDays.size(); i++) {
            // Only the current month and the four before it are shown, like the event rows.
            int age = todayMonths - (allDays.get(i).getYear() * 12 + allDays.get(i).getMonth());
            if (age >= 0 && age < 5)
                days.add(allDays.get(i));
        }
        // setMoods and setPhases write into the filtered days, so the filtering must finish first;
        // the pill and weight lists depend only on rows.
        setMoods(rows);
        setPhases();
        setPills(rows);
        setWeights(rows);
    }

    /**
     * For each day, the first row with the same date supplies the mood; a day with no row keeps
     * the mood its placeholder already had.
     */
    private void setMoods(List<StatisticModelFake> rows) {
        for (int i = 0; i < days.size(); i++) {
            for (int j = 0; j < rows.size(); j++) {
                if (isSameDay(days.get(i), rows.get(j).getDate())) {
                    days.get(i).setOverAll(rows.get(j).getOverAll());
                    break;
                }
            }
        }
        RecyclerView rvPsychic = parent.findViewById(R.id.rvPsychic);
        rvPsychic.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvPsychic.setAdapter(new AdapterPsychic(days, this));
        // The newest day is the last item.
        if (!days.isEmpty())
            rvPsychic.scrollToPosition(days.size() - 1);
    }

    /**
     * A day found in dayEntities takes its pr, fertility and PMS flags from there and skips the
     * stored rows. Otherwise the first tbl_Specifications row with a non-null matching date sets
     * them. A day with neither keeps its placeholder values.
     */
    private void setPhases() {
        List<Specifications> specifications = new ArrayList<>();
        new DataBaseAccess().setSpecifications(getContext(), specifications, "");
        for (int i = 0; i < days.size(); i++) {
            StatisticModelFake day = days.get(i);
            DayEntity entity = findEntity(day);
            if (entity != null) {
                day.setPr(entity.isPr());
                day.setFr(entity.isFertility());
                day.setPms(entity.isPms());
                continue;
            }
            for (int j = 0; j < specifications.size(); j++) {
                if (specifications.get(j).getDate() != null && isSameDay(day, specifications.get(j).getDate())) {
                    day.setPr(specifications.get(j).getPr() == 1);
                    day.setFr(specifications.get(j).getFertility() == 1);
                    day.setPms(specifications.get(j).getPms() == 1);
                    break;
                }
            }
        }
    }

    /**
     * Linear search by Persian year, month and day; returns null when no list was handed over or
     * when no day matches.
     */
    private DayEntity findEntity(StatisticModelFake day) {
        if (dayEntities == null)
            return null;
        for (int i = 0; i < dayEntities.size(); i++) {
            if (dayEntities.get(i).getPersianDate().getYear() == day.getYear()
                    && dayEntities.get(i).getPersianDate().getMonth() == day.getMonth()
                    && dayEntities.get(i).getPersianDate().getDayOfMonth() == day.getDay())
                return dayEntities.get(i);
        }
        return null;
    }

    /**
     * Sums the "name:count" entries of every row into one "name:total" entry per pill.
     */
    private void setPills(List<StatisticModelFake> rows) {
        // LinkedHashMap keeps pills in the order they first appear, so the list below follows that
        // order; rows holding "A:2", then "A:3" and "B:1", give "A:5" then "B:1".
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getPills() == null)
                continue;
            for (String pill : rows.get(i).getPills()) {
                String[] parts = pill.split(":");
                // Entries without a count, with an empty count or with a count of zero add nothing
                // to the totals.
                if (parts.length < 2 || parts[1].equals("") || Integer.parseInt(parts[1]) == 0)
                    continue;
                Integer sum = totals.get(parts[0]);
                totals.put(parts[0], (sum == null ? 0 : sum) + Integer.parseInt(parts[1]));
            }
        }
        List<String> pills = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : totals.entrySet())
            pills.add(entry.getKey() + ":" + entry.getValue());
        parent.findViewById(R.id.txtNoPills).setVisibility(pills.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rvPills = parent.findViewById(R.id.rvPillsSituation);
        rvPills.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPills.setAdapter(new AdapterDialogDetails().setPills(pills, 0));
    }

    /**
     * One "kg--day--month" entry per row with a weight, as RelDialogDetails.onStartWeight reads it.
     */
    private void setWeights(List<StatisticModelFake> rows) {
        List<String> weights = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            // Blank and zero weights are skipped. Weight "62.5" on a row dated "1402/05/09" gives
            // "62.5--9--5", day before month, with parseInt dropping the leading zeros.
            String weight = rows.get(i).getWeight();
            if (weight == null || weight.equals("") || Float.parseFloat(weight) == 0)
                continue;
            String[] date = rows.get(i).getDate().split("/");
            weights.add(weight + "--" + Integer.parseInt(date[2]) + "--" + Integer.parseInt(date[1]));
        }
        parent.findViewById(R.id.txtNoWeight).setVisibility(weights.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rvWeight = parent.findViewById(R.id.rvWeightSituation);
        rvWeight.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWeight.setAdapter(new AdapterDialogDetails().setWeight(weights.toArray(new String[0]), 1));
    }

    /**
     * The date is first passed through DateManager.toOrganizeDate and its parts are compared as
     * integers, so zero padding does not matter; a date that does not split into three parts never
     * matches.
     */
    private boolean isSameDay(StatisticModelFake day, String date) {
        String[] parts = DateManager.toOrganizeDate(date).split("/");
        return parts.length == 3 && Integer.parseInt(parts[0]) == day.getYear()
                && Integer.parseInt(parts[1]) == day.getMonth()
                && Integer.parseInt(parts[2]) == day.getDay();
    }

    /**
     * Returns to the day dashboard it was opened from, or by the back tag to the tools list;
     * otherwise to the main screen.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // The "tools" tag wins over the statistics day list; FragStatistics is chosen only when a
        // day list was handed over and isStatiscis is true.
        if (back.equals("tools")) {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools(), R.anim.slide_in_up, R.anim.slide_in_down);
        } else if (dayEntities != null && isStatiscis) {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragStatistics().statistics(dayEntities, true, 0, 0, 0), R.anim.scale_anim_up, R.anim.scale_anim_down);
        } else {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMain(), R.anim.slide_in_up, R.anim.slide_in_down);
        }
    }
}
