/*
 * Drives the app under Robolectric through its online-class screens, against a local server that
 * `Data.home` starts from a JSON seed. The seed sets up one class package whose session is locked.
 * Each test taps its way from the entertainment tab into the class and takes screenshots. It then
 * asserts on the open fragment and on the visible texts. App-wide statics that an earlier test may
 * have left behind are reset first, and the server is stopped in `finally` so its port is released
 * even when an assertion fails.
 */
package com.rallatia.liommadar.data;

import android.content.Intent;

import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayer;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.onlineClass.FragOnlineClasses;
import com.rallatia.liommadar.Setting.nValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaidContentTest {

    /**
     * One class, id 21, priced 50 and tied to shop item 4. It has one session, 701, with `vip` 1,
     * so that session needs the package. Shop item 4 is a lilium pack costing 50000.
     */
    static final String SEED = "{\"fall\": {\"success\": true, \"package_active\": true},"
            + "\"hobbyCategories\": {\"package\": {\"video\": \"\", \"descc\": \"کلاس های آنلاین مادرانه\", \"list\": ["
            + "{\"id\": 21, \"text\": \"کلاس آمادگی زایمان\", \"type\": \"package\", \"price\": 50, \"shopID\": 4, \"count\": 3, \"icon\": \"\", \"banner\": \"\", \"time\": \"3 جلسه\", \"video\": \"\", \"descc\": \"سه جلسه آموزش\"}]}},"
            + "\"hobbies\": [{\"id\": 701, \"type\": \"package\", \"cat\": 21, \"vip\": 1, \"title\": \"جلسه اول\", \"text\": \"\", \"link\": \"https://media.example/class701.mp4\", \"image\": \"\"}],"
            + "\"shopItems\": [{\"id\": 4, \"price\": 50000, \"fullPrice\": 0, \"quantity\": 50, \"type\": \"lilium\"}]}";

    @Test
    public void anOnlineClassNotBoughtShowsItsLockAndTheNotBoughtDialog() throws Exception {
        // The returned server is needed later, for its port in the payment URL check and for
        // `stop()`.
        Server server = Data.home(SEED);
        nValue.getGlobal().getShop_itemList().clear(); // an earlier test's shop list, kept in the app's statics
        try {
            Data.tap("سرگرمی");
            Data.scrollTap("کلاس های آنلاین");
            AppHost.pass(3000);
            AppHost.shot("data_classes.png");
                        Data.scrollTap("کلاس آمادگی زایمان");
            AppHost.pass(1500);
            AppHost.shot("data_class.png");
            assertTrue(Data.screen() instanceof FragOnlineClasses);
            // The lock shows because session 701 is `vip` 1 and the package was never bought.
            assertTrue(Data.scrollTo("imgLock").isShown());
            Data.scrollTap("جلسه اول");
            AppHost.pass(500);
            AppHost.shot("data_not_bought.png");
            assertTrue(Data.texts().contains("عزیزم این محتوا مخصوص بسته ویژه ست"));
            // buying with no lilium opens the shop instead; nothing is bought and the player stays closed
            Data.tap("خرید بسته");
            AppHost.pass(1500);
            AppHost.shot("data_pay.png");
            // The screen is still the class page, so the locked session opened no player.
            assertTrue(Data.screen() instanceof FragOnlineClasses);
            // the credit the class needs: buying it opens the local server's own page, which takes no payment
            assertTrue(Data.texts().contains("50 لیلیوم نیاز داری"));
            Data.tap("btnBuy");
            AppHost.pass(3000);
            // Robolectric records the started activity instead of opening a browser, so the
            // payment link can be read here.
            Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, pay.getAction());
            // The link points at the test server's own port, so no outside payment page is
            // reached.
            assertTrue(pay.getDataString().startsWith("http://127.0.0.1:" + server.port() + "/"));
            // The `\A` delimiter makes `next()` return the whole response body as one string.
            try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(pay.getDataString()).openStream(), "UTF-8")) {
                assertTrue(page.useDelimiter("\\A").next().contains("پرداخت در این نسخه ممکن نیست"));
            }
            // After the buy flow the session is still locked, so nothing was unlocked.
            assertTrue(Data.scrollTo("imgLock").isShown());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFreeSessionOfAClassPlaysAndItsCommentRowOpensTheCommentBox() throws Exception {
        // Inserts a free session, 700 with `vip` 0, ahead of 701 in the same class 21.
        Server server = Data.home(SEED.replace("\"hobbies\": [", "\"hobbies\": [{\"id\": 700, \"type\": \"package\", \"cat\": 21, \"vip\": 0, "
                + "\"title\": \"جلسه آشنایی\", \"text\": \"آشنایی با کلاس\", \"link\": \"https://media.example/class700.mp4\", \"image\": \"\"},"));
        nValue.getGlobal().setBuyPackage(false); // an earlier test's pending class purchase, kept in the app's statics
        try {
            Data.tap("سرگرمی");
            Data.scrollTap("کلاس های آنلاین");
            AppHost.pass(3000);
            Data.scrollTap("کلاس آمادگی زایمان");
            AppHost.pass(1500);
            Data.scrollTap("جلسه آشنایی");
            AppHost.pass(3000);
            AppHost.shot("data_class_session.png");
            // A `vip` 0 session opens the video player directly, with no purchase dialog.
            assertTrue(Data.screen() instanceof FragVideoPlayer);
            // The player was given the seeded `link` of session 700.
            assertEquals("https://media.example/class700.mp4", shadowOf((android.widget.VideoView) AppHost.find("videoView")).getVideoPath());
            assertTrue(Data.texts().contains("txtDesc: آشنایی با کلاس"));
            // the comment row under the session's video opens the comment box
            Data.tap("relComment");
            assertTrue(AppHost.find("edtCooment").hasFocus());
        } finally {
            // Stopping in `finally` frees the server even if an assertion above failed.
            server.stop();
        }
    }
}
