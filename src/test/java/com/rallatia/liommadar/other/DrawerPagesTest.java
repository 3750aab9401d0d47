/*
 * The tests reach the drawer's pages through the Phone helper, then check which fragment fills the
 * screen and what it shows, reading colours, texts and flags from the live views and from
 * MainActivity. Each test gets its Server from Phone.home and stops it in a finally block, so the
 * server is stopped even when an assertion fails. The dark-theme test writes its settings before
 * Phone.home, and the privacy test puts the expected text into the seed text it passes to
 * Phone.home.
 */
package com.rallatia.liommadar.other;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Other.AboutUs.FragAboutUs;
import com.rallatia.liommadar.Other.Privacy.FragPrivacy;
import com.rallatia.liommadar.Other.Rules.FragRules;
import com.rallatia.liommadar.Setting.mLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drawer's reading pages: privacy (from the server), rules and about us (the app's own texts). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerPagesTest {

    @Test
    public void inTheDarkThemeTheDrawerIsDarkWithWhiteLabels() throws Exception {
        // Both theme settings are stored before Phone.home, so they are already in place when the
        // home screen is brought up.
        mLocalData.setDarkThemeStatus(Phone.context(), true);
        mLocalData.setTheme(Phone.context(), R.style.DarkTheme);
        Server server = Phone.home("{}");
        try {
            // relRight opens the drawer, and the pause lets it finish opening before its views are
            // read.
            AppHost.tap("relRight");
            AppHost.pass(1500);
            // The expected colour comes from the app's own resource, so the check follows
            // colorDark if that value changes.
            int dark = Phone.context().getColor(R.color.colorDark);
            // The cast holds only while the drawer's background is a plain colour drawable; any
            // other drawable fails the test with a ClassCastException.
            assertEquals(dark, ((ColorDrawable) AppHost.find("relMainDrawer").getBackground()).getColor());
            // The label is found by its text, not by an id.
            assertEquals(Color.WHITE, ((TextView) AppHost.find("همیار عشق")).getCurrentTextColor());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withTheOmenOnBackFromTheRemindersTheDrawerButtonOpensTheDrawer() throws Exception {
        // After a tap on relLeft and then a back press, the drawer button must still open the
        // drawer, which the test reads from MainActivity's isShowDrawer flag.
        Server server = Phone.home("{fall: {success: true}}");
        try {
            Phone.tap("relLeft");
            MainActivity.getGlobal().onBackPressed();
            AppHost.pass(1500);
            Phone.tap("relRight");
            assertTrue(MainActivity.getGlobal().isShowDrawer);
        } finally {
            server.stop();
        }
    }

    @Test
    public void privacyShowsTheServersPrivacyText() throws Exception {
        // The privacy text is given to the server in the seed, and the page must show it word for
        // word.
        Server server = Phone.home("{privacy: 'اطلاعات شما فقط برای همگام سازی نگه داری می شود.'}");
        try {
            Phone.drawer("relPrivacy");
            assertTrue(Phone.screen() instanceof FragPrivacy);
            assertEquals("اطلاعات شما فقط برای همگام سازی نگه داری می شود.", Phone.text("txtPrivacy"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void rulesListTheForumRules() throws Exception {
        Server server = Phone.home("{}");
        try {
            Phone.drawer("relRules");
            assertTrue(Phone.screen() instanceof FragRules);
            // Rules are the app's own texts, so the test checks two of their headings rather than
            // a server value.
            assertTrue(Phone.shows("احترام به دیگران"));
            assertTrue(Phone.shows("حریم خصوصی"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aboutUsShowsTheAppAndItsPartnerAndBackReopensTheDrawer() throws Exception {
        Server server = Phone.home("{}");
        try {
            Phone.drawer("relAboutUs");
            assertTrue(Phone.screen() instanceof FragAboutUs);
            // Only the opening words of each text are pinned, so later edits to the rest don't
            // fail the test.
            assertTrue(Phone.text("txtAboutUs").startsWith("همه بانوان در زندگی"));
            assertTrue(Phone.text("txtAboutUsNas").startsWith("این اپلیکیشن با حمایت"));

            // Back from about us must land on FragMain with relMainDrawer shown, that is, with the
            // drawer open again.
            MainActivity.getGlobal().onBackPressed();
            AppHost.pass(2000);
            assertTrue(Phone.screen() instanceof FragMain);
            assertTrue(Phone.shown("relMainDrawer"));
        } finally {
            server.stop();
        }
    }
}
