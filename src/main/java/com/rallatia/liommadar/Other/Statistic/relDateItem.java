/*
 * A single day cell in the statistics date strip. statisticDateAdapter creates it and calls
 * onStart with the day, the adapter's selected position and the day-event list. onStart shows the
 * Persian day number and weekday letter, then wires the tap either to selecting the day in
 * FragStatistics or, with no parent, to opening FragCalendar. It then marks events. Days with
 * specification id -1 only get event dots and the today ring; other days go through setStyle,
 * which picks selected, today, hundred-percent or plain styling. setClickStyle draws the ring from
 * the day's phase flags and keeps its colour choice in fields shared across calls.
 */
package com.rallatia.liommadar.Other.Statistic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Calander.FragCalendar;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.DateMiladi;
import com.rallatia.liommadar.Setting.PersianDate;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar._Core.respons.Events.DayEvents;
import com.rallatia.liommadar.tools.DayEntity;

import java.util.List;

public class relDateItem extends RelativeLayout {

    ImageView imgBg;
    TextView num;
    ImageView today;
    int position;
    DayEntity day;
    /**
     * rvPos is the adapter's selected position plus one, and pos is this cell's zero-based adapter
     * position; setStyle compares them.
     */
    int rvPos, pos;
    /**
     * setClickStyle assigns this only in some branches. Otherwise the value left by an earlier
     * call on this view stays in use.
     */
    String colorStroke = "#768194";
    /**
     * When empty, the ring fill comes from the colorInTO theme attribute instead of this string.
     */
    String colorintoString = "";
    int colorInTO = R.attr.footerTheme;
    statisticDateAdapter adapter;
    List<DayEvents> dayEvents;

