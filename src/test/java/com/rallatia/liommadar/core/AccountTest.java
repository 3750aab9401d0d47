/*
 * Robolectric tests of the account flows: the start password, phone login with the code the local
 * server issued, login after onboarding, and logout from the drawer. Each test starts its own
 * server through Home.start or AppHost.launch and stops it in a finally block, so the server is
 * shut even when an assertion fails. After driving the screens with AppHost taps and pauses, the
 * tests read mLocalData and the user table, through DataBaseAccess or a raw query, to check what
 * was saved or wiped. The login tests read the code from server.loginCodeOf, so the phone number
 * must have been sent to the server first.
 */
package com.rallatia.liommadar.core;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Other.Password.FragPasswordLogin;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Start.UserInFo.FragGetInfo;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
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

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    @Test
    public void storedPasswordLocksTheStartUntilItIsTyped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The password is stored before start, so the app opens on the password screen rather than
        // home.
        mLocalData.setPassword(context, "1234");
        Server server = Home.start(Seed.empty());
        try {
            assertTrue(Home.current() instanceof FragPasswordLogin);
            // The four digit buttons are tapped in the stored password's order, each with a short
            // pause.
            for (String digit : new String[]{"btn1", "btn2", "btn3", "btn4"}) {
                AppHost.tap(digit);
                AppHost.pass(300);
            }
            AppHost.pass(2000);
            assertTrue(Home.current() instanceof FragMain);
            // Typing the right digits both opens home and marks the app as logged in.
            assertTrue(mLocalData.getLoggedIn(context));
        } finally {
            server.stop();
        }
    }

    @Test
    public void loginByPhoneWithTheServersCodeSavesTheAccount() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String phone = "09121234567";
        Server server = Home.start(Seed.empty());
        try {
            AppHost.tap("relRight");
            AppHost.pass(1000);
            // The drawer is scrolled until its login button can be tapped.
            Home.scrollTo("btnLogin");
            AppHost.tap("btnLogin");
            AppHost.pass(1000);
            ((EditText) AppHost.find("edtLoginCode")).setText(phone);
            AppHost.tap("txtAcceptCode");
            AppHost.pass(2000);
            // The code exists only after the number was sent; a value above zero shows the server
            // issued one.
            int code = server.loginCodeOf(phone);
            assertTrue(code > 0);
            ((EditText) AppHost.find("edtLoginCode")).setText(String.valueOf(code));
            AppHost.tap("txtAcceptCode");
            AppHost.pass(3000);

            assertEquals(phone, mLocalData.getMobile(context));
            UserData user = new UserData();
            // setUserProperties fills the given object from the stored profile, which the login
            // must have written along with the mobile setting.
            new DataBaseAccess().setUserProperties(context, user);
            assertEquals(phone, user.getMobile());
            assertEquals("مریم", user.getName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void signingInAfterTheOnboardingWithANewNumberKeepsHerProfile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String phone = "09127654321";
        Server server = AppHost.launch(Seed.empty());
        try {
            // After AppHost.launch the first-run pages appear; the pause lets them come up before
            // the name is typed.
            AppHost.pass(6000);
            ((EditText) AppHost.find("edtName")).setText("مریم");
            // The taps walk the onboarding pages in the order they appear, choosing a country and
            // a marital status on the way. Changing the pages means changing this sequence.
            for (String tap : new String[]{"btnNext", "ایران", "btnNext", "btnNext", "btnMarried", "btnNext", "btnNext", "btnNext"}) {
                AppHost.tap(tap);
                AppHost.pass(1000);
            }
            AppHost.pass(3000);
            UserData before = new UserData();
            new DataBaseAccess().setUserProperties(context, before);
            // A non-empty birthday shows the onboarding saved a profile; it is compared after
            // login to prove the login kept it.
            assertFalse(before.getBirthday().isEmpty());

            // the home screen's guided tour closes with three taps
            for (int i = 0; i < 3; i++) {
                AppHost.tap("linTools");
                AppHost.pass(1000);
            }
            AppHost.tap("relRight");
            AppHost.pass(1000);
            Home.scrollTo("btnLogin");
            AppHost.tap("btnLogin");
            AppHost.pass(1000);
            ((EditText) AppHost.find("edtLoginCode")).setText(phone);
            AppHost.tap("txtAcceptCode");
            AppHost.pass(2000);
            ((EditText) AppHost.find("edtLoginCode")).setText(String.valueOf(server.loginCodeOf(phone)));
            AppHost.tap("txtAcceptCode");
            AppHost.pass(6000);

            UserData user = new UserData();
            new DataBaseAccess().setUserProperties(context, user);
            assertEquals(phone, user.getMobile());
            assertEquals(before.getBirthday(), user.getBirthday());
            // The marital status chosen during onboarding must also survive the login.
            assertEquals("married", user.getMarital_status());
        } finally {
            server.stop();
        }
    }

    @Test
    public void loggingOutInTheDrawerWipesLocalData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        mLocalData.setMobile(context, "09121234567");
        Server server = Home.start(Seed.empty());
        try {
            String token = mLocalData.getToken(context);
            // The token must be non-empty first, so the later inequality shows the logout actually
            // changed it.
            assertFalse(token.isEmpty());
            AppHost.tap("relRight");
            AppHost.pass(1000);
            Home.scrollTo("btnLogin");
            AppHost.tap("btnLogin");
            AppHost.pass(1000);
            // This confirms the logout prompt.
            AppHost.tap("آره");
            AppHost.pass(2000);

            mDataBase db = new mDataBase(context);
            db.createDB();
            Cursor c = db.getReadableDatabase().rawQuery("select count(*) from tbl_User_Properties", null);
            c.moveToFirst();
            // A count of zero shows the profile rows were deleted, not only cleared.
            assertEquals(0, c.getInt(0));
            c.close();
            db.close();
            assertEquals("", mLocalData.getMobile(context));
            // the signed-in token is gone; the fresh start may already hold a new anonymous one (users/new_prag)
            assertNotEquals(token, mLocalData.getToken(context));
            // getUserInfo is false again, matching the next test, where the restarted app lands on
            // FragGetInfo.
            assertFalse(mLocalData.getUserInfo(context));
        } finally {
            server.stop();
        }
    }

    @Test
    public void afterALogoutTheSplashLeadsToTheNamePageWithoutAnError() throws Exception {
        mLocalData.setMobile(RuntimeEnvironment.getApplication(), "09121234567");
        Server server = Home.start(Seed.empty());
        try {
            AppHost.tap("relRight");
            AppHost.pass(1000);
            Home.scrollTo("btnLogin");
            AppHost.tap("btnLogin");
            AppHost.pass(1000);
            AppHost.tap("آره");
            AppHost.pass(1000);   // the phone opens the restarted app
            // the splash left in the finished activity had its timers pending: an exception from them fails here
            for (int i = 0; i < 40; i++)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // After the looper has been idled for a total of four seconds, a further pause lets
            // the restarted app reach its first page.
            AppHost.pass(2000);
            // The restarted app must land on the name page rather than home.
            assertTrue(Home.current() instanceof FragGetInfo);
        } finally {
            server.stop();
        }
    }
}
