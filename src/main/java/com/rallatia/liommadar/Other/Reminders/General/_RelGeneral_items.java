package com.rallatia.liommadar.Other.Reminders.General;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Reminders.AlarmManager.AlaramManager;
import com.rallatia.liommadar.Other.Reminders.FragReminder;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One page of the reminder screen. The general page lists the app's reminders, and tapping one
 * opens the hour and minute pickers to change its time. The custom page lists the user's own
 * reminders with a button to add one; tapping a reminder opens the reminder dialog to edit it.
 */
public class _RelGeneral_items extends RelativeLayout {
    FragReminder fragReminder;
    List<ReminderData> reminders;
    boolean isGeneral;
    /**
     * The reminder whose time the pickers are changing; null while they are closed.
     */
    ReminderData editing;
    /**
     * Persian weekday names by Calendar.DAY_OF_WEEK, 1 (Sunday) to 7 (Saturday).
     */
    String[] dayNames = new String[]{"", "یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};

    public _RelGeneral_items(Context context, FragReminder fragReminder, List<ReminderData> reminders, boolean isGeneral) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_general_items, this, true);
        this.fragReminder = fragReminder;
        this.reminders = reminders;
        this.isGeneral = isGeneral;
        Setting.setTypeFace(findViewById(R.id.txtAddReminder));
        Setting.setTypeFace(findViewById(R.id.txtEmptyReminder));
        findViewById(R.id.relAddReminder).setVisibility(isGeneral ? GONE : VISIBLE);
        findViewById(R.id.relAddReminder).setOnClickListener(v -> openReminderDialog(null));
        ((NumberPicker) findViewById(R.id.npHour)).setMinValue(0);
        ((NumberPicker) findViewById(R.id.npHour)).setMaxValue(23);
        ((NumberPicker) findViewById(R.id.npMinute)).setMinValue(0);
        ((NumberPicker) findViewById(R.id.npMinute)).setMaxValue(59);
        findViewById(R.id.btnSubmitTime).setOnClickListener(v -> onSubmitTime());
        findViewById(R.id.btnCancelTime).setOnClickListener(v -> hideTimePicker());
        onSetItems();
        // Keeps the next reminder's alarm scheduled; the receivers then chain the following ones.
        if (isGeneral)
            new AlaramManager(context, -1, -1, -1, isNotifEnable()).afterAlarm(context);
    }

    public void onSetItems() {
        LinearLayout linReminders = findViewById(R.id.linReminders);
        linReminders.removeAllViews();
        findViewById(R.id.txtEmptyReminder).setVisibility(reminders.isEmpty() ? VISIBLE : GONE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < reminders.size(); i++) {
            ReminderData reminder = reminders.get(i);
            View item = inflater.inflate(R.layout.rel_reminder_item, linReminders, false);
            ((TextView) item.findViewById(R.id.txtReminderTitle)).setText(reminder.getText());
            ((TextView) item.findViewById(R.id.txtReminderTime)).setText(formatTime(reminder.getTime()));
            ((TextView) item.findViewById(R.id.txtReminderDesc)).setText(isGeneral ? reminder.getDescc() : daysText(reminder));
            Setting.setTypeFace(item.findViewById(R.id.txtReminderTitle));
            Setting.setTypeFace(item.findViewById(R.id.txtReminderDesc));
            Setting.setTypeFace(item.findViewById(R.id.txtReminderTime));
            // Colours are stored as hex without '#'.
            if (reminder.getBackColor() != null && !reminder.getBackColor().equals("")
                    && reminder.getBackColor2() != null && !reminder.getBackColor2().equals("")) {
                GradientDrawable back = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                        new int[]{Color.parseColor("#" + reminder.getBackColor()), Color.parseColor("#" + reminder.getBackColor2())});
                back.setCornerRadius(MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp));
                item.findViewById(R.id.relReminderItem).setBackground(back);
            }
            // Flags 2 and 3 mark reminders whose time has passed.
            item.setAlpha(reminder.getFlag() == 2 || reminder.getFlag() == 3 ? 0.5f : 1f);
            item.setOnClickListener(v -> {
                if (isGeneral)
                    showTimePicker(reminder);
                else
                    openReminderDialog(reminder);
            });
            linReminders.addView(item);
        }
    }

    /**
     * Weekday names of a repeating reminder, or its date when it has none.
     */
    private String daysText(ReminderData reminder) {
        List<String> days = reminder.getDaysReminderList();
        if (days == null || days.isEmpty())
            return reminder.getDate() == null ? "" : reminder.getDate();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < days.size(); i++) {
            if (i > 0)
                text.append("، ");
            text.append(dayNames[Integer.parseInt(days.get(i))]);
        }
        return text.toString();
    }

    private String formatTime(String time) {
        String[] parts = time.split(":");
        return (Integer.parseInt(parts[0]) < 10 ? "0" : "") + Integer.parseInt(parts[0]) + ":"
                + (Integer.parseInt(parts[1]) < 10 ? "0" : "") + Integer.parseInt(parts[1]);
    }

    /**
     * A null reminder opens the dialog for a new one; otherwise the dialog edits that reminder.
     * Like the calendar's reminder button, it first asks for the overlay permission the alarm
     * screen needs above Android P.
     */
    private void openReminderDialog(ReminderData reminder) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(getContext())) {
            new Setting().CheckRunActivityInBackground(getContext());
            return;
        }
        if (reminder == null) {
            MainActivity.getGlobal().setReminderText("");
            nValue.getGlobal().setDaysReminder(new ArrayList<>());
            MainActivity.getGlobal().MainDiallog("reminderDialog", 1, null, false, -1);
        } else {
            MainActivity.getGlobal().setReminderText(reminder.getText());
            nValue.getGlobal().setDaysReminder(new ArrayList<>(reminder.getDaysReminderList()));
            MainActivity.getGlobal().MainDiallog("reminderDialog", 1, null, true, reminder.getId());
        }
    }

    private void showTimePicker(ReminderData reminder) {
        editing = reminder;
        String[] time = reminder.getTime().split(":");
        ((NumberPicker) findViewById(R.id.npHour)).setValue(Integer.parseInt(time[0]));
        ((NumberPicker) findViewById(R.id.npMinute)).setValue(Integer.parseInt(time[1]));
        ((TextView) findViewById(R.id.txtTimeTitle)).setText(reminder.getText());
        findViewById(R.id.relTimePicker).setVisibility(VISIBLE);
        // The pager must not swipe while the pickers are open.
        fragReminder.setLockViewPager(true);
    }

    private void hideTimePicker() {
        editing = null;
        findViewById(R.id.relTimePicker).setVisibility(GONE);
        fragReminder.setLockViewPager(false);
    }

    /**
     * Saves the picked "H:m" time through the host and schedules the reminder's alarm for it. A
     * time already passed today gets flag 3, like MainActivity.onRefreshGeneralRemindersList does.
     */
    private void onSubmitTime() {
        int hour = ((NumberPicker) findViewById(R.id.npHour)).getValue();
        int minute = ((NumberPicker) findViewById(R.id.npMinute)).getValue();
        editing.setTime(hour + ":" + minute);
        Calendar now = Calendar.getInstance();
        boolean passed = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) >= hour * 60 + minute;
        editing.setFlag(passed ? 3 : 1);
        fragReminder.timeSetSuccesfully(editing);
        new AlaramManager(getContext(), hour, minute, editing.getId(), isNotifEnable());
        hideTimePicker();
        onSetItems();
    }

    /**
     * True when the app may not draw over other apps, so alarms must come as notifications.
     */
    private boolean isNotifEnable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext());
    }
}
