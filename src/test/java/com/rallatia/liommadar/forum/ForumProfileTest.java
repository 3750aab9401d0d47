package com.rallatia.liommadar.forum;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.mLocalData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.ForumPeek;
import server.Seed;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForumProfileTest {

    /** Forum prices as the profile page parses them, "unit-amount": "L-n" lilium, any other unit a score. */
    static final String PRICES = "\"forumPrices\":[{\"name\":\"profilePic\",\"value\":\"L-5\"},{\"name\":\"background\",\"value\":\"L-5\"},"
            + "{\"name\":\"font\",\"value\":\"S-10\"},{\"name\":\"bio\",\"value\":\"S-3\"},{\"name\":\"header\",\"value\":\"L-5\"},"
            + "{\"name\":\"instagram\",\"value\":\"S-10\"},{\"name\":\"telegram\",\"value\":\"S-10\"},{\"name\":\"twitter\",\"value\":\"S-10\"}]";

    Server server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** F18, F19: from the forum dashboard's header the user opens her profile, writes a bio (its 3-point price earned by one post) and picks an avatar; the server keeps both and the dashboard shows the bio. */
    @Test
    public void bioAndAvatarSetInTheForumProfile() throws Exception {
        server = AtHome.start(Seed.of(ForumListsTest.SEED.replaceFirst("^\\{", "{" + PRICES + ",")));
        String token = mLocalData.getToken(RuntimeEnvironment.getApplication());
        ForumPeek.postBy(server, token, 1, "تهوع صبحگاهی", "کسی راه حلی داره؟");
        Screen.openForum();
        Screen.tap("txtDashboard");
        AppHost.pass(1000);
        Screen.tap("imgHeader");
        AppHost.pass(1500);
        AppHost.shot("profile_talar.png");
        assertTrue(Screen.current() instanceof FragProfileTalar);

        Screen.scrollTap("edtBio");
        Screen.type("edtBio", "مامان یه دختر کوچولو");
        Screen.scrollTap("submitBio");
        AppHost.pass(1000);
        Screen.scrollTap("txtPrice"); // the price under an avatar: the avatar row is then wholly shown
        RecyclerView avatars = (RecyclerView) AppHost.find("recy_avatar");
        Screen.tap(avatars.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgAvatar));
        AppHost.pass(1000);
        AppHost.shot("profile_talar_saved.png");
        assertTrue(Screen.texts().contains("باید 3 امتیاز")); // the bio's price "S-3" as the page shows it
        JsonObject card = ForumPeek.profile(server, token);
        assertEquals("مامان یه دختر کوچولو", card.get("bio").getAsString());
        assertEquals("2", card.get("profilePic").getAsString());

        Screen.tap("relRight");
        AppHost.pass(1000);
        Screen.openForum();
        Screen.tap("txtDashboard");
        AppHost.pass(1500);
        AppHost.shot("profile_dashboard.png");
        assertTrue(Screen.texts().contains("مامان یه دختر کوچولو"));
    }

    /** From the drawer's profile (no forum page open) a telegram id priced in points ("S-10"): the dialog names the points needed and «انصراف» closes it. */
    @Test
    public void telegramPricedInPointsFromTheDrawerProfile() throws Exception {
        server = AtHome.start(Seed.of(ForumListsTest.SEED.replaceFirst("^\\{", "{" + PRICES + ",")));
        Screen.tap("linHome"); // closes this week's new-week dialog
        Screen.tap("relRight");
        AppHost.pass(500);
        Screen.tap("linProfile");
        AppHost.pass(1500);
        AppHost.scroll("editTelegram");
        Screen.type("editTelegram", "mariam_tg");
        AppHost.pass(500);
        Screen.tap("btnTelegram");
        AppHost.shot("profile_telegram_points.png");
        assertTrue(Screen.texts().contains("عزیزم برای تنظیم آیدی تلگرام به 10 امتیاز نیاز داری"));
        Screen.tap("انصراف");
        AppHost.pass(1000);
        assertFalse(Screen.texts().contains("امتیاز نیاز داری"));
    }
}
