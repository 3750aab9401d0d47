/*
 * Robolectric tests for the day and statistics screens, reached either from the home circle or
 * from the calendar's statistics tab. Before each test, home() starts a server seeded with an
 * empty object and closes the new-week message; stop() shuts the server afterwards. Some tests
 * first write a day's event straight into the database through SaveInDB, as the day panel saves
 * it, and then open the screens to check what they show. screen() returns the fragment in
 * relMaster, which the tests use to tell which page is open and as their failure message.
 */
package com.rallatia.liommadar.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Statistic.FragStatistics;
import com.rallatia.liommadar.Other.Statistic.Situation.FragSituation;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar._Core.DB.EventsState;
import com.rallatia.liommadar._Core.DB.SaveInDB;
import com.rallatia.liommadar._Core.respons.Events.Event;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsTest {

    Server server;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void home() throws Exception {
        server = AtHome.start(Seed.of("{}"));
        AppHost.tap("imgBack"); // the new-week message over the home screen
        AppHost.pass(1000);
    }

    @After
    public void stop() {
        server.stop();
    }

    static Object screen() {
        // Returns whatever fragment currently fills relMaster, or null when none is attached.
        return MainActivity.getGlobal().getSupportFragmentManager().findFragmentById(R.id.relMaster);
    }

    @Test
    public void homeCircleOpensTheDayWithItsArc() throws Exception {
        AppHost.scroll("imgClick"); // the day's tip above it takes two or three lines
        AppHost.tap("imgClick");
        AppHost.pass(3000);
        AppHost.shot("day.png");
        // The screen object doubles as the failure message, naming the fragment actually shown.
        assertTrue(String.valueOf(screen()), screen() instanceof FragStatistics);
        // In the home circle's mode the arc and all three cards are shown. The statistics tab
        // hides relProgressDay, as a later test checks.
        assertTrue(AppHost.root().findViewById(R.id.dynamicArcView).isShown());
        assertTrue(AppHost.find("relProgressDay").isShown());
        assertTrue(AppHost.find("relWatter").isShown());
        assertTrue(AppHost.find("relWeight").isShown());
    }

    /** A user opening today with a stored weight of 70 and pressing the weight's plus once sees 70.5. */
    @Test
    public void theWeightsPlusAddsHalfAKiloToTheStoredWeight() throws Exception {
        String today = DateManager.getTodayDateForNotif(true);
        // The slashed date's three parts are concatenated and parsed, so SetEvents gets the date's
        // digits without separators as its numeric key.
        String[] d = today.split("/");
        Event event = new Event();
        event.setWeight("70");
        // The callbacks are empty, so a failed save surfaces only through the assertions that
        // follow.
        new SaveInDB(context, today).SetEvents(Double.parseDouble(d[0] + d[1] + d[2]), today, event, 1, new EventsState() {
            @Override public void success() { }
            @Override public void error() { }
        }, null, null);

        AppHost.scroll("imgClick");
        AppHost.tap("imgClick");
        AppHost.pass(3000);
        // The button is scrolled into view first so the tap lands on it.
        AppHost.scroll("btnIncreaseWeight");
        // The stored "70" is shown with one decimal as 70.0, and one plus tap adds 0.5 to give
        // 70.5.
        assertEquals("70.0", ((TextView) AppHost.find("txtKg")).getText().toString());
        AppHost.tap("btnIncreaseWeight");
        AppHost.pass(500);
        assertEquals("70.5", ((TextView) AppHost.find("txtKg")).getText().toString());
    }

    @Test
    public void statisticsAndSituationShowTheStoredDays() throws Exception {
        // yesterday's weight and mood, saved as the day panel saves them
        String yesterday = DateManager.counter(DateManager.getTodayDateForNotif(true), -1);
        String[] d = yesterday.split("/");
        Event event = new Event();
        event.setWeight("62.5");
        event.setOverall(4);
        new SaveInDB(context, yesterday).SetEvents(Double.parseDouble(d[0] + d[1] + d[2]), yesterday, event, 1, new EventsState() {
            @Override public void success() { }
            @Override public void error() { }
        }, null, null);

        AppHost.tap("relLeft2");
        AppHost.pass(2000);
        Finger.closeDayPanel();
        AppHost.tap("آمار");
        AppHost.pass(2000);
        AppHost.shot("statistics.png");
        assertTrue(String.valueOf(screen()), screen() instanceof FragStatistics);
        // The tab's mode hides the completion row that the home circle's test shows.
        assertFalse(AppHost.root().findViewById(R.id.relProgressDay).isShown()); // the completion is the home mode's

        AppHost.tap("relSituation");
        AppHost.pass(2000);
        AppHost.shot("situation.png");
        assertTrue(String.valueOf(screen()), screen() instanceof FragSituation);
        assertFalse(AppHost.root().findViewById(R.id.txtNoWeight).isShown());
        // A single stored day gives exactly one weight row, and its texts must include the saved
        // 62.5.
        assertEquals(1, ((RecyclerView) AppHost.root().findViewById(R.id.rvWeightSituation)).getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        CalendarTest.texts(AppHost.find("rvWeightSituation"), shown);
        assertTrue(shown.toString(), shown.toString().contains("62.5"));
    }

    @Test
    public void aCardsHelpWordShowsItsHelpAndBringsItsContentBack() throws Exception {
        AppHost.tap("relLeft2");
        AppHost.pass(2000);
        Finger.closeDayPanel();
        AppHost.tap("آمار");
        AppHost.pass(2000);
        // The help view is scrolled into view before it is tapped.
        AppHost.scroll("relInfoSleep");
        AppHost.tap("relInfoSleep");
        AppHost.pass(1000);
        TextView help = (TextView) AppHost.find("txtInfoSleep");
        assertTrue(help.isShown());
        // While the help shows, its text must be the help itself, not the card's help word, and
        // the card's title row must be hidden.
        assertNotEquals("راهنما", help.getText().toString());
        assertFalse(AppHost.root().findViewById(R.id.linTitlesleep).isShown());

        // A second tap on the same view reverses both changes.
        AppHost.tap("relInfoSleep");
        AppHost.pass(1000);
        assertTrue(AppHost.find("linTitlesleep").isShown());
        assertFalse(help.isShown());
        // A height above zero shows the tapped view was not collapsed, so it can be tapped again.
        assertTrue(AppHost.find("relInfoSleep").getHeight() > 0); // its word stays for the next tap
    }

    @Test
    public void aPillListedOnTheCardCountsFromItsPlusInsideTheCard() throws Exception {
        AppHost.tap("relLeft2");
        AppHost.pass(2000);
        Finger.closeDayPanel();
        AppHost.tap("آمار");
        AppHost.pass(2000);
        AppHost.scroll("imgAddPills");
        AppHost.tap("imgAddPills");
        AppHost.pass(2000);
        ((EditText) AppHost.find("edit_text")).setText("آه");
        AppHost.pass(1500);
        AppHost.tap("آهن");
        AppHost.tap("تایید");
        AppHost.pass(2500);
        AppHost.scroll("relInfoNote"); // the card above it is then wholly on screen

        View plus = AppHost.find("txtPlus"), card = AppHost.find("relDaroo");
        int[] at = new int[2], cardAt = new int[2];
        plus.getLocationOnScreen(at);
        card.getLocationOnScreen(cardAt);
        // The message prints the top edges and heights of the plus and the card. The four-value
        // Rect.contains is true only when the plus lies wholly inside the card's screen bounds.
        assertTrue(at[1] + "+" + plus.getHeight() + " in " + cardAt[1] + "+" + card.getHeight(),
                new Rect(cardAt[0], cardAt[1], cardAt[0] + card.getWidth(), cardAt[1] + card.getHeight())
                        .contains(at[0], at[1], at[0] + plus.getWidth(), at[1] + plus.getHeight()));
        AppHost.tap("txtPlus");
        AppHost.pass(500);
        // One plus tap from zero gives a count of 1.
        assertEquals("1", ((TextView) AppHost.find("txtCount")).getText().toString());
    }
}
