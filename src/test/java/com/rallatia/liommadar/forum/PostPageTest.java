package com.rallatia.liommadar.forum;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.Arrays;

import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.Main.Forum.Post.FragPost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
public class PostPageTest {

    Server server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    static final String POST = "تهوع صبحگاهی : کسی راه حلی داره؟";

    /** F6: on her own post the user sends a comment, replies under it, then deletes her comment. */
    @Test
    public void commentReplyAndDeleteOwnComment() throws Exception {
        server = AtHome.start(Seed.of(ForumListsTest.SEED));
        int idP = ForumPeek.postBy(server, mLocalData.getToken(RuntimeEnvironment.getApplication()), 1, "تهوع صبحگاهی", "کسی راه حلی داره؟");
        Screen.openPost(POST);
        assertTrue(Screen.current() instanceof FragPost);

        Screen.type("edtCooment", "زنجبیل کمک میکنه");
        Screen.tap("btnSend");
        AppHost.pass(1000);
        assertEquals(Arrays.asList("c:زنجبیل کمک میکنه"), ForumPeek.comments(server, idP));
        assertTrue(Screen.texts().contains("زنجبیل کمک میکنه"));

        Screen.tap("btnSendReply");
        AppHost.shot("post_replymode.png");
        Screen.type("edtCooment", "چای زنجبیل هم خوبه");
        Screen.tap("btnSend");
        AppHost.pass(1500);
        AppHost.shot("post_reply.png");
        assertEquals(Arrays.asList("c:زنجبیل کمک میکنه", "r:چای زنجبیل هم خوبه"), ForumPeek.comments(server, idP));

        Screen.scrollTap("btnDeleteComment");
        AppHost.pass(1000);
        AppHost.shot("post_deleted.png");
        assertEquals(Arrays.asList(), ForumPeek.comments(server, idP));
        assertFalse(Screen.texts().contains("زنجبیل کمک میکنه"));
    }

    /** F7, F8: liking and bookmarking the post from its page; the bookmark shows under the dashboard's bookmarks. */
    @Test
    public void likeAndBookmarkAPost() throws Exception {
        server = AtHome.start(Seed.of(ForumListsTest.SEED));
        int idP = ForumPeek.postByOther(server, "سارا", 1, "تهوع صبحگاهی", "کسی راه حلی داره؟");
        Screen.openPost(POST);
        Screen.tap("btnLike");
        Screen.tap("imgBookMark");
        AppHost.shot("post_liked.png");
        String token = mLocalData.getToken(RuntimeEnvironment.getApplication());
        JsonObject seen = ForumPeek.post(server, idP, token);
        assertTrue(seen.get("setLike").getAsBoolean());
        assertEquals(1, seen.get("cLike").getAsInt());
        assertTrue(seen.get("isBookmark").getAsBoolean());
        assertEquals("1", ((TextView) AppHost.find("txtCLikePost")).getText().toString());

        Screen.tap("imgBack");
        AppHost.pass(1000);
        Screen.tap("txtDashboard");
        Screen.tap("relDashBookmark");
        AppHost.pass(1000);
        AppHost.shot("post_bookmarks.png");
        assertTrue(Screen.texts().contains(POST));
    }

    /** F5, F12: she likes her accepted post from the newest list, then reposts it from her posts. */
    @Test
    public void likeFromTheListAndRepostOwnPost() throws Exception {
        server = AtHome.start(Seed.of(ForumListsTest.SEED));
        String token = mLocalData.getToken(RuntimeEnvironment.getApplication());
        int idP = ForumPeek.postBy(server, token, 2, "صبحانه سالم", "چی بخوریم؟");
        Screen.openForum();
        Screen.tap("txtNew");
        AppHost.pass(1500); // the newest list comes from the server
        Screen.tap("btnLike");
        AppHost.shot("post_liked_in_list.png");
        assertTrue(ForumPeek.post(server, idP, token).get("setLike").getAsBoolean());
        assertEquals("1", ((TextView) AppHost.find("btnSendReply")).getText().toString());

        Screen.tap("txtDashboard");
        AppHost.pass(1000);
        Screen.tap("بازانتشار");
        Screen.tap("تایید");
        AppHost.shot("post_reposted.png");
        assertEquals(1, ForumPeek.post(server, idP, token).get("rePost").getAsInt());
    }

    /** Her post deleted from her posts page (her avatar, «پست ها»): gone on the server, and the app says so. */
    @Test
    public void deleteOwnPostFromHerPostsPage() throws Exception {
        server = AtHome.start(Seed.of(ForumListsTest.SEED));
        ForumPeek.postBy(server, mLocalData.getToken(RuntimeEnvironment.getApplication()), 2, "صبحانه سالم", "چی بخوریم؟");
        Screen.openForum();
        Screen.tap("txtNew");
        AppHost.pass(1500);
        Screen.tap("imgUser");
        Screen.tap("btnPost");
        Screen.tap("حذف");
        Screen.tap("آره");
        AppHost.shot("post_deleted_from_her_posts.png");
        assertEquals(Arrays.asList(), ForumPeek.titles(server));
        assertTrue(Screen.texts().contains("عزیزم پستت با موفقیت پاک شد"));
    }

