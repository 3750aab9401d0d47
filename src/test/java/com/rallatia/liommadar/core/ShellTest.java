/*
 * Exercises the main activity's shell: the side drawer's links, the header omen picker, the hidden
 * ad places and the dark theme switch. Every test reaches home through Home.start with a seeded
 * server and stops that server in finally. Screens are identified by the fragment class held in
 * the relMaster container. Views are found by id name or shown text through AppHost, with explicit
 * millisecond waits between steps.
 */
package com.rallatia.liommadar.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;


import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.AboutUs.FragAboutUs;
import com.rallatia.liommadar.Other.FragSaves.FragSaves;
import com.rallatia.liommadar.Other.Partner.FragPartner;
import com.rallatia.liommadar.Other.Privacy.FragPrivacy;
import com.rallatia.liommadar.Other.Rules.FragRules;
import com.rallatia.liommadar.Other.Signs.FragSign;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.mLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Seed;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellTest {

    @Test
    public void drawerOpensEachPageItLinks() throws Exception {
        // Turns the signs setting on in local storage before the app starts. The drawer's signs
        // link is one of the links checked below.
        mLocalData.setSigns(RuntimeEnvironment.getApplication(), true);
        Server server = Home.start(Seed.empty());
        try {
            // Each row pairs a drawer link id with the fragment class it must place in relMaster.
            Object[][] items = {
                    {"linProfile", FragProfileTalar.class}, {"linPartner", FragPartner.class},
                    {"relAboutUs", FragAboutUs.class}, {"linSaves", FragSaves.class},
                    {"linSigns", FragSign.class}, {"relRules", FragRules.class}, {"relPrivacy", FragPrivacy.class}};
            for (Object[] item : items) {
                // Putting a fresh FragMain in place first means every link is tried from the same
                // home screen, whatever the previous link opened.
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                AppHost.pass(1500);
                AppHost.tap("relRight");
                AppHost.pass(1000);
                AppHost.tap((String) item[0]);
                AppHost.pass(1500);
                // The link id is the failure message, so a failure names the link that opened the
                // wrong page.
                assertEquals((String) item[0], item[1], Home.current().getClass());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void headerOmenShowsTheSeededTextOfTheBirthMonth() throws Exception {
        // The seed reports the omen request as successful and holds text under key 1 only. The
        // test expects that text for the month it taps last.
        Server server = Home.start(Seed.of("{\"fall\": {\"success\": true}, \"omens\": {\"1\": {\"text\": \"امروز روز خوبی برای استراحت است\", \"background\": \"\"}}}"));
        try {
            AppHost.tap("relOmenChild");
            AppHost.pass(1500);
            // a month with no omen: the snack bar says so for its 1500 ms, then slides away
            AppHost.tap("اردیبهشت");
            AppHost.pass(1000);
            // Checked 1000 ms after the tap, while the message is still up.
            assertTrue(AppHost.find("فالی برای این ماه نیست").isShown());
            AppHost.pass(3000);
            // After 3000 ms more, the whole snack bar container must be hidden, not just its
            // message.
            assertFalse(MainActivity.getGlobal().findViewById(R.id.relSnackBar).isShown());
            AppHost.tap("فروردین");
            AppHost.pass(2000);
            // The picture is saved before the text assertion, so it exists even when that check
            // fails.
            AppHost.shot("core-omen.png");
            assertTrue(AppHost.find("امروز روز خوبی برای استراحت است").isShown());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withNoServerAdTheAdPlacesStayHidden() throws Exception {
        Server server = Home.start(Seed.empty());
        try {
            // Searching inside relMaster checks the current home fragment's ad place, not some
            // other view with the same id.
            View relAd = MainActivity.getGlobal().findViewById(R.id.relMaster).findViewById(R.id.relAd);
            assertFalse(relAd.isShown());
            // The round trip through the tools tab makes home appear a second time before the ad
            // checks below.
            AppHost.tap("linTools");
            AppHost.pass(1500);
            AppHost.tap("linHome");
            AppHost.pass(1500);
            assertFalse(MainActivity.getGlobal().findViewById(R.id.relAdDialog).isShown());
            // back home the ad is not asked again: its place takes no room
            assertFalse(AppHost.onScreen(MainActivity.getGlobal().findViewById(R.id.relMaster).findViewById(R.id.relAd)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void darkThemeChosenInTheDrawerIsStoredAndAppliedAfterTheRestart() throws Exception {
        Server server = Home.start(Seed.empty());
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Kept so the test can show that the theme change finishes this activity and a new
            // instance replaces it.
            MainActivity before = MainActivity.getGlobal();
            AppHost.tap("relRight");
            AppHost.pass(1000);
            Home.scrollTo("linDark");
            AppHost.tap("linDark");
            AppHost.pass(1000);
            // Both the dark flag and the theme resource must be stored before the restart.
            assertTrue(mLocalData.getDarkThemeStatus(context));
            assertEquals(R.style.DarkTheme, mLocalData.getTheme(context));
            assertTrue(before.isFinishing());

            // the host opens the MainActivity the app started, as the phone does
            AppHost.pass(6000);
            assertNotSame(before, MainActivity.getGlobal());
            // getThemeResId is not part of the public API, so it is called through
            // ReflectionHelpers. It gives the theme the new activity was created with.
            assertEquals(R.style.DarkTheme, (int) ReflectionHelpers.callInstanceMethod(MainActivity.getGlobal(), "getThemeResId"));
            assertTrue(Home.current() instanceof FragMain);
        } finally {
            server.stop();
        }
    }
}
