/*
 * Shows a full-screen reminder alarm, even above the lock screen, for the reminder whose time
 * matches the current clock minute. onCreate sets the window flags, then onGetData scans the
 * stored reminders for a match and onSetData fills the views, picks an icon by tag and plays a
 * sound. This order matters because onSetData reads the data field that onGetData sets. If no
 * reminder matches, the activity closes at once, and the OK button also closes it.
 */
package com.rallatia.liommadar;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlarmActivity extends AppCompatActivity {
    Context context;
    /**
     * This default icon stays in place for any tag not handled in the switch.
     */
    int drawable = R.drawable.zang;
    String emoji = "";
    /**
     * Stays null until onGetData finds a reminder for the current minute.
     */
    ReminderData data;
    List<ReminderData> reminderData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        context = this;
        aboveLockScreen();
        onGetData();
        onSetData();


        findViewById(R.id.btnOkk).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            onBackPressed();
        });
    }

    public void onSetData() {
        if (data == null) {
            onBackPressed();
        } else {

            // The stored colors have no leading "#", and a value that is not valid hex makes
            // parseColor throw.
            findViewById(R.id.relAlarm).setBackground(Setting.setBackGradiantFullRadBT(this, Color.parseColor("#" + data.getBackColor()), Color.parseColor("#" + data.getBackColor2()), 0));
            // An unlisted tag keeps the default icon and an empty emoji, while a null tag throws
            // NullPointerException in the String switch.
            switch (data.getTag()) {
                case "fruit":
                    drawable = R.drawable.mouz;
                    emoji = "";
                    break;
                case "water":
                    drawable = R.drawable.livan;
                    emoji = "";
                    break;
                case "drug":
                    drawable = R.drawable.ghors;
                    emoji = "";
                    break;
                case "mobile":
                    drawable = R.drawable.mobile;
                    emoji = "";
                    break;
                case "sleep":
                    drawable = R.drawable.khab;
                    emoji = "";
                    break;
                case "sport":
                    drawable = R.drawable.vazn;
                    emoji = "";
                    break;
                case "book":
                    drawable = R.drawable.zang;
                    emoji = "";
                    break;
                case "other":
                    drawable = R.drawable.zang;
                    emoji = "";
                    break;
            }

            TextView txtTimeDays = findViewById(R.id.txtTimeDays);
            Setting.setTypeFace(txtTimeDays);
            TextView textTitle = findViewById(R.id.textTitle);
            textTitle.setText(data.getText());
            TextView textDesc = findViewById(R.id.textDesc);
            textDesc.setText(data.getDescc() + " " + emoji);
            txtTimeDays.setText(data.getTime());
            setNotifSound(data.getTag());
            ImageView imgIcon = findViewById(R.id.imgIcon);
            imgIcon.setImageResource(drawable);
        }
    }

    /**
     * Builds the current time as digits without a colon and compares it as an integer. Example: at
     * 07:05 it gives "0705", which compares as 705.
     */
    public void onGetData() {
        Date d = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        String time = dateFormat.format(d);
        String[] split = Setting.textSeprator(time, ":");
        String TimeToday = split[0] + split[1];
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.setReminders(context, reminderData, -1);


        for (int i = 0; i < reminderData.size(); i++) {
            String[] items = Setting.textSeprator(reminderData.get(i).getTime(), ":");
            int dh = Integer.parseInt(items[0]);
            // Single-digit parts get a leading zero. Because the comparison is numeric, an already
            // padded "07" that turns into "007" still matches: "00705" is 705.
            String hour = dh < 10 ? "0" + items[0] : items[0];
            int dm = Integer.parseInt(items[1]);
            String minute = dm < 10 ? "0" + items[1] : items[1];
            String Hourforcompair = hour + minute;
            // isCustome values 1 and 2 are handled the same, other values are skipped, and the
            // first match ends the search.
            if (reminderData.get(i).getIsCustome() == 2 && Integer.parseInt(Hourforcompair) == Integer.parseInt(TimeToday)) {
                data = reminderData.get(i);
                break;
            } else if (reminderData.get(i).getIsCustome() == 1 && Integer.parseInt(Hourforcompair) == Integer.parseInt(TimeToday)) {
                data = reminderData.get(i);
                break;
            }
        }

    }

    @Override
    public void onBackPressed() {

        // Closes the activity directly, which is also the exit path when no reminder matched.
        finish();
    }

    public void setNotifSound(String type) {

        // The player releases itself when playback completes, so each alarm frees its own player.
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.ding);
        mp.start();
        mp.setOnCompletionListener(MediaPlayer::release);
    }

    public void aboveLockScreen() {
        // These flags let the alarm show over the keyguard, wake the screen and keep it on while
        // the activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
