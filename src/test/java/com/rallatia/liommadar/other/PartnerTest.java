/*
 * The tests cover the partner page. The first signs in from the drawer, using the login code the
 * server issued for the phone number. It then opens FragPartner, enters a partner name and sends
 * the invitation. After that it checks the local database, the server and the clipboard for the
 * name and the invitation code. The second checks that inviting with no name shows a prompt for
 * the partner's name. The third taps the home screen's relDoc card three times and expects the
 * snack bar's move message on the third visit only, with the card gone from the home screen
 * afterwards.
 */
package com.rallatia.liommadar.other;

import android.widget.EditText;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Other.Partner.FragPartner;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartnerTest {

    @Test
    public void signedInUserNamesHerPartnerAndGetsHerInvitationCode() throws Exception {
        Server server = Phone.home("{}");
        try {
            // sign in from the drawer
            Phone.tap("relRight");
            AppHost.pass(500);
            // scroll the drawer down to the sign-in button
            android.view.View login = com.rallatia.liommadar.MainActivity.getGlobal().findViewById(com.rallatia.liommadar.R.id.btnLogin);
            // The rectangle is in the button's own coordinates, and the true flag asks for an
            // immediate scroll, so the drawer moves until btnLogin is fully shown and the tap can
            // reach it.
            login.requestRectangleOnScreen(new android.graphics.Rect(0, 0, login.getWidth(), login.getHeight()), true);
            AppHost.pass(500);
            Phone.tap("btnLogin");
            ((EditText) AppHost.find("edtLoginCode")).setText("09121234567");
            Phone.tap("txtAcceptCode");
            AppHost.pass(1500);
            ((EditText) AppHost.find("edtLoginCode")).setText(String.valueOf(server.loginCodeOf("09121234567")));
            Phone.tap("txtAcceptCode");
            // The longer pause gives the sign-in time to finish before the partner page is opened.
            AppHost.pass(3000);

            // signing in from the drawer opens the sync page; the partner page is opened as the drawer opens it
            com.rallatia.liommadar.MainActivity.getGlobal().FinishFragStartFrag(new FragPartner());
            AppHost.pass(2000);
            assertTrue(Phone.screen() instanceof FragPartner);
            ((EditText) AppHost.find("edtPartnerName")).setText("علی");
            Phone.tap("btnInvite");
            AppHost.pass(1500);

            // A fresh UserData filled from the local database, so the checks read what was stored
            // rather than anything held in memory.
            UserData user = new UserData();
            new DataBaseAccess().setUserProperties(Phone.context(), user);
            assertEquals("علی", user.getPartnerName());
            // The invitation code must have been stored.
            assertFalse(user.getTokenBot().isEmpty());
            // The server must have received the partner's name under users/alertHamyar.
            assertTrue(Phone.get(server, "users/alertHamyar").contains("\"partnerName\":\"علی\""));

            // the invitation dialog's copy button puts her code on the clipboard
            Phone.tap("کپی کد");
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) Phone.context().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            // The clipboard's first item must match the stored code exactly.
            assertEquals(user.getTokenBot(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void fromTheDrawerInvitingWithNoNameAsksForHerPartnersName() throws Exception {
        Server server = Phone.home("{fall: {success: true}}");
        try {
            // The drawer item is found by its label text.
            Phone.drawer("همیار عشق");
            assertTrue(Phone.screen() instanceof FragPartner);
            Phone.tap("btnInvite");
            AppHost.shot("partner-no-name.png");
            // With the name field left empty, the invite button shows this prompt.
            assertTrue(Phone.shows("اسم همسرت رو بنویس"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void homesPartnerCardOpensThePartnerPageAndMovesToTheProfileOnTheThirdTap() throws Exception {
        Server server = Phone.home("{}");
        try {
            for (int tap = 1; tap <= 3; tap++) {
                assertTrue(Phone.screen() instanceof FragMain);
                Phone.scrollTo("relDoc");
                Phone.tap("relDoc");
                assertTrue(Phone.screen() instanceof FragPartner);
                if (tap == 3) AppHost.shot("partner-card-moved.png");
                // Expected true only when tap is 3. Because of the short-circuit &&, txtSnack's
                // text is read only when it is shown, so a hidden snack bar simply counts as
                // false.
                assertEquals(tap == 3, Phone.shown("txtSnack") && Phone.text("txtSnack").startsWith("عزیزم 'همیار عشق' به صفحه پروفایل منتقل شد"));
                com.rallatia.liommadar.MainActivity.getGlobal().onBackPressed();
                AppHost.pass(1500);
            }
            assertTrue(Phone.screen() instanceof FragMain);
            // After the third visit the card is GONE, which also frees its space in the layout.
            assertEquals(android.view.View.GONE, Phone.screen().getView().findViewById(com.rallatia.liommadar.R.id.relDoc).getVisibility());
        } finally {
            server.stop();
        }
    }
}
