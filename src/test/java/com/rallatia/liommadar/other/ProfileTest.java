/*
 * Drives the profile page as a user would, against a local server seeded with the forum prices.
 * Each change is then checked in up to three places: the preferences in mLocalData, the user row
 * that DataBaseAccess.setUserProperties reads from the local database, and the JSON the local
 * server returns for this user's token. Every test reaches the page through Phone.home and the
 * drawer's linProfile item, waits with AppHost.pass after steps so posted UI work and requests can
 * finish, and stops the server in a finally block.
 */
package com.rallatia.liommadar.other;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Other.Profile.liom_profile.FragLiomProfile;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.os.SystemClock;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /** The forum prices the profile page shows next to its paid items (the real server always sends them). */
    static final String PRICES = "{forumPrices: [{name: 'profilePic', value: 'L-5'}, {name: 'background', value: 'L-5'}, {name: 'font', value: 'S-10'}, {name: 'bio', value: 'S-10'}, {name: 'header', value: 'L-5'}, {name: 'instagram', value: 'S-10'}, {name: 'telegram', value: 'S-10'}, {name: 'twitter', value: 'S-10'}]}";

    @Test
    public void nameEditedAndSubmittedInTheProfileIsStoredAndSentOnLeaving() throws Exception {
        Server server = Phone.home(PRICES);
        try {
            Phone.drawer("linProfile");
            assertEquals("مریم", Phone.text("edtUserName"));

            // btnSubmitName stays hidden while the name is unchanged; it is expected to appear
            // after the edit and to hide again once submitted.
            assertFalse(Phone.shown("btnSubmitName"));
            ((EditText) AppHost.find("edtUserName")).setText("سارا");
            AppHost.pass(500);
            AppHost.shot("other_profile_name.png");
            // The button is scrolled into view before the tap, as a user would have to.
            Phone.scrollTo("btnSubmitName");
            Phone.tap("btnSubmitName");
            assertEquals("سارا", mLocalData.getName(Phone.context()));
            assertFalse(Phone.shown("btnSubmitName"));
            // Leaving through the header's relRight button is the step that sends the name; the
            // two-second pass gives that request time to reach the local server before it is
            // queried below.
            Phone.tap("relRight");
            AppHost.pass(2000);

            UserData user = new UserData();
            // setUserProperties fills the given UserData from the stored user row, so the database
            // copy is checked separately from the preferences copy.
            new DataBaseAccess().setUserProperties(Phone.context(), user);
            assertEquals("سارا", user.getName());
            assertEquals("سارا", mLocalData.getName(Phone.context()));
            // The raw response is searched for the exact pair, so this check depends on the server
            // writing JSON with no space after the colon.
            assertTrue(Phone.get(server, "forum/getProfileData").contains("\"name\":\"سارا\""));
            assertTrue(Phone.screen() instanceof FragMain);
        } finally {
            server.stop();
        }
    }

    @Test
    public void birthdayMaritalStatusAndBabyRowsAreTappedStoredAndSent() throws Exception {
        Server server = Phone.home(PRICES);
        try {
            Phone.drawer("linProfile");
            // Tapping the girl row stores baby gender 1 at once, with no submit step.
            Phone.tap("girl");
            assertEquals(1, mLocalData.getBabyGender(Phone.context()));
            Phone.tap("btnSingle");

            Phone.scrollTo("edtBabyName");
            ((EditText) AppHost.find("edtBabyName")).setText("نیلا");
            AppHost.pass(500);
            Phone.scrollTo("btnSubmitBabyName");
            Phone.tap("btnSubmitBabyName");
            assertEquals("نیلا", mLocalData.getBabyName(Phone.context()));

            Phone.scrollTo("relChooseDate");
            Phone.tap("relChooseDate");
            AppHost.pass(1000);
            // a finger taps the lower part of the day picker: one day on
            View days = AppHost.find("npkRememberDays");
            // The touch uses window coordinates: centred horizontally and at five sixths of the
            // picker's height. For example, top 400 and height 300 give y = 650, below the centre
            // row. ACTION_UP follows ACTION_DOWN 50 ms later through the root view, so the picker
            // gets a real tap.
            int[] at = new int[2];
            days.getLocationInWindow(at);
            float x = at[0] + days.getWidth() / 2f, y = at[1] + days.getHeight() * 5 / 6f;
            long t = SystemClock.uptimeMillis();
            days.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            days.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            AppHost.pass(1500);
            Phone.tap("btnSumbit");
            AppHost.pass(1000);
            // The label shows day / month name / year in the Shamsi calendar; the same day is
            // stored as 1376/1/2 and sent as 1997-03-22.
            assertEquals("2 / فروردین / 1376", Phone.text("txtDate"));
            Phone.tap("relRight");
            AppHost.pass(3000);

            UserData user = new UserData();
            new DataBaseAccess().setUserProperties(Phone.context(), user);
            assertEquals("1376/1/2", user.getBirthday());
            assertEquals("single", user.getMarital_status());
            // getProfileInfoV2 takes the numeric user id, which the local server looks up from the
            // stored token; the card doubles as the assertion message, so a failure prints the
            // whole answer.
            String card = Phone.post(server, "forum/getProfileInfoV2", "{\"userID\": " + server.userIdOf(mLocalData.getToken(Phone.context())) + "}");
            assertTrue(card, card.contains("\"birthday\":\"1997-03-22\"")); // the backend answers yyyy-MM-dd
            assertTrue(card, card.contains("\"marital_status\":\"single\""));
            // the baby's name and gender went out with users/syncPragnecy, which clears the mark on success
            assertFalse(mLocalData.getPregnancyChangeInfo(Phone.context()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void bornOpensTheBalloonGameLostTheCondolencePartnerItsPage() throws Exception {
        Server server = Phone.home(PRICES);
        try {
            Phone.drawer("linProfile");
            // relBorn stores baby status 1 and opens the balloon game on FragLiomProfile.
            Phone.tap("relBorn");
            AppHost.pass(2000);
            assertTrue(Phone.screen() instanceof FragLiomProfile);
            assertEquals(1, mLocalData.getBabyStatus(Phone.context()));
            assertTrue(Phone.text("text").startsWith("اتفاق خوبی که منتظرش بودی"));
            // a balloon on the screen pops under the finger (the topmost shown one, so no other balloon covers it)
            View balloon = null;
            // The ids are tried from breakImage down to breakImage1 and the first shown one is
            // kept, since the balloon == null check turns later matches into no-ops.
            for (String id : new String[]{"breakImage", "breakImage4", "breakImage3", "breakImage2", "breakImage1"})
                if (balloon == null && Phone.shown(id)) balloon = AppHost.find(id);
            assertTrue(balloon != null);
            // The Y before the tap; a popped balloon is expected to be lower on the screen, and
            // the short 100 ms pass keeps it from rising far before the comparison.
            float rising = balloon.getY();
            AppHost.tap(balloon.getResources().getResourceEntryName(balloon.getId()));
            AppHost.pass(100);
            // popped: it starts again from the bottom of the screen (balloons only rise until popped)
            assertTrue(balloon.getY() > rising);

            MainActivity.getGlobal().onBackPressed();
            AppHost.pass(3000);
            // leaving the page by back goes to the main screen
            assertTrue(Phone.screen() instanceof FragMain);
            Phone.drawer("linProfile");
            Phone.tap("relLost");
            AppHost.pass(2000);
            assertTrue(Phone.screen() instanceof FragLiomProfile);
            // relLost stores baby status -1 and shows a different text on the same fragment.
            assertEquals(-1, mLocalData.getBabyStatus(Phone.context()));
            assertTrue(Phone.text("text").startsWith("حکمت همه اتفاق"));
        } finally {
            server.stop();
        }
    }
}
