/*
 * Walks through the onboarding by taps on a fresh install against an empty seed, then reads the
 * local user row to check what was stored. The first test checks the profile, that home is shown,
 * and that the server holds a user for the saved token. The second ticks the due-date box and
 * checks the due date and the last period derived from it.
 */
package com.rallatia.liommadar;

import android.content.Context;
import android.widget.EditText;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.mLocalData;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstRunRegistersPassesTheOnboardingAndReachesHome() throws Exception {
        // Each test starts its own server and stops it in finally, so a failed assertion does not
        // leave the server running.
        Server server = AppHost.launch(Seed.empty());
        try {
            AppHost.pass(6000);
            Context context = RuntimeEnvironment.getApplication();

            ((EditText) AppHost.find("edtName")).setText("مریم");
            // Entries are view ids or shown texts, tapped in page order with 1000 ms after each
            // tap for the next page to appear.
            for (String tap : new String[]{"btnNext", "ایران", "btnNext", "btnNext", "btnMarried", "btnNext", "btnNext", "btnNext"}) {
                AppHost.tap(tap);
                AppHost.pass(1000);
            }
            // Extra time for the final save and the move to the home screen.
            AppHost.pass(2000);

            UserData user = new UserData();
            new DataBaseAccess().setUserProperties(context, user);
            assertEquals("مریم", user.getName());
            assertEquals("IR", user.getCountry());
            assertEquals("married", user.getMarital_status());
            // No date is picked here, so only the presence of a last-period value is checked, not
            // its value.
            assertFalse(user.getpLast_time().isEmpty());
            assertTrue(mLocalData.getUserInfo(context));
            assertTrue(MainActivity.getGlobal().getSupportFragmentManager().findFragmentById(R.id.relMaster) instanceof FragMain);
            assertTrue(AppHost.find("linTools").isShown());
            // A positive id means the server registered the token that the device stored.
            assertTrue(server.userIdOf(mLocalData.getToken(context)) > 0);
        } finally {
            server.stop();
        }
    }

    /** On the dates page the user ticks the due-date box and keeps the due date the pickers show (today): it is stored as a Gregorian date, as the last period is. */
    @Test
    public void aDueDateGivenInTheOnboardingIsStoredAsAGregorianDate() throws Exception {
        Server server = AppHost.launch(Seed.empty());
        try {
            AppHost.pass(6000);
            ((EditText) AppHost.find("edtName")).setText("مریم");
            // The same walk as the first test, with knowsCheckBox ticked on the dates page.
            for (String tap : new String[]{"btnNext", "ایران", "btnNext", "knowsCheckBox", "btnNext", "btnMarried", "btnNext", "btnNext", "btnNext"}) {
                AppHost.tap(tap);
                AppHost.pass(1000);
            }
            AppHost.pass(2000);

            UserData user = new UserData();
            new DataBaseAccess().setUserProperties(RuntimeEnvironment.getApplication(), user);
            String picked = DateManager.getTodayDateForNotif(true);
            assertEquals(DateManager.toOrganizeDate(DateManager.toMiladi(picked)), user.getDueDate());
            // The last period is the due date minus 280 days, so a due date of today puts it 280
            // days back.
            assertEquals(DateManager.toOrganizeDate(DateManager.counter(DateManager.toMiladi(picked), -280)), user.getpLast_time());
        } finally {
            server.stop();
        }
    }
}
