package com.rallatia.liommadar.forum;

import android.content.Context;

import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.mLocalData;

import android.widget.EditText;

import com.rallatia.liommadar.Main.Forum.Category.FragCatergoy;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.SendPost.FragSendPost;
import com.rallatia.liommadar.Main.Forum.Search.FragForumSearch;
import com.rallatia.liommadar.Main.Forum.UserPost.FragUserPost;

import java.util.Arrays;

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
public class ForumListsTest {

    static final String SEED = "{\"forumCategories\":[{\"id\":1,\"text\":\"بارداری\",\"icon\":\"\",\"banner\":\"\"},"
            + "{\"id\":2,\"text\":\"تغذیه\",\"icon\":\"\",\"banner\":\"\"}],"
            + "\"reportReasons\":[{\"id\":1,\"title\":\"محتوای نامناسب\"},{\"id\":2,\"title\":\"تبلیغات\"},"
            + "{\"id\":3,\"title\":\"توهین\"},{\"id\":4,\"title\":\"سایر\"}]}";

    Server server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** F1-F3: the hot list (today), the newest list and a category show a member's post from the server. */
    @Test
    public void hotNewAndCategoryListsShowPostsFromTheServer() throws Exception {
        server = AtHome.start(Seed.of(SEED));
        ForumPeek.postByOther(server, "سارا", 1, "تهوع صبحگاهی", "کسی راه حلی داره؟");
        Screen.openForum();
        assertTrue(Screen.texts().contains("تهوع صبحگاهی"));
        assertTrue(Screen.texts().contains("سارا"));

        Screen.tap("txtNew");
        AppHost.pass(1000);
        assertTrue(Screen.texts().contains("تهوع صبحگاهی : کسی راه حلی داره؟"));

        Screen.tap("txtCategory");
        AppHost.pass(1000);
        Screen.tap("بارداری");
        AppHost.pass(1500);
        AppHost.shot("forum_category.png");
        assertTrue(Screen.current() instanceof FragCatergoy);
        assertTrue(Screen.texts().contains("تهوع صبحگاهی"));
    }

    /** F10, F2, F4: writing a post (category, title, text) sends it to the server; it shows in "new" and under "my posts". */
    @Test
    public void writtenPostShowsInNewAndInMyPosts() throws Exception {
        server = AtHome.start(Seed.of(SEED));
        Screen.openForum();
        Screen.tap("+");
        Screen.tap("از کاربران بپرس");
        AppHost.shot("forum_compose.png");
        assertTrue(Screen.current() instanceof FragSendPost);
        Screen.tap("relList");
        Screen.tap("تغذیه");
        ((EditText) AppHost.find("edtTitle")).setText("صبحانه سالم");
        ((EditText) AppHost.find("edtPost")).setText("چی بخوریم که انرژی داشته باشیم؟ #تغذیه");
        Screen.tap("پست");
        AppHost.pass(2000);
        AppHost.shot("forum_sent.png");

        assertEquals(Arrays.asList("صبحانه سالم"), ForumPeek.titles(server));
        assertTrue(Screen.current() instanceof FragForum);
        assertTrue(Screen.texts().contains("صبحانه سالم : چی بخوریم که انرژی داشته باشیم؟ #تغذیه"));
        assertTrue(Screen.texts().contains("تغذیه"));

        Screen.tap("txtDashboard");
        AppHost.pass(1500);
        AppHost.shot("forum_dashboard.png");
        assertTrue(Screen.texts().contains("صبحانه سالم"));
    }

    /** F4, F13, tab switch: after the onboarding sent her birthday, her dashboard shows her age, her post, and in notifications
     *  another member's like and comment, whose reply sheet sends her reply; the forum's tabs then switch back and forth. */
    @Test
    public void dashboardShowsHerHeaderPostsAndNotifications() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = AtHome.start(Seed.of(SEED));
        // as the onboarding's end leaves it (a day's first launch clears it): the phone's next connection sends her name and birthday
        mLocalData.setChangeSocialInfo(context, true);
        context.sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.pass(1500);
        String token = mLocalData.getToken(context);
        int idP = ForumPeek.postBy(server, token, 1, "تهوع صبحگاهی", "کسی راه حلی داره؟");
        ForumPeek.likeAndComment(server, "سارا", idP, "زنجبیل کمک میکنه");
        Screen.openForum();
        Screen.tap("txtDashboard");
        AppHost.pass(1500);
        AppHost.shot("forum_dashboard_header.png");
        assertTrue(Screen.texts().contains(" سالمه و ")); // her age, from the birthday 1376/1/1 the server answers as 1997-03-21
        assertTrue(Screen.texts().contains("تهوع صبحگاهی"));

        Screen.tap("relDashAlert");
        AppHost.pass(1500);
        AppHost.shot("forum_notifications.png");
        assertTrue(Screen.texts().contains("کاربر سارا پست ' تهوع صبحگاهی' را لایک کرد"));
        assertTrue(Screen.texts().contains("کاربر سارا : \nزنجبیل کمک میکنه"));
        Screen.tap("btnReply");
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edtCooment)).setText("چای زنجبیل هم خوبه");
        Screen.tapInDialog("btnSend");
        AppHost.pass(1000);
        assertEquals(Arrays.asList("c:زنجبیل کمک میکنه", "r:چای زنجبیل هم خوبه"), ForumPeek.comments(server, idP));

        Screen.tap("txtNew");
        AppHost.pass(1000);
        assertTrue(Screen.texts().contains("تهوع صبحگاهی : کسی راه حلی داره؟"));
        Screen.tap("txtCategory");
        AppHost.pass(1000);
        Screen.tap("txtHot");
        AppHost.pass(1000);
        Screen.tap("txtDashboard");
        AppHost.pass(1500);
        assertTrue(Screen.texts().contains(" سالمه و "));
    }

    /** F15: a search for a word shows the matching post only; the users filter then shows the member by name. */
    @Test
    public void searchPostsAndUsers() throws Exception {
        server = AtHome.start(Seed.of(SEED));
        ForumPeek.postByOther(server, "سارا", 1, "تهوع صبحگاهی", "کسی راه حلی داره؟");
        ForumPeek.postByOther(server, "نگار", 2, "صبحانه سالم", "چی بخوریم؟");
        Screen.openForum();
        Screen.tap("relLeft3");
        assertTrue(Screen.current() instanceof FragForumSearch);
        Screen.tap("PostsFilter");
        Screen.type("edtSearch", "تهوع");
        Screen.tap("relLeft3");
        AppHost.pass(1000);
        AppHost.shot("search_posts.png");
        assertTrue(Screen.texts().contains("تهوع صبحگاهی"));
        assertFalse(Screen.texts().contains("صبحانه سالم"));

        Screen.type("edtSearch", "نگار");
        Screen.tap("GirlsFilter");
        AppHost.pass(1000);
        AppHost.shot("search_users.png");
        assertTrue(Screen.texts().contains("نگار"));
        assertTrue(Screen.texts().contains("1 روز که وارد مادرانه شدم"));
        assertFalse(Screen.texts().contains("سارا"));

        // F16: her row opens her card (asked of the server by her id), whose posts button lists her post
        Screen.tap("relUserSearch");
        AppHost.pass(1500);
        AppHost.shot("search_user_card.png");
        assertTrue(Screen.texts().matches("(?s).*1\\s+پست.*")); // her post count: the card asked for her, not user 0
        Screen.tap("btnPost");
        AppHost.pass(1500);
        AppHost.shot("search_user_posts.png");
        assertTrue(Screen.current() instanceof FragUserPost);
        assertTrue(Screen.texts().contains("صبحانه سالم"));
    }
}
