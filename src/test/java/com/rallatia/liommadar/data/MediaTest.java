/*
 * Plays music, video, podcast and face-yoga media from the entertainment hub and the home tiles.
 * It checks the players, the notification controls and the comment boxes. SEED gives one music
 * item, and one video item together with its category; the other tests pass their own seeds to
 * Data.home. The server lives in a field that @After stops. Player state is read from the
 * fragments: through a public getter, or through the reflective field helper for the music
 * service. Robolectric shadows expose the posted notification, the bound service connections and
 * the video path.
 */
package com.rallatia.liommadar.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragMusic;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragPodcast;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif.LocalService;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayerTraining;
import com.rallatia.liommadar.Main.Main.Lift.FragLift;
import com.rallatia.liommadar.Main.Main.Lift.FragVideoLift;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest {

    /**
     * The video item's cat 11 matches the single video category, whose count is 1, so that
     * category leads to this one video. The music item has no category.
     */
    static final String SEED = "{\"hobbies\": ["
            + "{\"id\": 501, \"type\": \"music\", \"tab\": 1, \"title\": \"لالایی آرام\", \"text\": \"موسیقی بی کلام برای خواب\", \"link\": \"https://media.example/music501.mp3\", \"image\": \"\", \"img\": \"music_icon\", \"iconType\": \"music_icon\"},"
            + "{\"id\": 601, \"type\": \"video\", \"cat\": 11, \"tab\": 1, \"title\": \"حرکات کششی\", \"text\": \"ورزش سبک صبحگاهی\", \"link\": \"https://media.example/video601.mp4\", \"image\": \"\", \"img\": \"video_main\", \"iconType\": \"ic_video_entertain\"}],"
            + "\"hobbyCategories\": {\"video\": {\"list\": [{\"id\": 11, \"text\": \"ورزش در بارداری\", \"type\": \"video\", \"icon\": \"\", \"banner\": \"\", \"count\": 1}]}}}";

    Server server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void musicFromTheListPlaysAndTheNotificationPausesIt() throws Exception {
        server = Data.home(SEED);
        Data.tap("سرگرمی");
        Data.scrollTap("موسیقی");
        AppHost.pass(1000);
        AppHost.shot("data_music_list.png");
        Data.scrollTap("موسیقی بی کلام برای خواب");
        AppHost.pass(2000);
        AppHost.shot("data_music.png");
        assertTrue(Data.screen() instanceof FragMusic);
        // field looks in the fragment's class and then in each superclass until one declares
        // mService.
        LocalService service = (LocalService) field(Data.screen(), "mService");
        // Playback may or may not start by itself, so play is tapped only when needed. Either way,
        // the player must be playing afterwards.
        if (!service.getmPlayer().isPlaying()) {
            Data.tap("btnPlay");
            AppHost.pass(1000);
        }
        assertTrue(service.getmPlayer().isPlaying());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 1. Its second action is used as the play and pause
        // toggle.
        Notification n = shadowOf(nm).getNotification(1);
        // Checks the second action's label before using it as the toggle.
        assertEquals("Play", n.actions[1].title.toString());
        // Fires the action's PendingIntent, as a tap on the notification button would.
        n.actions[1].actionIntent.send();
        AppHost.pass(1000);
        assertFalse(service.getmPlayer().isPlaying());
        // Fetched again, so the second press uses the notification as it stands after the pause.
        n = shadowOf(nm).getNotification(1);
        n.actions[1].actionIntent.send();
        AppHost.pass(1000);
        assertTrue(service.getmPlayer().isPlaying());
    }

    @Test
    public void aVideoFromItsCategoryPlays() throws Exception {
        server = Data.home(SEED);
        Data.tap("سرگرمی");
        Data.scrollTap("ویدئو آموزشی");
        AppHost.pass(1000);
        AppHost.shot("data_video_cats.png");
        Data.scrollTap("ورزش در بارداری");
        AppHost.pass(1000);
        AppHost.shot("data_video_list.png");
        Data.scrollTap("حرکات کششی");
        AppHost.pass(3000);
        AppHost.shot("data_video.png");
        assertTrue(Data.screen() instanceof FragVideoPlayerTraining);
        // The player comes from the fragment's getter. playWhenReady and the current item's uri
        // show that it is set to play the seeded link.
        com.google.android.exoplayer2.SimpleExoPlayer player = ((FragVideoPlayerTraining) Data.screen()).getExoPlayer();
        assertTrue(player.getPlayWhenReady());
        assertEquals("https://media.example/video601.mp4", player.getCurrentMediaItem().playbackProperties.uri.toString());
        // the comment row under the video opens the comment box
        Data.tap("relComment");
        // Tapping the comment row must move focus into the comment field.
        assertTrue(AppHost.find("edtCooment").hasFocus());
        // leaving the page lets go of its bond to the music service
        int bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();
        // Back brings up a prompt, and the test then taps its confirmation text to leave the page.
        com.rallatia.liommadar.MainActivity.getGlobal().onBackPressed();
        AppHost.pass(500);
        AppHost.tap("خروج");
        AppHost.pass(1000);
        assertFalse(Data.screen() instanceof FragVideoPlayerTraining);
        assertEquals(bound - 1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void thePodcastsCommentRowOpensTheCommentBox() throws Exception {
        // cat 21 ties the podcast to its single category, so the category page lists just this
        // episode.
        server = Data.home("{\"hobbies\": [{\"id\": 701, \"type\": \"podcast\", \"cat\": 21, \"tab\": 0, \"title\": \"گفتگو با ماما\", \"text\": \"خواب در بارداری\", \"link\": \"https://media.example/podcast701.mp3\", \"image\": \"\", \"img\": \"music_icon\", \"iconType\": \"music_icon\"}],"
                + "\"hobbyCategories\": {\"podcast\": {\"list\": [{\"id\": 21, \"text\": \"گفتگوهای بارداری\", \"type\": \"podcast\", \"icon\": \"\", \"banner\": \"\", \"count\": 1}]}}}");
        Data.tap("سرگرمی");
        Data.scrollTap("پادکست");
        AppHost.pass(1000);
        Data.scrollTap("گفتگوهای بارداری");
        AppHost.pass(1000);
        Data.scrollTap("گفتگو با ماما");
        AppHost.pass(2000);
        assertTrue(Data.screen() instanceof FragPodcast);
        Data.scrollTap("relComment");
        AppHost.shot("data_podcast_comment.png");
        assertTrue(AppHost.find("edtCooment").hasFocus());
    }

    @Test
    public void faceYogaFromTheHomeTilePlaysAMoveWithItsControls() throws Exception {
        server = Data.home("{\"hobbyCategories\": {\"faceYouga\": {\"video\": \"https://media.example/lift.mp4\", \"descc\": \"یوگای صورت برای مادران\", \"list\": ["
                + "{\"id\": 31, \"text\": \"دوره یوگای صورت\", \"type\": \"faceYouga\", \"price\": 0, \"count\": 5, \"icon\": \"\", \"banner\": \"\", \"time\": \"\", \"video\": \"\", \"descc\": \"حرکات ساده\"}]}},"
                + "\"hobbies\": [{\"id\": 801, \"type\": \"faceYouga\", \"cat\": 31, \"vip\": 0, \"title\": \"حرکت اول گونه ها\", \"text\": \"\", \"link\": \"https://media.example/lift801.mp4\", \"image\": \"\"}]}");
        // the face-yoga tile is the second of the home tiles
        RecyclerView tiles = (RecyclerView) Data.scrollTo("recyclerMain");
        // findViewByPosition returns null if position 1 is not laid out, and the next line would
        // then throw.
        View tile = tiles.getLayoutManager().findViewByPosition(1);
        int[] at = new int[2];
        tile.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // A tap is sent by hand to the tile's centre, as GamesTest.touch does, because the tile is
        // found by its position rather than by id or text.
        AppHost.root().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + tile.getWidth() / 2f, at[1] + tile.getHeight() / 2f, 0));
        AppHost.root().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + tile.getWidth() / 2f, at[1] + tile.getHeight() / 2f, 0));
        AppHost.pass(2000);
        AppHost.shot("data_lift_courses.png");
        assertTrue(Data.screen() instanceof FragLift);
        // The course list page must already be playing its video when it opens.
        assertTrue(((VideoView) AppHost.find("videoView")).isPlaying());
        Data.scrollTap("دوره یوگای صورت");
        AppHost.pass(2000);
        AppHost.shot("data_lift_course.png");
        Data.scrollTap("حرکت اول گونه ها");
        AppHost.pass(4000);
        assertTrue(Data.screen() instanceof FragVideoLift);
        // the controls hide while the move plays; a tap on the video brings them back
        Data.tap("media_controller");
        AppHost.shot("data_lift_move.png");
        // The controller's button, found by its single character, must be shown after the tap on
        // the video.
        assertTrue(AppHost.find("\u26F6").isShown());
        VideoView video = (VideoView) AppHost.find("videoView");
        assertTrue(video.isPlaying());
        // The shadow records the path given to setVideoPath, so this shows that the move's own
        // link was loaded.
        assertEquals("https://media.example/lift801.mp4", shadowOf(video).getVideoPath());
        // the controls lie over the bottom of the video, not at the bottom of the screen
        Rect v = new Rect(), c = new Rect();
        // Both global visible rects are in the same screen frame, so equal bottoms mean the
        // controller ends where the video ends.
        video.getGlobalVisibleRect(v);
        AppHost.find("media_controller").getGlobalVisibleRect(c);
        assertEquals(v.bottom, c.bottom);
    }

    /**
     * Searches the object's class and then each superclass for a declared field of that name,
     * makes it accessible and reads it. NoSuchFieldException is thrown only when no class up to
     * Object declares the field.
     */
    static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
            }
        throw new NoSuchFieldException(name);
    }
}
