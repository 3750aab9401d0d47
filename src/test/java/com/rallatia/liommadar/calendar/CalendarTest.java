/*
 * Tests the calendar screen from the home state that AtHome builds, with the last period 60 days
 * ago. Each test opens the calendar from the header, acts on it and takes a screenshot. It then
 * checks either the texts shown in the month pager or the rows that DataBaseAccess reads back. The
 * static helpers find the shown fragment, collect visible texts and find the first visible to-do
 * field.
 */
package com.rallatia.liommadar.calendar;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Main.Calander.FragCalendar;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.Events.DayEvents;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.requset.Sycn.TODO.TODO;
import android.widget.EditText;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarTest {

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

    static Fragment screen() {
        return MainActivity.getGlobal().getSupportFragmentManager().findFragmentById(R.id.relMaster);
    }

    /**
     * Walks depth-first in child order; a view that is off screen is skipped with all its
     * children, so hidden parts of the pager add no text.
     */
    static void texts(View v, List<String> out) {
        if (!AppHost.onScreen(v)) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The first shown to-do field (id txtTitle) of the panel. */
    static EditText firstField(View v) {
        if (v instanceof EditText && v.getId() == R.id.txtTitle && AppHost.onScreen(v)) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstField(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        // Null only when no shown txtTitle EditText lies under v.
        return null;
    }

    static void openCalendar() {
        // 2000 ms lets the calendar fragment open and build its month before the test reads it.
        AppHost.tap("relLeft2");
        AppHost.pass(2000);
    }

    @Test
    public void headerCalendarIconShowsThisMonthWithPregnancyWeeks() throws Exception {
        openCalendar();
        // Today's panel is closed so the grid is visible for the screenshot and the text scan.
        Finger.closeDayPanel();
        AppHost.shot("calendar.png");
        assertTrue(screen() instanceof FragCalendar);
        String[] today = DateManager.getTodayDateForNotif(true).split("/");
        int dayOfMonth = Integer.parseInt(today[2]);
        // The header shows the month name, a space and the Shamsi year.
        assertEquals(DateManager.MonthNames(Integer.parseInt(today[1])) + " " + today[0],
                ((TextView) AppHost.find("txtDate")).getText().toString());
        // last period 60 days ago: week 9 began 4 days ago, week 10 begins in 3 days
        List<String> shown = new ArrayList<>();
        texts(AppHost.find("calendar_pager"), shown);
        // This check assumes week labels fall on a week's first day: with today on day 5, week 9
        // started on day 1. With today on day 4, week 9 started in the previous month, so only
        // week 10 appears in this grid.
        assertTrue(shown.toString(), shown.contains(dayOfMonth >= 5 ? "هفته 9" : "هفته 10"));
    }

    @Test
    public void moodTappedInTodaysPanelIsStoredAndMarksTheDay() throws Exception {
        openCalendar();
        AppHost.tap("حال");
        AppHost.pass(1000);
        // Read before the tap, because the stored event's overall value must equal this tag.
        int tag = Integer.parseInt(AppHost.find("relHappy").getTag().toString());
        AppHost.tap("relHappy");
        AppHost.pass(1000);
        AppHost.shot("mood.png");

        // The false form of today's date is the key that setEvents looks events up by.
        String key = DateManager.getTodayDateForNotif(false);
        List<Event> events = new ArrayList<>();
        new DataBaseAccess().setEvents(context, new Event(), key, events);
        assertEquals(1, events.size());
        assertEquals(tag, events.get(0).getOverall());
        String[] today = DateManager.getTodayDateForNotif(true).split("/");
        List<DayEvents> marks = new ArrayList<>();
        // Month marks are read by the Shamsi month number and dated in the slashed Shamsi form.
        new DataBaseAccess().monthEvents(context, marks, Integer.parseInt(today[1]));
        assertEquals(1, marks.size());
        assertEquals(DateManager.getTodayDateForNotif(true), marks.get(0).getDate());
        // 1 marks a day that has events.
        assertEquals(1, marks.get(0).getHasEvent());
    }

    @Test
    public void todoWrittenAndTickedInTodaysPanelIsStored() throws Exception {
        openCalendar();
        AppHost.tap("کارهای امروز");
        AppHost.pass(1000);
        // The first shown txtTitle field inside relEvents receives the title.
        EditText first = firstField(AppHost.root().findViewById(R.id.relEvents));
        first.setText("خرید ویتامین");
        AppHost.pass(500);
        AppHost.tap("imgCheck");
        AppHost.pass(1000);
        AppHost.shot("todo.png");

        List<TODO> todos = new ArrayList<>();
        new DataBaseAccess().setTodoList(context, todos, "searchByTitle");
        // A single stored row proves the title was saved once; status 1 is the ticked state that
        // imgCheck sets.
        assertEquals(1, todos.size());
        assertEquals("خرید ویتامین", todos.get(0).getTitle());
        assertEquals(DateManager.getTodayDateForNotif(true), todos.get(0).getDate());
        assertEquals(1, todos.get(0).getTodo_status());
    }

    @Test
    public void lastPeriodChangedFromTheCalendarMovesThePregnancyWeeks() throws Exception {
        openCalendar();
        Finger.closeDayPanel();
        AppHost.tap("تغییر اطلاعات");
        AppHost.pass(1000);
        AppHost.shot("change-info.png");
        AppHost.tap("txtAcceptRemember"); // the pickers open on today: the last period began today
        AppHost.pass(2000);
        com.rallatia.liommadar._Core.respons.UserData user = new com.rallatia.liommadar._Core.respons.UserData();
        new DataBaseAccess().setUserProperties(context, user);
        String today = DateManager.getTodayDateForNotif(true);
        // Both sides go through toOrganizeDate so that they are compared in one format.
        assertEquals(DateManager.toOrganizeDate(DateManager.toMiladi(today)), DateManager.toOrganizeDate(user.getpLast_time()));

        // Reopened so that the grid is built again from the new last period.
        openCalendar();
        Finger.closeDayPanel();
        AppHost.shot("calendar-new-weeks.png");
        List<String> shown = new ArrayList<>();
        texts(AppHost.find("calendar_pager"), shown);
        // With the last period today, week 9 starts 56 days later, beyond any month grid, while
        // week 1 falls inside it.
        assertTrue(shown.toString(), shown.contains("هفته 1") && !shown.contains("هفته 9"));
        // week 0 has no advice of its own: the card shows one of the general ones, and shares it
        RecyclerView cards = (RecyclerView) screen().getView().findViewById(R.id.recycler);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel).performClick();
        AppHost.pass(500);
        // The share goes through a chooser, whose EXTRA_INTENT holds the send intent carrying the
        // text.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String first = send.getStringExtra(Intent.EXTRA_TEXT).split("\n")[0];
        // The first line must be longer than the prefix string, so the advice after it is not
        // empty.
        assertTrue(first, first.length() > "\uD83D\uDD38 ".length());
    }
}
