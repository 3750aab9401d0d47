/*
 * Binds one grid cell per OnStart call, first clearing the text, backgrounds, blank marker and
 * click listener so nothing from an earlier binding remains. The cell then becomes a weekday
 * letter, a grey blank, or a day number marked as selected or as today. Only day cells get a
 * listener. A tap asks AdapterMonth to move the selection and gives FragGedner the date as "y/m/d"
 * and as numbers.
 */
package com.rallatia.liommadar.Main.Tools.Gender.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Calander.AdapterMonth;
import com.rallatia.liommadar.Main.Calander.FragMonth;
import com.rallatia.liommadar.Main.Tools.Gender.FragGedner;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.tools.Constants;
import com.rallatia.liommadar.tools.DayEntity;

import java.util.List;

/**
 * One cell of the gender tool's month grid, laid out like the calendar's RelDay_item: positions
 * 0–6 are the weekday header, the columns are mirrored for right-to-left, and a day cell's index
 * into days is position - 7 - firstDayDayOfWeek. Tapping a day selects it and hands the date to
 * FragGedner.
 */
public class Rel_Calendar_Item extends RelativeLayout {
    FragGedner fragGedner;
    List<DayEntity> days;
    AdapterMonth adapter;
    TextView num;
    /**
     * position is the mirrored index used to look up the header letter and the day. realPosition
     * is the adapter's own index, used for selection.
     */
    int position;
    int realPosition;
    int firstDayDayOfWeek;

    public Rel_Calendar_Item(Context context, FragGedner fragGedner) {
        super(context);
        this.fragGedner = fragGedner;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.rel_calendar_item, this, true);
        num = findViewById(R.id.num);
        Setting.setTypeFace(num);
    }

    /**
     * list must not be empty, because the first day's weekday offsets every day cell.
     */
    public void OnStart(FragMonth fragMonth, List<DayEntity> list, FragGedner fragGedner, AdapterMonth adapter, int pos, int currentMonth, int selected) {
        this.days = list;
        this.fragGedner = fragGedner;
        this.adapter = adapter;
        realPosition = pos;
        position = fixRtlPosition(pos);
        // This is the number of blank cells before day 1 in the first week row.
        firstDayDayOfWeek = days.get(0).getDayOfWeek();
        num.setText("");
        num.setBackgroundResource(0);
        findViewById(R.id.today).setBackgroundResource(0);
        findViewById(R.id.imgNum).setVisibility(GONE);
        setOnClickListener(null);

        if (position < 7) {
            num.setText(Constants.FIRST_CHAR_OF_DAYS_OF_WEEK_NAME[position]);
            num.setTextColor(new Setting().setColorWithAttrs(getContext(), R.attr.DarkBlueWhite));
            return;
        }
        // With firstDayDayOfWeek 3, mirrored position 10 gives index 0, the first day of the
        // month.
        int index = position - 7 - firstDayDayOfWeek;
        // Blank cells before the first weekday of the month and after its last day.
        if (index < 0 || index >= days.size()) {
            findViewById(R.id.imgNum).setVisibility(VISIBLE);
            findViewById(R.id.imgNum).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#cccccc"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
            return;
        }
        DayEntity dayEntity = days.get(index);
        num.setText(dayEntity.getNum());
        num.setTextColor(new Setting().setColorWithAttrs(getContext(), R.attr.DarkBlueWhite));
        // The adapter's selection uses the unmirrored index, so it is compared with realPosition,
        // and the adapter remembers the cell it last drew as selected.
        if (selected == realPosition) {
            adapter.positionLastSelected = realPosition;
            findViewById(R.id.today).setBackground(Setting.setBackWithStroke(getContext(), Color.parseColor("#56628a"), Color.parseColor("#56628a"), 200));
            num.setTextColor(Color.WHITE);
        } else if (dayEntity.isToday()) {
            findViewById(R.id.today).setBackground(Setting.setBackWithStroke(getContext(), new Setting().setColorWithAttrs(getContext(), R.attr.calItem), Color.parseColor("#3dccb4"), 200));
        }
        setOnClickListener(v -> {
            // The same unmirrored index goes back to the adapter, matching how selected is checked
            // above.
            adapter.setDaySelected(realPosition, realPosition);
            int year = dayEntity.getPersianDate().getYear();
            int month = dayEntity.getPersianDate().getMonth();
            int day = dayEntity.getPersianDate().getDayOfMonth();
            fragGedner.setSelectedDay(year + "/" + month + "/" + day);
            fragGedner.onSetTopDate(day, month, year);
        });
    }

    // mirrors the column inside its week row for right-to-left layout, as RelDay_item does
    private int fixRtlPosition(int position_offset) {
        // Within each row of seven, column c maps to 6 - c. Position 7 (c 0) becomes 13, position
        // 13 (c 6) becomes 7, and header position 0 becomes 6.
        int i = 6 - ((position_offset % 7) * 2);
        return i + position_offset;
    }
}
