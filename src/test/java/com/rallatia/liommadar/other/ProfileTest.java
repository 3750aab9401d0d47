package com.rallatia.liommadar.other;

import android.widget.EditText;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Setting.mLocalData;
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
public class ProfileTest {

    /** The forum prices the profile page shows next to its paid items (the real server always sends them). */
    static final String PRICES = "{forumPrices: [{name: 'profilePic', value: 'L-5'}, {name: 'background', value: 'L-5'}, {name: 'font', value: 'S-10'}, {name: 'bio', value: 'S-10'}, {name: 'header', value: 'L-5'}, {name: 'instagram', value: 'S-10'}, {name: 'telegram', value: 'S-10'}, {name: 'twitter', value: 'S-10'}]}";

    @Test
    public void nameEditedAndSubmittedInTheProfileIsStoredAndSentOnLeaving() throws Exception {
        Server server = Phone.home(PRICES);
        try {
            Phone.drawer("linProfile");
            assertEquals("مریم", Phone.text("edtUserName"));

            assertFalse(Phone.shown("btnSubmitName"));
            ((EditText) AppHost.find("edtUserName")).setText("سارا");
            AppHost.pass(500);
            AppHost.shot("other_profile_name.png");
            Phone.tap("ثبت");
            assertEquals("سارا", mLocalData.getName(Phone.context()));
            assertFalse(Phone.shown("btnSubmitName"));
            Phone.tap("relRight");
            AppHost.pass(2000);

            UserData user = new UserData();
            new DataBaseAccess().setUserProperties(Phone.context(), user);
            assertEquals("سارا", user.getName());
            assertEquals("سارا", mLocalData.getName(Phone.context()));
            assertTrue(Phone.get(server, "forum/getProfileData").contains("\"name\":\"سارا\""));
            assertTrue(Phone.screen() instanceof FragMain);
        } finally {
            server.stop();
        }
    }
}
