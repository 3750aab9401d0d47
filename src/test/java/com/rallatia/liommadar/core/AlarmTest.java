/*
 * Checks, under Robolectric, that the alarm broadcast turns a reminder stored for the current
 * minute into an open alarm screen. The test writes one reminder row straight into the app's
 * SQLite table and calls AlertReceiver.onReceive with the "liomAlarm" action. It then takes the
 * next activity the application started, builds that AlarmActivity from the same intent and checks
 * its title. Finally, readFlag reopens the database and reads the row's active column, which the
 * receiver is expected to have changed from 1 to 3.
 */
package com.rallatia.liommadar.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.rallatia.liommadar.AlarmActivity;
import com.rallatia.liommadar.Other.Reminders.AlarmManager.AlertReceiver;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar._Core.DB.mDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlarmTest {

    @Test
    public void reminderAlarmOpensTheAlarmScreenWithTheDueReminder() {
        Context context = RuntimeEnvironment.getApplication();
        // the phone can play the alarm's sound
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Calendar now = Calendar.getInstance();
        // a one-off reminder due this minute, stored as AddReminderDialog stores it
        mDataBase db = new mDataBase(context);
        db.createDB();
        ContentValues values = new ContentValues();
        values.put(mDataBase.ColActive, 1);
        values.put(mDataBase.ColTitle, "قرص آهن");
        values.put(mDataBase.ColDate, "1405/9/26");
        // The hour and minute are written without zero padding, so 09:05 is stored as 9:5. The row
        // is written for the minute in which the test runs.
        values.put(mDataBase.ColTime, now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE));
        values.put(mDataBase.ColType, 2);
        values.put(mDataBase.ColSound, 1);
        values.put(mDataBase.ColColor, "F8BBD0");
        values.put(mDataBase.ColColor2, "F48FB1");
        values.put(mDataBase.ColDesc, "وقت قرصته");
        values.put(mDataBase.ColTag, "drug");
        values.put(mDataBase.ColDays, "[]");
        db.getWritableDatabase().insert("tbl_Reminders", null, values);
        db.close();

        // The receiver is called directly with an intent that carries only the action, so no
        // AlarmManager scheduling takes part.
        new AlertReceiver().onReceive(context, new Intent("liomAlarm"));

        // Gives the oldest started intent not yet consumed, which is the first activity the
        // receiver launched. It is null if nothing was started, and the next line then throws.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the layout is inflated and filled
        // from the intent before the title is read.
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
        assertEquals("قرص آهن", ((TextView) alarm.findViewById(R.id.textTitle)).getText().toString());
        // The receiver must have rewritten the row's active column from the 1 inserted above to 3.
        assertEquals(3, readFlag(context));
    }

    /**
     * Looks the reminder up by its title, so the title must be unique in the table. moveToFirst is
     * not checked, so a missing row makes getInt throw instead of returning a default.
     */
    private int readFlag(Context context) {
        mDataBase db = new mDataBase(context);
        db.createDB();
        android.database.Cursor c = db.getReadableDatabase().rawQuery("select " + mDataBase.ColActive + " from tbl_Reminders where " + mDataBase.ColTitle + " = ?", new String[]{"قرص آهن"});
        c.moveToFirst();
        int flag = c.getInt(0);
        c.close();
        db.close();
        return flag;
    }
}
