/*
 * Builds summary values for a start-to-end date range from stored data: the most frequent overall
 * value among events, the average water amount and per-pill totals. Each summary reads fresh lists
 * through DataBaseAccess. Only when its source list is non-empty does it pass the range, a column
 * name (avgFeel, avgWater or pillCounts) and a text value to insertReportStat. The overAll list is
 * state that the mood summary rebuilds on each run.
 */
package com.rallatia.liommadar._Core.DB;

import android.content.Context;

import com.rallatia.liommadar._Core.requset.Sycn.PillValues;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.Events.Pill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportStats {
    Context context;
    int rID;
    /**
     * Seven label-count pairs joined by a hyphen; position k holds the count for overall value
     * k+1.
     */
    List<String> overAll = new ArrayList<>();
    boolean isUpdate;


    public ReportStats(Context context) {
        this.context = context;
        isUpdate = false;
    }

    /**
     * Unlike the one-argument constructor, this one stores the given flag and then runs
     * onDeactivation at once.
     */
    public ReportStats(Context context , boolean isUpdate) {
        this.context = context;
        this.isUpdate = isUpdate;
        onDeactivation();

    }

    public int PeriodStat_ID() {
        return rID;
    }

    public void PeriodStat(String startDate, String endDate, int id) {

    }

    public void onDeactivation() {


    }

    public void insertReportStat(String startDate, String endDate, String colmun, String value) {

    }

    public void deleteLastRecord(String endDate) {
    }

    public void onUpdateEndDate(String startDate, String endDate) {
    }

    public Context getContext() {
        return context;
    }

    public void saveStats(String startDate, String endDate) {

    }

    /**
     * Counts events per overall value and stores the label with the highest count, or an empty
     * string when every count is 0.
     */
    private void setInStatsFeels(String startDate, String endDate) {
        // Clearing first keeps counts from an earlier range out of this one.
        overAll.clear();
        overAll.add("افسرده-0");
        overAll.add("عصبانی-0");
        overAll.add("ناراحت-0");
        overAll.add("خوشحال-0");
        overAll.add("خسته-0");
        overAll.add("مریض-0");
        overAll.add("آرام-0");

        List<Event> todos = new ArrayList<>();
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.setEventsDate(getContext(), startDate, endDate, todos);

        for (int i = 0; i < todos.size(); i++) {

            // Zero means no value and is skipped; any other value must be 1 to 7 or the index
            // lookup throws. Example: overall 3 hits index 2, so that pair's count goes from 0 to
            // 1.
            if (todos.get(i).getOverall() != 0) {
                // find the index of feel and add one to second value
                String[] split = overAll.get((todos.get(i).getOverall() - 1)).split("-");
                String item = overAll.get((todos.get(i).getOverall() - 1));
                // replace swaps every occurrence of the old count text; the labels hold no digits,
                // so only the count changes.
                overAll.set((todos.get(i).getOverall() - 1), item.replace(split[1], String.valueOf((Integer.parseInt(split[1]) + 1))));

            }

        }
        String max = Collections.max(overAll, (s1, s2) -> {
            int count1 = Integer.parseInt(s1.split("-")[1]);
            int count2 = Integer.parseInt(s2.split("-")[1]);
            return count1 - count2;
        });
        int count = Integer.parseInt(max.split("-")[1]);
        if (todos.isEmpty()) {

        }else{
            insertReportStat(startDate, endDate, "avgFeel", count == 0 ? "" : max.split("-")[0]);
        }




    }

    /**
     * Averages the non-empty water values with integer division. Example: values 3 and 4 give sum
     * 7, count 2 and avg 3. If every value is empty, avg stays 0 but is still stored when events
     * exist.
     */
    private void setInStatsWater(String startDate, String endDate) {
        List<Event> todos = new ArrayList<>();
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.setEventsDate(getContext(), startDate, endDate, todos);
        int sum = 0,count = 0,avg = 0;
        for (int i = 0; i < todos.size(); i++) {

            if (todos.get(i).getWater().equals(""))
                continue;

            if (!todos.get(i).equals("0")) {

                String water = "0";
                if (!(todos.get(i).getWater().equals("")))
                    water = todos.get(i).getWater();

                // Each water value must parse as an int or NumberFormatException is thrown.
                sum = sum + Integer.parseInt(water);
                count++;
                avg = sum/count;
            }

        }

        if (todos.isEmpty()) {

        }else{
            insertReportStat(startDate,endDate,"avgWater",String.valueOf(avg));
        }




    }

    /**
     * Totals pill values per pill over the range and stores them as one display string.
     */
    private void saveInStatsPills(String startDate, String endDate) {
        List<Pill> pills = new ArrayList<>();
        List<PillValues> pillValues = new ArrayList<>();

        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.userPillValWithDate(getContext(), pillValues, startDate, endDate);
        dataBaseAccess.userPillsList(getContext(), pills);
        Map<String, Integer> countMap = new HashMap<>();

        for (int i = 0; i < pillValues.size(); i++) {

            for (int j = 0; j < pills.size(); j++) {

                // get_pill holds the pill id as text and must parse as an int; values with no
                // matching pill are dropped.
                if (pills.get(j).getId() == Integer.parseInt(pillValues.get(i).get_pill())) {

                    // Keying on id and name keeps two pills with the same name apart. Example:
                    // pill 5 named X with values 2 and 3 ends as key 5:X with total 5.
                    String item = pillValues.get(i).get_pill() + ":" + pills.get(j).getName();
                    if (countMap.containsKey(item)) {
                        countMap.put(item, countMap.get(item) + pillValues.get(i).getValue());
                    } else {
                        countMap.put(item, pillValues.get(i).getValue());
                    }
                }


            }

        }

        StringBuilder result = new StringBuilder();

        // HashMap order is unspecified, so the order of pills in the string can vary.
        for (Map.Entry<String, Integer> entry : countMap.entrySet()) {
            String item = entry.getKey();
            int count = entry.getValue();
            // Right-to-left marks (U+200F) wrap the name, the star and the total, keeping
            // right-to-left layout around the ASCII parts; each entry, the last one included, ends
            // with a bar separator.
            result.append("\u200f").append(item.split(":")[1])
                    .append("\u200f").append(" ").append("\u200f").append("*")
                    .append("\u200f")
                    .append(count).append("\u200f")
                    .append("  |  ");
        }

        if (pillValues.isEmpty()) {

        }else{
            insertReportStat(startDate, endDate, "pillCounts", result.toString());
        }




    }

}
