/*
 * Robolectric tests that reach the calendar's pills screens through AppHost taps and then read the
 * app's local database to check what was stored. Before each test, home() starts a server seeded
 * with an empty object and closes the new-week message, so every test begins on the home screen;
 * stop() shuts the server afterwards. The first test picks pills on the selection screen, then
 * checks the stored list, the pills page and its edit icon. The second inserts a pill row directly
 * and counts doses with plus and minus. The AppHost.pass pauses let screens and database writes
 * settle before any assertion reads them.
 */
package com.rallatia.liommadar.calendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.Main.Calander.PillsSelection.RelPillsSelection;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.requset.Sycn.PillValues;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.Events.Pill;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import server.Seed;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PillsTest {

    Server server;
    /**
     * The application context is used both to insert rows before the UI opens and to read back
     * what the app wrote.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void home() throws Exception {
        // The server is kept in the field so stop() can shut down the same instance each test
        // started.
        server = AtHome.start(Seed.of("{}"));
        AppHost.tap("imgBack"); // the new-week message over the home screen
        AppHost.pass(1000);
    }

    @After
    public void stop() {
        // This runs after every test, failed ones too, so the next test's server starts with this
        // one gone.
        server.stop();
    }

    /** Taps the search field and types into it, as a user looks a pill up. */
    static void search(String text) {
        // The field is tapped before its text is set, so the screen is in its typing state.
        // setText notifies the field's text watchers as typing would, and the pause lets the
        // result list rebuild.
        AppHost.tap("edit_text");
        AppHost.pass(1000);
        ((EditText) AppHost.find("edit_text")).setText(text);
        AppHost.pass(1000);
    }

    @Test
    public void pillFoundAndOwnPillAddedAreStoredAndShownOnThePillsPage() throws Exception {
        // The calendar's pills tab leads to the pills page, whose add icon opens the selection
        // screen checked below.
        CalendarTest.openCalendar();
        AppHost.tap("دارو");
        AppHost.pass(2000);
        AppHost.tap("imgAddPills");
        AppHost.pass(2000);
        // The screen object doubles as the failure message, so a failed check names the fragment
        // that was actually shown.
        assertTrue(String.valueOf(CalendarTest.screen()), CalendarTest.screen() instanceof RelPillsSelection);

        search("آه"); // the catalog's iron pill, chosen from the search results
        ViewGroup results = (ViewGroup) AppHost.find("recyclerViewSearchPill");
        ViewGroup result = (ViewGroup) results.getChildAt(0);
        // The query must give exactly one row, so child 0 is that row and its title must be the
        // whole name.
        assertEquals(1, results.getChildCount());
        assertEquals("آهن", ((TextView) result.findViewById(R.id.txtTitle)).getText().toString());
        // The tick sits inside a list row, so it is taken from the row and tapped at its centre
        // through Finger rather than found by key.
        Finger.tapAt(result.findViewById(R.id.imgTick), 0.5f, 0.5f);
        AppHost.pass(2000);
        search("قرص ضد تهوع"); // not in the catalog: the plus adds it as her own pill
        AppHost.tap("imgPlus");
        AppHost.pass(4000); // its "added" snack bar lies over the confirm button until it slides away
        AppHost.shot("pills-chosen.png");
        AppHost.tap("تایید");
        AppHost.pass(3000);

        List<Pill> mine = new ArrayList<>();
        // userPillsList fills the given list from the stored user pills. The expected string fixes
        // both the names and their order: the catalog pill first, then her own.
        new DataBaseAccess().userPillsList(context, mine);
        List<String> names = new ArrayList<>();
        for (Pill p : mine) names.add(p.getName());
        assertEquals("[آهن, قرص ضد تهوع]", names.toString());

        AppHost.tap("دارو");
        AppHost.pass(2000);
        AppHost.shot("pills-page.png");
        List<String> shown = new ArrayList<>();
        // CalendarTest.texts gathers the texts under relEvents, which also include other labels of
        // the page, hence contains rather than equality.
        CalendarTest.texts(AppHost.find("relEvents"), shown);
        assertTrue(shown.toString(), shown.contains("آهن") && shown.contains("قرص ضد تهوع"));

        AppHost.tap("imgEditPill"); // the page's edit icon opens her pills again
        AppHost.pass(2000);
        assertTrue(String.valueOf(CalendarTest.screen()), CalendarTest.screen() instanceof RelPillsSelection);
        // The shown heading confirms the edit icon opened the list of her own pills.
        assertTrue(AppHost.find("قرص های من").isShown());
    }

    @Test
    public void pillsTakenTodayAreCountedWithPlusAndMinus() throws Exception {
        // her pill list holds iron, as the selection's "تایید" stores it
        mDataBase db = new mDataBase(context);
        // createDB runs before the insert so the database and user_pill_tbl exist before the app
        // has opened it.
        db.createDB();
        ContentValues pill = new ContentValues();
        // Id 2 is the value later read back through get_pill, which ties the counted dose to this
        // row.
        pill.put(mDataBase.ColID, 2);
        pill.put(mDataBase.ColPillName, "آهن");
        pill.put(mDataBase.ColPillDesc, "");
        // Both callbacks are empty, so a failed insert shows only through the later assertions.
        db.insert("user_pill_tbl", pill, new dbResults() {
            @Override public void onSuccessed() { }
            @Override public void onError() { }
        });

        CalendarTest.openCalendar();
        AppHost.tap("دارو");
        AppHost.pass(2000);
        AppHost.tap("txtPlus");
        AppHost.pass(1000);
        // Two pluses and one minus leave a count of 1, which the label, the pill values and the
        // day's event row must all show.
        AppHost.tap("txtPlus");
        AppHost.pass(1000);
        AppHost.tap("txtMinus");
        AppHost.pass(1000);
        AppHost.shot("pills-taken.png");
        assertEquals("1", ((TextView) AppHost.find("txtCount")).getText().toString());

        // The slashed form from getTodayDateForNotif(true) keys the pill values below, while
        // getTodayDateForNotif(false) gives the id of the day's tbl_Events row.
        String today = DateManager.getTodayDateForNotif(true);
        List<PillValues> taken = new ArrayList<>();
        new DataBaseAccess().userPillVal(context, taken, DateManager.toOrganizeDate(today));
        assertEquals(1, taken.size());
        // get_pill holds the pill's id as text, so it equals the 2 given at insert.
        assertEquals("2", taken.get(0).get_pill());
        assertEquals(1, taken.get(0).getValue());
        // The day's tbl_Events row is read directly, because its pill column keeps a JSON array of
        // name:count strings. One dose of the inserted pill gives ["آهن:1"].
        Cursor c = new mDataBase(context).getReadableDatabase().rawQuery("select " + mDataBase.ColPill + " from tbl_Events where " + mDataBase.ColID + " = ?",
                new String[]{DateManager.getTodayDateForNotif(false)});
        assertTrue(c.moveToFirst());
        assertEquals("[\"آهن:1\"]", c.getString(0));
        c.close();
    }
}
