/*
 * Checks that the signs page is reachable from the drawer and that a sign tapped there is saved
 * for the user. The first test uses a fresh user. The second logs one user out, walks the next
 * user through onboarding and the home screen's tour, and only then opens the drawer, so its taps
 * must come in this order.
 */
package com.rallatia.liommadar.other;

import android.widget.EditText;

import com.rallatia.liommadar.Other.Signs.FragSign;
import com.rallatia.liommadar.Other.Signs.ModelSign;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignsTest {

    @Test
    public void signChosenOnTheSignsPageIsStoredAsHers() throws Exception {
        // a new user: the drawer offers the signs page from the start
        Server server = Phone.home("{}");
        try {
            Phone.drawer("linSigns");
            assertTrue(Phone.screen() instanceof FragSign);

            Phone.tap("سردرد");

            List<ModelSign> chosen = new ArrayList<>();
            // setNewSign loads the stored signs into the list, which must then hold exactly the
            // one sign that was tapped.
            new DataBaseAccess().setNewSign(Phone.context(), chosen, "before", true);
            assertEquals(1, chosen.size());
            assertEquals("سردرد", chosen.get(0).getTitle());
            // The tap also raises the isSignNew flag in the preferences.
            assertTrue(mLocalData.isSignNew(Phone.context()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void afterALogoutTheNextUserIsOfferedTheSignsPage() throws Exception {
        // The mobile number is stored before the app starts, so the session logged out below has
        // one.
        mLocalData.setMobile(Phone.context(), "09121234567");
        Server server = Phone.home("{}");
        try {
            // The drawer is opened by hand rather than through Phone.drawer, because btnLogin has
            // to be scrolled into view before it is tapped.
            AppHost.tap("relRight");
            AppHost.pass(1500);
            Phone.scrollTo("btnLogin");
            Phone.tap("btnLogin");
            // Confirms the logout dialog.
            Phone.tap("آره");
            AppHost.pass(6000);   // the splash, then the next user's onboarding
            ((EditText) AppHost.find("edtName")).setText("سارا");
            for (String tap : new String[]{"btnNext", "ایران", "btnNext", "btnNext", "btnMarried", "btnNext", "btnNext", "btnNext"})
                Phone.tap(tap);
            AppHost.pass(2000);
            for (int i = 0; i < 3; i++)
                Phone.tap("linHome");   // each tap closes one step of the home screen's guided tour
            Phone.drawer("linSigns");
            assertTrue(Phone.screen() instanceof FragSign);
        } finally {
            server.stop();
        }
    }
}
