/*
 * The tests drive the PIN screens by tapping keypad digits through pin and read the stored PIN
 * back with mLocalData.getPassword. Setting a PIN takes the new code twice. Changing it takes the
 * old code, the new one and a confirmation, and a confirmation that doesn't match the new code
 * leaves FragSetPassword on screen. The last test stores a PIN before the app opens, so the app
 * starts on FragPasswordLogin and reaches FragMain only after the right code.
 */
package com.rallatia.liommadar.other;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Other.Password.FragPassword;
import com.rallatia.liommadar.Other.Password.FragPasswordLogin;
import com.rallatia.liommadar.Other.Password.FragSetPassword;
import com.rallatia.liommadar.Setting.mLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordTest {

    /**
     * Each character is tapped as a key whose text is that digit; for "1234" that is four taps on
     * "1", "2", "3" and "4", then one pause for the whole code.
     */
    static void pin(String digits) {
        for (char d : digits.toCharArray()) Phone.tap(String.valueOf(d)); // the keypad digit by its word
        AppHost.pass(1000);
    }

    @Test
    public void pinIsSetThenChangedFromTheProfile() throws Exception {
        // This test starts the server from the same seed text that ProfileTest uses.
        Server server = Phone.home(ProfileTest.PRICES);
        try {
            Phone.drawer("linProfile");
            Phone.tap("رمز عبور");
            AppHost.pass(500);
            assertTrue(Phone.screen() instanceof FragPassword);
            assertEquals("رمز عبور", Phone.text("txtPassowrd"));

            // The lock must be switched on before the change option can set a first PIN, which is
            // typed and then repeated.
            Phone.tap("قفل برنامه با رمز عبور");
            Phone.tap("تغییر رمز عبور");
            pin("1234");
            pin("1234");
            // After a matching repeat, the flow returns to FragPassword with the PIN saved.
            assertTrue(Phone.screen() instanceof FragPassword);
            assertEquals("1234", mLocalData.getPassword(Phone.context()));

            // unAccess starts a change, which asks for the old PIN, then the new one, then the new
            // one again.
            Phone.tap("unAccess");
            pin("1234");
            pin("5678");
            pin("5678");
            assertEquals("5678", mLocalData.getPassword(Phone.context()));

            assertTrue(Phone.shows("باز کردن قفل با اثر انگشت"));
            // this phone has no fingerprint sensor: the snack bar says so for its 1500 ms
            Phone.tap("switchFingerPrint");
            assertTrue(Phone.shows("متاسفانه گوشی شما از اثر انگشت پشتیبانی نمیکند"));
            assertTrue(Phone.shown("relSnackBar"));
            // Back from the password page leads straight to the home screen.
            Phone.tap("imgBack");
            assertTrue(Phone.screen() instanceof FragMain);
        } finally {
            server.stop();
        }
    }

    /** A user changing the PIN 1234 to 5678 who types the old 1234 at the confirm step is refused; 5678 then saves. */
    @Test
    public void changingThePinRefusesTheOldPinAtTheConfirmStep() throws Exception {
        Server server = Phone.home(ProfileTest.PRICES);
        try {
            Phone.drawer("linProfile");
            Phone.tap("رمز عبور");
            AppHost.pass(500);
            Phone.tap("قفل برنامه با رمز عبور");
            Phone.tap("تغییر رمز عبور");
            pin("1234");
            pin("1234");
            assertEquals("1234", mLocalData.getPassword(Phone.context()));

            Phone.tap("unAccess");
            pin("1234");
            pin("5678");
            pin("1234");
            // The confirm step compares against the new PIN, so the old 1234 is refused even
            // though it is the stored PIN.
            assertTrue("the old PIN is refused at the confirm step", Phone.screen() instanceof FragSetPassword);
            // One more entry of the new PIN is enough here, so the screen keeps 5678 and asks only
            // for the confirmation again.
            pin("5678");
            assertEquals("5678", mLocalData.getPassword(Phone.context()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void withAPinTheAppAsksForItOnOpening() throws Exception {
        // The PIN is stored before Phone.home, so the app opens locked.
        mLocalData.setPassword(Phone.context(), "2468");
        Server server = Phone.home("{}");
        try {
            assertTrue(Phone.screen() instanceof FragPasswordLogin);
            // A wrong PIN leaves the login screen in place.
            pin("1357");
            assertTrue(Phone.screen() instanceof FragPasswordLogin);
            pin("2468");
            // The longer pause lets the app move from the PIN screen to the home screen.
            AppHost.pass(2000);
            assertTrue(Phone.screen() instanceof FragMain);
            // The logged-in flag is checked only after the right PIN has been entered.
            assertTrue(mLocalData.getLoggedIn(Phone.context()));
        } finally {
            server.stop();
        }
    }
}
