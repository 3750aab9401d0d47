/*
 * Drives onboarding, the side drawer and the profile through AppHost against a server seeded per
 * test, then checks both what the screen shows and what the app stored. Each test starts its
 * server first and stops it in finally, so the server is stopped even when an assertion fails.
 * Views are found by id name, and explicit AppHost.pass waits in milliseconds separate the steps.
 */
package com.rallatia.liommadar.core;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Seed;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntryTest {

    @Test
    public void theSecondOnboardingPageGreetsHerByTheNameTypedOnTheFirst() throws Exception {
        // A cold launch with an empty seed opens on onboarding rather than home. The 6000 ms pass
        // runs the app far enough for the name field to exist.
        Server server = AppHost.launch(Seed.empty());
        try {
            AppHost.pass(6000);
            ((EditText) AppHost.find("edtName")).setText("سارا");
            AppHost.tap("btnNext");
            AppHost.pass(1500);
            // Only the start of the greeting is compared, so any text after the typed name can
            // change without failing the test.
            assertTrue(((TextView) AppHost.find("txtWhat")).getText().toString().startsWith("سلام سارا عزیز"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void changingTheLastPeriodInTheDrawerStoresTheNewDates() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Home.start resets the in-memory globals and closes whatever opens over home, so the
        // drawer button is reachable.
        Server server = Home.start(Seed.empty());
        try {
            AppHost.tap("relRight");
            AppHost.pass(1000);
            AppHost.tap("changeInfo");
            AppHost.pass(1000);
            // the pickers open on today: the user accepts today as the first day of her last period
            AppHost.tap("txtAcceptRemember");
            AppHost.pass(2000);

            // counter with 0 days, passed through toOrganizeDate, gives today in the app's stored
            // date format.
            String today = DateManager.toOrganizeDate(DateManager.counter(DateManager.TodayMiladi(context), 0));
            UserData user = new UserData();
            // setUserProperties fills the UserData from the local database, so the assertions
            // check what was persisted rather than what is on screen.
            new DataBaseAccess().setUserProperties(context, user);
            assertEquals(today, user.getpLast_time());
            // The due date must be 280 days after the stored period start, with both dates
            // normalised by toOrganizeDate.
            assertEquals(DateManager.toOrganizeDate(DateManager.counter(today, 280)), user.getDueDate());
            assertTrue(Home.current() instanceof FragMain);
        } finally {
            server.stop();
        }
    }

    @Test
    public void weightTypedAndSteppedInTheWeightDialogShowsOnTheProfile() throws Exception {
        // the forum profile page lists the price of a profile picture, as the backend sends it
        Server server = Home.start(Seed.of("{\"forumPrices\": [{\"name\": \"profilePic\", \"value\": \"L-5\"}]}"));
        try {
            AppHost.tap("relRight");
            AppHost.pass(1000);
            AppHost.tap("linProfile");
            AppHost.pass(2000);
            Home.scrollTo("relWeight");
            AppHost.tap("relWeight");
            AppHost.pass(1000);
            ((EditText) AppHost.find("txt_count")).setText("62");
            AppHost.tap("btn_plus");
            AppHost.pass(500);
            assertEquals("62.5", ((TextView) AppHost.find("txt_count")).getText().toString());
            // Tapping the view named main must close the dialog and carry the stepped value, not
            // the typed one, to the profile's weight field.
            AppHost.tap("main");
            AppHost.pass(1000);
            assertEquals("62.5", ((TextView) AppHost.find("txtWeight")).getText().toString());
        } finally {
            server.stop();
        }
    }
}