    /** Back from a post opened from the newest list's second row, the list shows its rows again. */
    @Test
    public void backFromASecondRowPostShowsTheListAgain() throws Exception {
        server = AtHome.start(Seed.of(ForumListsTest.SEED));
        ForumPeek.postByOther(server, "سارا", 1, "تهوع صبحگاهی", "کسی راه حلی داره؟");
        ForumPeek.postByOther(server, "مینا", 2, "صبحانه سالم", "چی بخوریم؟");
        Screen.openForum();
        Screen.tap("txtNew");
        AppHost.pass(1500); // the newest list comes from the server
        Screen.scrollTap(POST);   // the older post: the second row
        AppHost.pass(1500);
        assertTrue(Screen.current() instanceof FragPost);
        Screen.tap("imgBack");
        AppHost.pass(1500);
        AppHost.shot("post_back_to_list.png");
        assertTrue(Screen.texts().contains(POST));
    }

    /** F9: reporting a post from its row's menu sends the chosen reason. */
    @Test
    public void reportAPost() throws Exception {
        server = AtHome.start(Seed.of(ForumListsTest.SEED));
        int idP = ForumPeek.postByOther(server, "سارا", 1, "تهوع صبحگاهی", "کسی راه حلی داره؟");
        Screen.openForum();
        Screen.tap("txtNew");
        AppHost.pass(1500); // the newest list comes from the server
        Screen.tap("imgMenu");
        Screen.tapInDialog("relReportPost");
        AppHost.pass(1000);
        AppHost.shot("post_report.png");
        Screen.tap("تبلیغات");
        Screen.tap("ارسال گزارش");
        AppHost.pass(1000);
        assertEquals(1, ForumPeek.reports(server).size());
        JsonObject r = ForumPeek.reports(server).get(0);
        assertEquals("post", r.get("type").getAsString());
        assertEquals(String.valueOf(idP), r.get("_data").getAsString());
        assertEquals(2, r.get("reasonType").getAsInt());
    }

    /** With the example seed's four reasons, each of the report dialog's four buttons can be chosen and sent. */
    @Test
    public void eachOfTheFourReportReasonsCanBeChosenAndSent() throws Exception {
        server = AtHome.start(Seed.load(Paths.get("stubs/server/seed-example.json")));
        nValue.getGlobal().getReportItemList().clear(); // an earlier test's reasons, kept in the app's statics
        ForumPeek.postByOther(server, "سارا", 1, "تهوع صبحگاهی", "کسی راه حلی داره؟");
        Screen.openForum();
        Screen.tap("txtNew");
        AppHost.pass(1500); // the newest list comes from the server
        String[] reasons = {"محتوای نامناسب", "تبلیغات", "توهین", "سایر"};
        for (int i = 1; i <= 4; i++) {
            Screen.tap("imgMenu");
            Screen.tapInDialog("relReportPost");
            AppHost.pass(1000);
            assertEquals(reasons[i - 1], ((TextView) AppHost.find("btn" + i)).getText().toString());
            Screen.tap("btn" + i);
            AppHost.shot("post_report_reason" + i + ".png");
            Screen.tap("ارسال گزارش");
            AppHost.pass(1000);
            assertEquals(i, ForumPeek.reports(server).size());
            assertEquals(i, ForumPeek.reports(server).get(i - 1).get("reasonType").getAsInt());
        }
    }

    /** F14: voting in a member's poll from the newest list counts the vote and shows the shares. */
    @Test
    public void voteInAPoll() throws Exception {
        server = AtHome.start(Seed.of(ForumListsTest.SEED));
        int idP = ForumPeek.postByOther(server, "سارا", 1, "شیر یا ماست", "کدوم رو بیشتر دوست دارید؟", "شیر", "ماست");
        Screen.openForum();
        Screen.tap("txtNew");
        AppHost.shot("poll_before.png");
        Screen.scrollTap("ماست");
        AppHost.pass(1000);
        AppHost.shot("poll_after.png");
        String token = mLocalData.getToken(RuntimeEnvironment.getApplication());
        JsonObject poll = ForumPeek.post(server, idP, token).getAsJsonObject("poll");
        assertEquals(1, poll.get("voters").getAsInt());
        assertEquals(1, poll.getAsJsonArray("values").get(1).getAsJsonObject().get("selected").getAsInt());
        assertTrue(Screen.texts().contains("100%") || Screen.texts().contains("100٪") || Screen.texts().contains("۱۰۰"));
    }
}
