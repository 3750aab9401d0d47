/*
 * A Robolectric test of the drawer's sync button against a local server, with the app signed in by
 * a phone number stored before start. Today's note is saved locally through SaveInDB, and a day
 * from another phone is posted to the server with call(). After the sync, both days must be
 * present on each side. call() sends the token the app stores, so the server treats its requests
 * as coming from the same account the app syncs.
 */
package com.rallatia.liommadar.calendar;

import android.content.Context;

import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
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

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
public class SyncTest {

    Server server;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void home() throws Exception {
        // The number is stored before AtHome.start, so the app starts signed in and the token read
        // by call() belongs to this account.
        mLocalData.setMobile(context, "09121234567"); // signed in with a phone number
        server = AtHome.start(Seed.of("{}"));
        AppHost.tap("imgBack"); // the new-week message over the home screen
        AppHost.pass(1000);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A call to the local server as the signed-in app makes it. */
    String call(String method, String path, String body) throws Exception {
        // The URL uses the port the server reports, so the test reaches the same server the app
        // was started with.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + mLocalData.getToken(context));
        // A null body sends neither content nor a JSON header, as with the GET below.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        // getInputStream throws on an error status, so a failed call fails the test. The body is
        // decoded as UTF-8 to keep the notes' non-Latin text intact.
        try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    @Test
    public void syncScreenSendsStoredDaysAndBringsBackTheServersDays() throws Exception {
        // today's note, saved as the day panel saves it
        String today = DateManager.getTodayDateForNotif(true);
        Event event = new Event();
        event.setNote("یادداشت امروز");
        // Here the numeric form from getTodayDateForNotif(false) is the key, where other tests
        // join the slashed date's parts instead.
        new SaveInDB(context, today).SetEvents(Double.parseDouble(DateManager.getTodayDateForNotif(false)), today, event, 3,
                new EventsState() {
                    @Override public void success() { }
                    @Override public void error() { }
                }, null, null);
        // a day the account holds from another phone
        String yesterday = DateManager.toMiladi(DateManager.counter(today, -1));
        // The posted day has id 77 and water "77@5". After the sync the local row under "77" must
        // hold water "5", so only the part after @ is stored.
        call("POST", "event/syncEvent2", "{\"list\": [{\"id\": 77, \"date\": \"" + yesterday + "\", \"water\": \"77@5\", "
                + "\"overall\": 4, \"weight\": \"\", \"note\": \"یادداشت دیروز\", \"sleep\": 0}]}");

        AppHost.tap("relRight"); // the drawer
        AppHost.pass(1500);
        android.view.View sync = AppHost.root().findViewById(R.id.btnSync);
        // Asking for the button's own rectangle scrolls the drawer until the button is visible.
        sync.requestRectangleOnScreen(new android.graphics.Rect(0, 0, sync.getWidth(), sync.getHeight()), true); // scroll down to it
        AppHost.pass(500);
        AppHost.tap("btnSync");
        // The long pause lets the sync's requests and writes finish before anything is read.
        AppHost.pass(12000);
        AppHost.shot("sync.png");

        List<Event> local = new ArrayList<>();
        new DataBaseAccess().setEvents(context, new Event(), "77", local);
        assertEquals(1, local.size());
        assertEquals("یادداشت دیروز", local.get(0).getNote());
        assertEquals("5", local.get(0).getWater());
        // Reading the server back checks that today's note was sent, not only that the other day
        // was received.
        String onServer = call("GET", "event/syncEvent", null);
        assertTrue(onServer, onServer.contains("یادداشت امروز") && onServer.contains("یادداشت دیروز"));
        // After the sync the app must be back on the home fragment.
        assertTrue(MainActivity.getGlobal().getSupportFragmentManager().findFragmentById(R.id.relMaster) instanceof FragMain);
    }
}
