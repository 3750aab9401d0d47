/*
 * Shows one pill as a row with a counter. The constructor inflates and styles the row. OnStart
 * must then be called to fill in the name, description and current count and to attach the
 * listeners. Each plus or minus tap persists the new count under an id made from the date parts
 * followed by the pill id. Where the row has a RelList, the save goes through it; otherwise it
 * goes through a new EventsMethodes. A reminder button opens the reminder dialog, or first asks
 * for the overlay permission on newer Android versions.
 */
package com.rallatia.liommadar.Main.Calander.Events.Pages.Pills;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Calander.Events.Pages.RelList;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Statistic.EventsMethodes;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.requset.Sycn.PillValues;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.Events.Pill;

import java.util.ArrayList;
import java.util.List;

public class RelPill_item extends RelativeLayout {
    boolean isExpand = false;
    Pill item;
    /**
     * Count shown in txtCount; it is changed by the plus and minus buttons and sent with every
     * save.
     */
    int value = 0;
    String date;
    PillValues pillVal;
    /**
     * Date parts joined without separators; pill ids are appended to it to form the saved record
     * id.
     */
    String generateId;

    public RelPill_item(Context context, String date) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_events_pills_item, this, true);

        Setting setting = new Setting();
        setting.changeSvgColor(getContext(), ((ImageView) findViewById(R.id.imgExpand)), R.color.sormeii);
        findViewById(R.id.imgExpand).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#768194"), Color.parseColor("#768194"), 200));
        findViewById(R.id.txtMinus).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#6cdeaf"), Color.parseColor("#6cdeaf"), 200));
        findViewById(R.id.txtPlus).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#6cdeaf"), Color.parseColor("#6cdeaf"), 200));
        Setting.setTypeFace(((TextView) findViewById(R.id.txtPlus)));
        Setting.setTypeFace(((TextView) findViewById(R.id.txtMinus)));
        Setting.setTypeFace(((TextView) findViewById(R.id.txtCount)));

        // The date is only stored here and is read later by OnStart.
        this.date = date;

    }

    public void OnStart(Pill pill, List<PillValues> pillVAl, RelList relList, boolean fromCal, Event events, int index) {
        // id prefix built from the date parts
        String[] split = Setting.textSeprator(date,"/");
        // When the date splits into several parts, the first three are joined. For example, parts
        // "10", "2" and "7" give "1027".
        if (split.length != 1) {
           generateId = split[0]+split[1]+split[2];
        }
        Setting setting = new Setting();
        setting.changeSvgColor(getContext(), ((ImageView) findViewById(R.id.imgExpand)), R.color.colorWhite);
        setting.changeSvgColor(getContext(), ((ImageView) findViewById(R.id.imgReminderPills)), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);

        if (fromCal) {
            // setTextColor colours the title and count with the first colour and the description
            // with the second. The line after it then sets the count colour directly.
            setTextColor(R.color.sormeii, R.color.chartDark);
            ((TextView) findViewById(R.id.txtCount)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.sormeii));
        } else {
            if (mLocalData.getDarkThemeStatus(getContext())) {
                setTextColor(R.color.colorWhite, R.color.colorGrayChart);
            } else {
                setTextColor(R.color.sormeii, R.color.chartDark);
            }
            ((TextView) findViewById(R.id.txtCount)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorLightGreen));
        }

        // Finds the recorded entry for this pill by comparing its id with the parsed _pill string.
        // If several entries match, the last one wins. If none match, value keeps its current
        // contents.
        for (int a=0;a<pillVAl.size();a++){
            if (pill.getId() == Integer.parseInt(pillVAl.get(a).get_pill())) {
                value = pillVAl.get(a).getValue();
                this.pillVal = pillVAl.get(a);
            }
        }

        // A missing description is replaced with an empty string before it is shown.
        if (pill.getDescription() == null) {
            pill.setDescription("");
        }
        ((TextView) findViewById(R.id.txtTitle)).setText(pill.getName());
        ((TextView) findViewById(R.id.txtDesc)).setText(pill.getDescription());
        ((TextView) findViewById(R.id.txtCount)).setText(String.valueOf(value));

        findViewById(R.id.imgExpand).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // Collapsed rows point the arrow at 90 degrees and hide the description; expanded rows
            // use -90 and show it. The content is then resized with a transition.
            if (isExpand) {
                isExpand = false;
                findViewById(R.id.imgExpand).setRotation(90);
                findViewById(R.id.txtDesc).setVisibility(View.GONE);
            } else {
                isExpand = true;
                findViewById(R.id.imgExpand).setRotation(-90);
                findViewById(R.id.txtDesc).setVisibility(View.VISIBLE);
            }
            new Setting().TransitionResize(findViewById(R.id.relContent));
        });

        findViewById(R.id.txtPlus).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            value++;
            // Marks that the day's events were changed, through the shared nValue instance.
            nValue.getGlobal().setSetEventForDay(true);
            ((TextView) findViewById(R.id.txtCount)).setText(String.valueOf(value));
            // Builds the record id by appending the pill id to the date id. For example, "1027"
            // with pill 5 gives "10275", which is saved as 10275.0.
            String pillId = generateId+pill.getId();
            // When there is no RelList, a new EventsMethodes is built from this row's event, date
            // id and date to perform the same save.
            if (relList != null) {
                relList.onSavePillVAls(Double.parseDouble(pillId),pill.getId(),value,date);
            } else {
                EventsMethodes eventsMethodes = new EventsMethodes(getContext(), events, generateId, date, null);
                eventsMethodes.onSavePillVAls(Double.parseDouble(pillId),pill.getId(),value,date);
            }
        });

        findViewById(R.id.txtMinus).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // The count never goes below zero; a tap at zero still saves 0.
            if (value > 0) {
                value--;
            } else {
                value = 0;
            }
            nValue.getGlobal().setSetEventForDay(true);
            ((TextView) findViewById(R.id.txtCount)).setText(String.valueOf(value));
            String pillId = generateId+pill.getId();
            if (relList != null) {
                relList.onSavePillVAls(Double.parseDouble(pillId),pill.getId(),value,date);
            } else {
                EventsMethodes eventsMethodes = new EventsMethodes(getContext(), events, generateId, date, null);
                eventsMethodes.onSavePillVAls(Double.parseDouble(pillId),pill.getId(),value,date);
            }
        });

        findViewById(R.id.imgReminderPills).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // The reminder text is a fixed prefix followed by the pill name.
            MainActivity.getGlobal().setReminderText("مصرف قرص های "+pill.getName());
            // On the first reminder tap, newer Android versions without overlay permission only
            // get the background-run check; otherwise the reminder dialog opens. The
            // first-reminder flag is then set, and the method returns without clearing the saved
            // reminder days.
            if (!mLocalData.isFirstReminder(getContext())) {
                if (Build.VERSION.SDK_INT > 28 && !Settings.canDrawOverlays(getContext())) {
                    Setting setting1 = new Setting();
                    setting1.CheckRunActivityInBackground(getContext());
                }else{
                    MainActivity.getGlobal().setBackReminder("");
                    MainActivity.getGlobal().MainDiallog("reminderDialog", 1, null, false, -1);
                }
                mLocalData.setFirstReminder(getContext(), true);
                return;
            }
            // After the first time, the overlay check applies only above API 28. Whenever the
            // dialog opens, the reminder days list is reset to empty and the back-reminder text is
            // cleared first.
            if (Build.VERSION.SDK_INT > 28) {
                if (!Settings.canDrawOverlays(getContext())) {
                    Setting setting1 = new Setting();
                    setting1.CheckRunActivityInBackground(getContext());
                }else{
                    nValue.getGlobal().setDaysReminder(new ArrayList<>());
                    MainActivity.getGlobal().setBackReminder("");
                    MainActivity.getGlobal().MainDiallog("reminderDialog", 1, null, false, -1);
                }
            }else{
                nValue.getGlobal().setDaysReminder(new ArrayList<>());
                MainActivity.getGlobal().setBackReminder("");
                MainActivity.getGlobal().MainDiallog("reminderDialog", 1, null, false, -1);
            }

        });
    }

    /**
     * color1 is used for the title and the count, and color for the description.
     */
    private void setTextColor(int color1, int color) {
        ((TextView) findViewById(R.id.txtTitle)).setTextColor(MainActivity.getGlobal().getResources().getColor(color1));
        ((TextView) findViewById(R.id.txtDesc)).setTextColor(MainActivity.getGlobal().getResources().getColor(color));
        ((TextView) findViewById(R.id.txtCount)).setTextColor(MainActivity.getGlobal().getResources().getColor(color1));
    }
}