    public relDateItem(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_statistic_date_item, this, true);
    }

    public void onStart(DayEntity day, int rvPos, int pos,
                        FragStatistics parent, statisticDateAdapter adapter,
                        List<DayEvents> dayEvents) {
        this.day = day;
        this.rvPos = rvPos;
        this.pos = pos;
        this.adapter = adapter;
        this.dayEvents = dayEvents;
        imgBg = findViewById(R.id.imgBg);
        num = findViewById(R.id.num);
        today = findViewById(R.id.today);
        int position = day.getPersianDate().getDayOfMonth();
        num.setText(position + "");


        // Month and day are not zero-padded. For example, year 10, month 3 and day 7 give "1037"
        // for s and "10/3/7" for date. The slash form is the one matched against DayEvents dates.
        String s = String.valueOf(day.getPersianDate().getYear()) + day.getPersianDate().getMonth() + String.valueOf(day.getPersianDate().getDayOfMonth());
        String date = day.getPersianDate().getYear() + "/" + day.getPersianDate().getMonth() + "/" + day.getPersianDate().getDayOfMonth();
        // With a parent, a tap selects this day. The view stays unclickable until the next bind
        // sets a listener again. The adapter receives pos + 1 as the new rvPos before
        // FragStatistics reloads events and updates its UI.
        if (parent != null) {
            findViewById(R.id.relDayCal).setOnClickListener(view -> {
                view.setClickable(false);
                adapter.setDaySelected(pos + 1, pos);
                parent.onSetEventsLists(s, day.getPersianDate().getDayOfMonth(), true, date);
                // updateUIOnPageChange gets the one-based position, a DateManager result built
                // from year and month joined by "@@", and the slash date.
                parent.updateUIOnPageChange(pos + 1, DateManager.getTodayDate(true, true, day.getPersianDate().getYear() + "@@" + day.getPersianDate().getMonth()), date);
            });
        }else {
            findViewById(R.id.relDayCal).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.getGlobal().FinishFragStartFrag(new FragCalendar());
                }
            });
        }


        // The weekday label is the first character of dayName, so an empty name would throw here.
        // initGrgDate takes a Gregorian date, so the day's Persian date is converted first.
        int[] miladi = new DateMiladi().toGregorian(day.getPersianDate().getYear(), day.getPersianDate().getMonth(), day.getPersianDate().getDayOfMonth());
        PersianDate persianDate = new PersianDate().initGrgDate(miladi[0], miladi[1], miladi[2]);
        ((TextView) findViewById(R.id.txtWeekDay)).setText(persianDate.dayName().substring(0, 1));
        // Specification id -1 takes the light path: the today ring is hidden, the dot backgrounds
        // are cleared, and the dots are drawn only when an event is found.
        if (day.getSpecificationID() == -1) {
            today.setVisibility(GONE);
            findViewById(R.id.eventCircle).setBackgroundResource(0);
            findViewById(R.id.smallCircle).setBackgroundResource(0);
            boolean isDayHasEvent = false;
            // The scan stops at the first entry with this date. Dots are drawn only when that
            // entry's hasEvent is 1.
            for (int i = 0; i < dayEvents.size(); i++) {
                if (dayEvents.get(i).getDate().equals(date)) {
                    if (dayEvents.get(i).getHasEvent() == 1) {
                        isDayHasEvent = true;
                        findViewById(R.id.eventCircle).setVisibility(VISIBLE);
                        findViewById(R.id.smallCircle).setVisibility(VISIBLE);
                        findViewById(R.id.eventCircle).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#22000000"), 0, 200
                        ));
                        findViewById(R.id.smallCircle).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#768194"), 0, 200
                        ));
                        break;
                    }
                    // only the first entry for this date counts
                    break;
                }
            }
            // Falls back to the day's own hasEvent flag, so a list entry with hasEvent 0 does not
            // hide an event flagged on the DayEntity.
            if (!isDayHasEvent) {
                if (day.getHasEvent() == 1) {
                    findViewById(R.id.eventCircle).setVisibility(VISIBLE);
                    findViewById(R.id.smallCircle).setVisibility(VISIBLE);
                    findViewById(R.id.eventCircle).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#22000000"), 0, 200
                    ));
                    findViewById(R.id.smallCircle).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#768194"), 0, 200
                    ));
                }
            }
        } else {
            setStyle();
        }

        // This runs after the branch above, so a -1 day that is today gets its ring back here. For
        // other ids, setStyle has already handled today.
        if (day.getSpecificationID() == -1 && day.isToday()) {
            //today
            setClickStyle(day);
            today.setVisibility(VISIBLE);
            num.setBackgroundResource(0);

        }
    }

    /**
     * Unlike the -1 path, this changes only the background of smallCircle, never its visibility.
     * Each non-matching entry seen before a match clears both backgrounds.
     */
    public void setStyle() {

        boolean eventExist = false;
        for (int i = 0; i < dayEvents.size(); i++) {
            String date = day.getPersianDate().getYear() + "/" + day.getPersianDate().getMonth() + "/" + day.getPersianDate().getDayOfMonth();
            if (dayEvents.get(i).getDate().equals(date)) {
                if (dayEvents.get(i).getHasEvent() == 1) {
                    eventExist = true;
                    findViewById(R.id.eventCircle).setVisibility(VISIBLE);
                    findViewById(R.id.eventCircle).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#22000000"), 0, 200));
                    findViewById(R.id.smallCircle).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#768194"), 0, 200));
                    break;
                }
                // only the first entry for this date counts
                break;
            } else {
                findViewById(R.id.eventCircle).setBackgroundResource(0);
                findViewById(R.id.smallCircle).setBackgroundResource(0);

            }

        }
        if (!eventExist) {
            if (day.getHasEvent() == 1) {
                findViewById(R.id.eventCircle).setVisibility(VISIBLE);
                findViewById(R.id.eventCircle).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#22000000"), 0, 200));
                findViewById(R.id.smallCircle).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#768194"), 0, 200));
            }
        }
        // Selection wins over today: the cell whose pos equals rvPos - 1 is selected unless the
        // day is hundred-percent. It records pos in the adapter so that setDaySelected can refresh
        // it later. For example, a tap on position 4 sets rvPos to 5, so the cell with pos 4
        // matches.
        if (pos == rvPos - 1 && !day.isHunderedPercent()) {
            //selected
            adapter.positionLastSelected = pos;
            setClickStyle(day);
            today.setVisibility(VISIBLE);
            num.setBackgroundResource(0);
        } else if (day.isToday()) {
            //today
            setClickStyle(day);
            today.setVisibility(VISIBLE);
            num.setBackgroundResource(0);

        } else if (day.isHunderedPercent()) {
            //hundered
            num.setTextColor(new Setting().setColorWithAttrs(getContext(), R.attr.DarkBlueWhite));
            findViewById(R.id.today).setBackgroundResource(R.drawable.gol);
            num.setBackground(Setting.setBackWithStroke(getContext(), new Setting().setColorWithAttrs(getContext(), R.attr.footerTheme), new Setting().setColorWithAttrs(getContext(), R.attr.footerTheme), 50 * 4));
        } else {
            // Plain days clear both backgrounds, undoing styling left by an earlier bind of this
            // recycled view.
            findViewById(R.id.today).setBackgroundResource(0);
            num.setBackgroundResource(0);

        }


    }

    /**
     * For today, the stroke is fixed and the fill follows the flags in the order pr, fertility,
     * pms. For other days, the stroke follows the same flags and then the two before-flags, and
     * the fill always comes from footerTheme.
     */
    public void setClickStyle(DayEntity day) {
        if (day.isToday()) {
            colorStroke = "#3dccb4";
            if (day.isPr()) {
                colorintoString = "#ff666f";
            } else if (day.isFertility()) {
                colorintoString = "#ffbf32";
            } else if (day.isPms()) {
                colorintoString = "#9999ff";
            } else {
                colorInTO = R.attr.footerTheme;
                colorintoString = "";
            }
        } else {
            if (day.isPr()) {
                colorStroke = "#ff666f";
                colorInTO = R.attr.footerTheme;
                colorintoString = "";
            } else if (day.isFertility()) {
                colorStroke = "#ffbf32";
                colorInTO = R.attr.footerTheme;
                colorintoString = "";
            } else if (day.isPms()) {
                colorStroke = "#9999ff";
                colorInTO = R.attr.footerTheme;
                colorintoString = "";
            } else if (day.isWithBeforeFertility() || day.isWithBeforePms()) {
                colorStroke = "#768194";
                colorInTO = R.attr.footerTheme;
                colorintoString = "";
            }
        }
        // An empty colorintoString selects the theme-attribute fill; otherwise the parsed string
        // is the fill. The radius is 4 * 50 = 200, matching the other rounded backgrounds here.
        if (colorintoString.equals("")) {
            findViewById(R.id.today).setBackground(Setting.setBackWithStroke(getContext(), new Setting().setColorWithAttrs(getContext(), colorInTO), Color.parseColor(colorStroke), 4 * 50));
        } else {
            findViewById(R.id.today).setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor(colorintoString), Color.parseColor(colorStroke), 4 * 50));
        }
        // The condition is false only when both before-flags are true, so in every other case the
        // number turns DarkBlueWhite.
        if (!day.isWithBeforePms() || !day.isWithBeforeFertility()) {
            num.setTextColor(new Setting().setColorWithAttrs(getContext(), R.attr.DarkBlueWhite));
        }
    }
}
