/*
 * Tests for the kick counter and the contraction timer. Each test records through the tool's
 * buttons, or through the manual form, and then reads mDataBase directly with raw SQL. It then
 * opens the history and checks that the list shows the stored values. The contraction tests depend
 * on the order of taps: the first rel_btn tap starts timing and the next one stops it and saves a
 * row. Every test starts from Tools.home with an empty seed and stops the server in finally.
 */
package com.rallatia.liommadar.toolsjobs;

import android.database.Cursor;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Contraction.ListContraction;
import com.rallatia.liommadar.Main.Tools.kick_counter.ListKick;
import com.rallatia.liommadar._Core.DB.mDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Kick counter and contraction timer: a session (or a contraction added by hand) saved and listed in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordsTest {

    @Test
    public void kickCounterSavesTheCountedKicksAndListsThem() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "شمارش لگد جنین");
            for (int i = 0; i < 4; i++) {   // the first tap starts, then three kicks
                AppHost.tap("img");
                AppHost.pass(800);
            }
            // This button ends the session and saves it.
            AppHost.tap("btn");
            AppHost.pass(1000);
            mDataBase db = new mDataBase(RuntimeEnvironment.getApplication());
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT " + mDataBase.ColCount + " FROM " + mDataBase.kick_Counter, null)) {
                assertTrue(c.moveToFirst());
                // Four taps were made, but the first one only started the session, so 3 kicks are
                // stored.
                assertEquals(3, c.getInt(0));
            }
            AppHost.tap("imgHistory");
            AppHost.pass(1500);
            AppHost.shot("kicks.png");
            assertTrue(Tools.screen() instanceof ListKick);
            // The history row shows the stored count as text.
            assertEquals("3", ((TextView) AppHost.find("txt_count")).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void contractionTimerSavesOneContractionAndListsIt() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "ثبت انقباض");
            AppHost.tap("rel_btn");
            AppHost.pass(3000);
            // The second tap stops the timing that the first started, three seconds later, and
            // saves one contraction.
            AppHost.tap("rel_btn");
            AppHost.pass(1000);
            String start, end;
            mDataBase db = new mDataBase(RuntimeEnvironment.getApplication());
            // The stored start and end are read as strings. The history is then checked to show
            // the same strings, so the test does not depend on their format.
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT " + mDataBase.ColStart + ", " + mDataBase.ColEnd + " FROM " + mDataBase.Contraction, null)) {
                assertTrue(c.moveToFirst());
                start = c.getString(0);
                end = c.getString(1);
            }
            AppHost.tap("imgHistory");
            AppHost.pass(1500);
            AppHost.shot("contractions.png");
            assertTrue(Tools.screen() instanceof ListContraction);
            assertEquals(start, ((TextView) AppHost.find("txt_start")).getText().toString());
            assertEquals(end, ((TextView) AppHost.find("txt_end")).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void twoContractionsAreBothListedInTheHistory() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "ثبت انقباض");
            // Each loop pass is a start tap and a stop tap, so two passes save two contractions.
            for (int i = 0; i < 2; i++) {
                AppHost.tap("rel_btn");
                AppHost.pass(2000);
                AppHost.tap("rel_btn");
                AppHost.pass(1000);
            }
            AppHost.tap("imgHistory");
            AppHost.pass(1500);
            AppHost.shot("contractions-two.png");
            assertTrue(Tools.screen() instanceof ListContraction);
            // The history adapter must hold both saved contractions.
            assertEquals(2, ((RecyclerView) AppHost.find("revy1")).getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aContractionAddedByHandIsListed() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "ثبت انقباض");
            // This opens the form for adding a contraction by hand.
            AppHost.tap("btn_sub");
            AppHost.pass(1500);
            AppHost.tap("edt_start");   // its time pickers open, then the date's too
            AppHost.pass(1000);
            AppHost.tap("edt_date");
            AppHost.pass(1000);
            // a day before today: the month one back (in the year's first month, the day)
            NumberPicker month = (NumberPicker) AppHost.find("npMonth");
            // A downward swipe over 40% of the picker's height moves it back by one value. The
            // month picker is used when its value is above 1, and the day picker otherwise.
            AppHost.swipe(month.getValue() > 1 ? month : AppHost.find("npDay"), 0, month.getHeight() * 0.4f);
            AppHost.pass(1500);
            // Zero padding after each slash is removed, so "/07" becomes "/7". This is done to
            // match how the history prints the date.
            String date = ((TextView) AppHost.find("edt_date")).getText().toString().replace("/0", "/");
            String start = ((TextView) AppHost.find("edt_start")).getText().toString();
            AppHost.tap("submit");
            AppHost.pass(1500);
            AppHost.tap("imgHistory");
            AppHost.pass(1500);
            AppHost.shot("contraction-by-hand.png");
            assertTrue(Tools.screen() instanceof ListContraction);
            assertEquals(1, ((RecyclerView) AppHost.find("revy1")).getAdapter().getItemCount());
            assertEquals(date, ((TextView) AppHost.find("txt_date")).getText().toString());
            assertEquals(start, ((TextView) AppHost.find("txt_start")).getText().toString());
            // the duration pickers were left alone, so no duration is stored
            mDataBase db = new mDataBase(RuntimeEnvironment.getApplication());
            // The manual form left the duration pickers untouched, so the stored duration is 0.
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT " + mDataBase.ColTime + " FROM " + mDataBase.Contraction, null)) {
                assertTrue(c.moveToFirst());
                assertEquals(0, c.getInt(0));
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void anEmptyKickHistoryShowsItsBoxWhoseStartBeginsCounting() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "شمارش لگد جنین");
            AppHost.tap("imgHistory");
            AppHost.pass(1500);
            AppHost.shot("kicks-empty.png");
            assertTrue(Tools.screen() instanceof ListKick);
            // find throws an IllegalArgumentException when no view has the text, so this line
            // asserts that the empty-history message is shown.
            AppHost.find("هنوز لگدی ثبت نشده است");
            AppHost.tap("btnStart");
            AppHost.pass(1500);
            AppHost.tap("img");   // counted at once: the session has begun
            AppHost.pass(800);
            AppHost.tap("btn");
            AppHost.pass(1000);
            mDataBase db = new mDataBase(RuntimeEnvironment.getApplication());
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT " + mDataBase.ColCount + " FROM " + mDataBase.kick_Counter, null)) {
                assertTrue(c.moveToFirst());
                // The start button began the session, so the first image tap counted as a kick,
                // not a start.
                assertEquals(1, c.getInt(0));
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void anEmptyContractionHistoryShowsItsBoxWhoseStartBeginsTiming() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "ثبت انقباض");
            AppHost.tap("imgHistory");
            AppHost.pass(1500);
            AppHost.shot("contractions-empty.png");
            assertTrue(Tools.screen() instanceof ListContraction);
            AppHost.find("هنوز انقباضی ثبت نشده است");
            AppHost.tap("btnStart");
            // The start button began timing, so the rel_btn tap after three seconds is a stop, not
            // a new start.
            AppHost.pass(3000);
            AppHost.tap("rel_btn");   // stops the timing the start began
            AppHost.pass(1000);
            mDataBase db = new mDataBase(RuntimeEnvironment.getApplication());
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + mDataBase.Contraction, null)) {
                assertTrue(c.moveToFirst());
                // COUNT(*) returns one row, and that one row shows a single contraction was saved.
                assertEquals(1, c.getInt(0));
            }
        } finally {
            server.stop();
        }
    }

    /** A user who times a 3 s contraction, then starts and stops another within a second, has 0 s stored for the second. */
    @Test
    public void aContractionStoppedWithinItsFirstSecondLastsZero() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "ثبت انقباض");
            AppHost.tap("rel_btn");
            AppHost.pass(3000);
            AppHost.tap("rel_btn");
            AppHost.pass(1000);
            AppHost.tap("rel_btn");
            // The second contraction is stopped 300 ms after it starts, under one second.
            AppHost.pass(300);
            AppHost.tap("rel_btn");
            AppHost.pass(1000);
            mDataBase db = new mDataBase(RuntimeEnvironment.getApplication());
            // Rows are ordered by rowid, so moveToLast lands on the second saved contraction. A
            // count of 2 shows that both were stored.
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT " + mDataBase.ColTime + " FROM " + mDataBase.Contraction + " ORDER BY rowid", null)) {
                assertTrue(c.moveToLast());
                assertEquals(2, c.getCount());
                assertEquals(0, c.getInt(0));
            }
        } finally {
            server.stop();
        }
    }
}
