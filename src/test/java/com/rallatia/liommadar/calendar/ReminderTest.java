/*
 * Robolectric tests for reminders, each started by home(seed) with its own seed. They add or
 * change a reminder through the UI, then check the reminder tables through DataBaseAccess and the
 * alarms held by Robolectric's AlarmManager shadow. SEED gives the server one general reminder and
 * is used by the first two tests; the third loads the example seed file instead. alarms() counts
 * the shadowed schedule so a test can compare before and after saving. alarmAt() searches the same
 * schedule for a trigger at a given hour and minute.
 */
package com.rallatia.liommadar.calendar;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Reminders.FragReminder;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import server.Seed;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReminderTest {

    Server server;
    Context context = RuntimeEnvironment.getApplication();

    /**
     * One general reminder at time "10:0" with an empty days list. The second test opens it by its
     * text and moves it to 7:30.
     */
    static final String SEED = "{\"reminderVersion\": \"1\", \"generalReminders\": [{\"id\": 1, \"flag\": 1, "
            + "\"text\": \"آب بنوش\", \"time\": \"10:0\", \"isCustome\": 1, \"sound\": 2, \"backColor\": \"4FC3F7\", "
            + "\"backColor2\": \"29B6F6\", \"descc\": \"یه لیوان آب بنوش\", \"tag\": \"water\", \"daysReminder\": \"[]\"}]}";

    void home(Seed seed) throws Exception {
        // This is set before AtHome.start, so it already holds when the app first runs.
        ShadowSettings.setCanDrawOverlays(true); // the user allowed the alarm screen over other apps
        server = AtHome.start(seed);
        AppHost.tap("imgBack"); // the new-week message over the home screen
        AppHost.pass(1000);
    }

    @After
    public void stop() {
        server.stop();
    }

    static int alarms(Context context) {
        // Counts every alarm the shadow has recorded, not only reminders, so tests compare counts
        // rather than expect a fixed number.
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
    }

    boolean alarmAt(int hour, int minute) {
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a
                : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Trigger times are read in the default time zone, so for example (7, 30) matches an
            // alarm whose trigger falls at 07:30 local time on any day.
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(a.getTriggerAtMs());
            if (c.get(java.util.Calendar.HOUR_OF_DAY) == hour && c.get(java.util.Calendar.MINUTE) == minute) return true;
        }
        // Returns false when no alarm has that hour and minute, including when none is scheduled
        // at all.
        return false;
    }

    @Test
    public void reminderAddedFromTheCalendarIsStoredAndItsAlarmSet() throws Exception {
        home(Seed.of(SEED));
        // relLeft2 leads to the calendar, where the day panel opens on its own and must be closed
        // before btnReminder can be tapped.
        AppHost.tap("relLeft2");
        AppHost.pass(2000);
        Finger.closeDayPanel();
        AppHost.tap("btnReminder");
        AppHost.pass(1000);
        ((EditText) AppHost.find("edtReminderTitle")).setText("قرص آهن");
        AppHost.tap("txtSat");
        AppHost.pass(500);
        // The count is taken just before saving, so the later check holds whatever alarms the app
        // set at start.
        int before = alarms(context);
        AppHost.tap("btnSaveReminder");
        AppHost.pass(1500);
        AppHost.shot("reminder-added.png");

        List<ReminderData> custom = new ArrayList<>();
        // Type 2 reads the custom reminders and type 1 the general ones, as these tests use them.
        new DataBaseAccess().setReminders(context, custom, 2);
        assertEquals(1, custom.size());
        assertEquals("قرص آهن", custom.get(0).getText());
        // Tapping txtSat alone is stored as the day list ["7"].
        assertEquals(List.of("7"), custom.get(0).getDaysReminderList());
        assertTrue(alarms(context) > before);
        // After saving, the reminders fragment must be the one held in relMaster.
        assertTrue(MainActivity.getGlobal().getSupportFragmentManager().findFragmentById(R.id.relMaster) instanceof FragReminder);
    }

    @Test
    public void generalReminderTimeChangedOnTheRemindersScreen() throws Exception {
        home(Seed.of(SEED));
        AppHost.tap("relLeft");
        AppHost.pass(3000);
        AppHost.tap("آب بنوش");
        AppHost.pass(1000);
        ((NumberPicker) AppHost.find("npHour")).setValue(7);
        ((NumberPicker) AppHost.find("npMinute")).setValue(30);
        AppHost.tap("btnSubmitTime");
        AppHost.pass(1000);
        AppHost.shot("reminder-time.png");

        List<ReminderData> general = new ArrayList<>();
        new DataBaseAccess().setReminders(context, general, 1);
        assertEquals(1, general.size());
        assertEquals("7:30", general.get(0).getTime());
        assertTrue(alarmAt(7, 30));
        assertTrue(AppHost.find("07:30").isShown());
    }

    /** With the example seed, a reminder added on «یادآورهای من» is still listed when the page is opened again. */
    @Test
    public void ownReminderIsStillListedWhenTheRemindersPageIsOpenedAgain() throws Exception {
        // The seed path is relative to the directory the tests run from.
        home(Seed.load(Paths.get("stubs/server/seed-example.json")));
        AppHost.tap("relLeft");
        AppHost.pass(3000);
        AppHost.tap("txtRemember");
        AppHost.pass(1000);
        AppHost.tap("relAddReminder");
        AppHost.pass(1000);
        ((EditText) AppHost.find("edtReminderTitle")).setText("قرص آهن");
        AppHost.tap("txtSat");
        // No pause separates the day tap from the save here, unlike the first test.
        AppHost.tap("btnSaveReminder");
        AppHost.pass(1500);
        // Leaving and reopening the page makes the final check see the list rebuilt after the
        // version check, not the one left on screen.
        AppHost.tap("imgBack");
        AppHost.pass(1500);
        AppHost.tap("relLeft");
        AppHost.pass(3000); // the version check
        AppHost.tap("txtRemember");
        AppHost.pass(1000);
        AppHost.shot("reminder-kept.png");

        assertTrue(AppHost.find("قرص آهن").isShown());
    }
}
