/*
 * Draws one cell of the month grid and handles taps on it. OnStart receives the month's days,
 * adapter, events, week models and finish days from the adapter, then onBind maps the adapter
 * position to a row-mirrored grid column. The first 7 positions become weekday headers, positions
 * before day 1 or past the last day become grey blanks, and the rest show a day number. Day cells
 * get a pregnancy-week tint, event circles, a selected, today or full-status style, and a
 * finish-day line. A tap marks the cell selected in the adapter and opens MainActivity's events
 * dialog for that day.
 */
package com.rallatia.liommadar.Main.Calander;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Calander.PRegnancyWeeks.weekmodel;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Colors;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.respons.Events.DayEvents;
import com.rallatia.liommadar._Core.respons.NotifModel;
import com.rallatia.liommadar.tools.Constants;
import com.rallatia.liommadar.tools.DayEntity;
import com.rallatia.liommadar.tools.Utils;

import java.util.List;

public class RelDay_item extends RelativeLayout {

    Context context;
    /**
     * Style state shared across setClickStyle calls on this view; a call that matches no case
     * keeps the previous values.
     */
    String colorStroke = "#768194";
    String colorintoString = "";
    int colorInTO = R.attr.calItem;
    DayEntity dayEntity;
    TextView num;
    RelativeLayout relParent;
    AdapterMonth adapter;
    int selectID;
    int position;
    /**
     * position is mirrored in place by onBind, so realPosition keeps the adapter's own position
     * for selection and the auto-dialog check.
     */
    int realPosition;
    List<DayEvents> dayEvents;
    List<String> finishDays;
    int currentMonth;
    public RelDay_item(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.rel_day_item, this, true);
    }
    private boolean todaySet;
    /**
     * Must run before onBind, because it sets every field that onBind reads, including
     * firstDayDayOfWeek and totalDays taken from the first day and the size of list.
     */
    public void OnStart(FragMonth fragMonth, List<DayEntity> list, FragCalendar parent, AdapterMonth adapter, int pos, int currentMonth, int selectID, List<NotifModel> notifModels, List<DayEvents> events, DayEntity dayEntity, List<weekmodel> weekmodels, List<String> finishDays) {
        days = list;
        this.dayEntity = dayEntity;
        position = pos;
        realPosition = pos;
        firstDayDayOfWeek = days.get(0).getDayOfWeek();
        totalDays = list.size();
        this.fragMonth = fragMonth;
        context = getContext();
        this.parent = parent;
        this.adapter = adapter;
        this.currentMonth = currentMonth;
        this.selectID = selectID;
        this.notifModels = notifModels;
        dayEvents = events;
        wm = weekmodels;
        this.finishDays = finishDays;

        // Each cell registers itself, so the fragment ends up holding the last cell to start.
        fragMonth.setRelDay_item(RelDay_item.this);

        utils = Utils.getInstance(getContext());

        Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#cecece"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._20sdp));

        num = findViewById(R.id.num);
        relParent = findViewById(R.id.relParent);
        imgBg = findViewById(R.id.imgBg);
        today = findViewById(R.id.today);
        clickInvisibility = findViewById(R.id.clickInvisibility);

        utils.setFontAndShape(num);
        onBind(finishDays);

        if (dayEntity != null) {
            // Only the cell bound at adapter position 48 asks the fragment to open the dialog, and
            // only when a day was passed in.
            if (realPosition == 48) {
                fragMonth.showDialogAuto(this.dayEntity, adapter, this.position);
            }
        }
    }


    private List<DayEntity> days;
    ImageView today, imgBg;

    int totalDays;

    private FragMonth fragMonth;
    int firstDayDayOfWeek;
    List<NotifModel> notifModels;
    FragCalendar parent;

    private Utils utils;
    List<weekmodel> wm;

    View clickInvisibility;

    public void onBind(List<String> strings) {
        // The day index is position - 7 - firstDayDayOfWeek: 7 skips the header row and
        // firstDayDayOfWeek skips the leading blanks.
        position = fixRtlPosition(position);
        // Equivalent to index >= totalDays; e.g. totalDays 30, first day of week 2 and position 39
        // give index 30, so the cell is a trailing blank.
        if (totalDays < position - 6 - firstDayDayOfWeek) {
            fragMonth.setEmptyDays(1);
            val = 1;
            setEmpty();
            return;

        } else {

            if (!isPositionHeader(position)) {
                if (!(position - 7 - firstDayDayOfWeek < 0)) {
                    num.setText(days.get(position - 7 - days.get(0).getDayOfWeek()).getNum());
                    num.setVisibility(View.VISIBLE);
                    DayEntity dayEntity = days.get(position - 7 - firstDayDayOfWeek);

                    // The week list is assumed to be in date order; each day is compared, as a
                    // parsed integer date ID, with each week's start date to pick the tint of the
                    // week it falls in.
                    if (wm != null && wm.size() > 0) {
                        int end = 0, start = 0;
                        for (int i = 0; i < wm.size(); i++) {
                            // end records that this month contains the last global week model, and
                            // start that it contains week 1; both are used after the loop to clear
                            // the tint outside the pregnancy range.
                            if (wm.get(i).getPersianDate().equals(((weekmodel) nValue.getGlobal().getWm().get(nValue.getGlobal().getWm().size() - 1)).getPersianDate())) {
                                end = 1;
                            }
                            if (wm.get(i).getWeekNo() == 1)
                                start = 1;

                            int b = Integer.parseInt(DateManager.toOrganizeDateIDWizard(dayEntity.getPersianDate().getYear() + "/" + dayEntity.getPersianDate().getMonth() + "/" + dayEntity.getPersianDate().getDayOfMonth()));
                            int c = Integer.parseInt(DateManager.toOrganizeDateIDWizard(wm.get(i).getPersianDate()));
                            // A day earlier than week i's start belongs to the week before, so it
                            // gets the color for weekNo - 1.
                            if (b < c && wm.get(i).getWeekNo() != 0) {
                                imgBg.setBackgroundColor(Color.parseColor(Colors.weekColors(wm.get(i).getWeekNo() - 1)));
                                break;
                            }
                            // On a week's first day the label shows the week number; the loop does
                            // not break here, so a later entry can still recolor the cell.
                            if (b == c) {
                                findViewById(R.id.txtWeekNo).setVisibility(View.VISIBLE);
                                findViewById(R.id.whiteLine).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.txtWeekNo)).setText("هفته " + wm.get(i).getWeekNo());
                                imgBg.setBackgroundColor(Color.parseColor(Colors.weekColors(wm.get(i).getWeekNo())));
                            } else {
                                // A day between this week's start and the next entry's start takes
                                // this week's color.
                                if (i + 1 < wm.size() && b > c && b < Integer.parseInt(DateManager.toOrganizeDateIDWizard(wm.get(i + 1).getPersianDate()))) {
                                    imgBg.setBackgroundColor(Color.parseColor(Colors.weekColors(wm.get(i).getWeekNo())));
                                    break;
                                }
                                // A day after the last listed start takes the last week's color.
                                if (i + 1 == wm.size()) {
                                    imgBg.setBackgroundColor(Color.parseColor(Colors.weekColors(wm.get(i).getWeekNo())));
                                    break;
                                }
                            }
                        }
                        int a = Integer.parseInt(DateManager.toOrganizeDateIDWizard(dayEntity.getPersianDate().getYear() + "/" + dayEntity.getPersianDate().getMonth() + "/" + dayEntity.getPersianDate().getDayOfMonth()));
                        int f = Integer.parseInt(DateManager.toOrganizeDateIDWizard(wm.get(0).getPersianDate()));
                        int e = Integer.parseInt(DateManager.toOrganizeDateIDWizard(wm.get(wm.size() - 1).getPersianDate()));
                        // Days before the first listed week start or after the last one lose their
                        // tint, but only when this month contains the global first or last week.
                        if (start == 1) {
                            if (a < f) {
                                imgBg.setBackgroundResource(0);
                            }
                        }
                        if (end == 1) {
                            if (a > e) {

                                imgBg.setBackgroundResource(0);
                            }
                        }
                    }

                    // Events are matched on an unpadded "year/month/day" string; the first
                    // matching entry decides, and the loop stops there even if that entry has no
                    // event.
                    boolean hasEvent = false;
                    for (int i = 0; i < dayEvents.size(); i++) {
                        int year = days.get(position - 7 - days.get(0).getDayOfWeek()).getPersianDate().getYear();
                        int month = days.get(position - 7 - days.get(0).getDayOfWeek()).getPersianDate().getMonth();
                        String day = year + "/" + month + "/" + days.get(position - 7 - days.get(0).getDayOfWeek()).getPersianDate().getDayOfMonth();
                        if (dayEvents.get(i).getDate().equals(day)) {
                            if (dayEvents.get(i).getHasEvent() == 1) {
                                hasEvent = true;
                                findViewById(R.id.eventCircle).setVisibility(View.VISIBLE);
                                findViewById(R.id.eventCircle).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#22000000"), 0, 200));
                                findViewById(R.id.smallCircle).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#768194"), 0, 200));
                            }
                            break;
                        }
                    }
                    // With no stored event, the day's own hasEvent value of 1 still shows the
                    // circles, and a value of 2 then clears both circle backgrounds.
                    if (!hasEvent)
                        if (dayEntity.getHasEvent() == 1) {
                            findViewById(R.id.smallCircle).setVisibility(View.VISIBLE);
                            findViewById(R.id.eventCircle).setVisibility(View.VISIBLE);
                            findViewById(R.id.eventCircle).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#22000000"), 0, 200));
                            findViewById(R.id.smallCircle).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#768194"), 0, 200));
                        }
                    if (dayEntity.getHasEvent() == 2) {
                        findViewById(R.id.smallCircle).setBackgroundResource(0);
                        findViewById(R.id.eventCircle).setBackgroundResource(0);
                    }
                    // Priority order: the selected cell (unless it is full status), then today,
                    // then full status, then a plain cell; selection also records this position in
                    // the adapter.
                    if (selectID == realPosition && !dayEntity.isHunderedPercent()) {
                        adapter.positionLastSelected = realPosition;
                        setClickStyle(dayEntity);
                        num.setBackgroundResource(0);
                    } else if (dayEntity.isToday()) {
                        setClickStyle(dayEntity);
                        today.setVisibility(VISIBLE);
                        num.setBackgroundResource(0);
                    } else if (dayEntity.isHunderedPercent()) {
                        num.setTextColor(new Setting().setColorWithAttrs(getContext(), R.attr.DarkBlueWhite));
                        findViewById(R.id.today).setBackgroundResource(R.drawable.gol);
                        num.setBackground(Setting.setBackWithStroke(getContext(),
                                new Setting().setColorWithAttrs(getContext(), R.attr.calItem),
                                new Setting().setColorWithAttrs(getContext(), R.attr.calItem),
                                200));
                    } else {
                        findViewById(R.id.today).setBackgroundResource(0);
                        num.setBackgroundResource(0);
                    }
                    String a = dayEntity.getPersianDate().getYear() + "/" + dayEntity.getPersianDate().getMonth() + "/" + dayEntity.getPersianDate().getDayOfMonth();
                    // The finish-day list holds date IDs, so the date is converted with
                    // toOrganizeDateIDStatic before the lookup.
                    if (strings.contains(DateManager.toOrganizeDateIDStatic(a)))
                        findViewById(R.id.imgLine).setVisibility(VISIBLE);
                    else
                        findViewById(R.id.imgLine).setVisibility(GONE);

                    // Posted so the tap runs after the view is laid out; todaySet stops later
                    // rebinds of this view from opening today's dialog again.
                    if (dayEntity.isToday() && !todaySet) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                OnClick(relParent, position, strings);
                                todaySet = true;
                                removeCallbacks(this);
                            }
                        });
                    }

                } else {
                    fragMonth.setEmptyDays(0);
                    val = 0;
                    setEmpty();
                }
            } else {
                findViewById(R.id.txtWeekNo).setVisibility(GONE);
                num.setText(Constants.FIRST_CHAR_OF_DAYS_OF_WEEK_NAME[position]);
                today.setVisibility(GONE);
                num.setBackgroundResource(0);
                clickInvisibility.setVisibility(View.VISIBLE);
                num.setVisibility(View.VISIBLE);
            }
        }


        int finalPosition1 = position;
        // The listener captures the mirrored position to find the day, while the adapter is told
        // the unmirrored realPosition.
        relParent.setOnClickListener(v -> {
            adapter.setDaySelected(this.realPosition, this.realPosition);
            OnClick(v, finalPosition1, strings);
        });
    }

    /**
     * 0 for a blank before day 1, 1 for a blank after the last day.
     */
    int val;

    private void setEmpty() {
        today.setVisibility(GONE);
        findViewById(R.id.imgNum).setVisibility(View.VISIBLE);
        findViewById(R.id.imgNum).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#cccccc"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
    }

    // mirrors the column inside its week row for right-to-left layout
    private int fixRtlPosition(int position_offset) {
        // Mirrors the column inside its row while keeping the row: column c becomes 6 - c, so
        // position 7 gives 13, 13 gives 7 and 10 stays 10.
        int i = 6 - ((position_offset % 7) * 2);
        position_offset = i + position_offset;
        return position_offset;
    }

    /**
     * Blank cells have no number text and are ignored; otherwise the dialog opens for the day at
     * p, and the overlay follows MainActivity's dialog flag.
     */
    public void OnClick(View v, int p, List<String> list) {
        if (num.getText().toString().equals(""))
            return;
        MainActivity.getGlobal().EventsDialog(days.get(p - 7 - firstDayDayOfWeek), adapter, position, parent, list);
        if (MainActivity.getGlobal().isEventDialog)
            parent.getView().findViewById(R.id.imgBlackCal).setVisibility(View.VISIBLE);
        else
            parent.getView().findViewById(R.id.imgBlackCal).setVisibility(View.GONE);

    }

    private boolean isPositionHeader(int position) {
        return position < 7; // if it's part of the first week, it's a header
    }


    public String weekColor(int weekNo) {
        switch (weekNo) {
            case 1:
                return "#000";
            default:
                return "#000000";
        }
    }

    /**
     * For today the stroke is fixed and the fill follows period, then fertility, then PMS; for
     * other days the stroke follows the same order, then the before-fertility or before-PMS flags,
     * with a themed fill.
     */
    public void setClickStyle(DayEntity dayEntity) {
        if (dayEntity.isToday()) {
            colorStroke = "#3dccb4";
            if (dayEntity.isPr()) {
                colorintoString = "#ff666f";
            } else if (dayEntity.isFertility()) {
                colorintoString = "#ffbf32";
            } else if (dayEntity.isPms()) {
                colorintoString = "#9999ff";
            } else {
                colorInTO = R.attr.calItem;
                colorintoString = "";
            }
        } else if (dayEntity.isPr()) {
            colorStroke = "#ff666f";
            colorInTO = R.attr.calItem;
            colorintoString = "";
        } else if (dayEntity.isFertility()) {
            colorStroke = "#ffbf32";
            colorInTO = R.attr.calItem;
            colorintoString = "";
        } else if (dayEntity.isPms()) {
            colorStroke = "#9999ff";
            colorInTO = R.attr.calItem;
            colorintoString = "";
        } else if (dayEntity.isWithBeforeFertility() || dayEntity.isWithBeforePms()) {
            colorStroke = "#768194";
            colorInTO = R.attr.calItem;
            colorintoString = "";
        }

        // An empty fill string means the themed attribute colorInTO is resolved and used as the
        // fill.
        if (colorintoString.equals(""))
            findViewById(R.id.today).setBackground(Setting.setBackWithStroke(getContext(), new Setting().setColorWithAttrs(getContext(), colorInTO), Color.parseColor(colorStroke), 200));
        else
            findViewById(R.id.today).setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor(colorintoString), Color.parseColor(colorStroke), 200));


        // The text color is set unless both the before-PMS and before-fertility flags are true.
        if (!dayEntity.isWithBeforePms() || !dayEntity.isWithBeforeFertility())
            num.setTextColor(new Setting().setColorWithAttrs(getContext(), R.attr.DarkBlueWhite));


    }


}
