package com.rallatia.liommadar.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragMusic;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif.LocalService;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayerTraining;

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
        LocalService service = (LocalService) field(Data.screen(), "mService");
        if (!service.getmPlayer().isPlaying()) {
            Data.tap("btnPlay");
            AppHost.pass(1000);
        }
        assertTrue(service.getmPlayer().isPlaying());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Play", n.actions[1].title.toString());
        n.actions[1].actionIntent.send();
        AppHost.pass(1000);
        assertFalse(service.getmPlayer().isPlaying());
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
        com.google.android.exoplayer2.SimpleExoPlayer player = ((FragVideoPlayerTraining) Data.screen()).getExoPlayer();
        assertTrue(player.getPlayWhenReady());
        assertEquals("https://media.example/video601.mp4", player.getCurrentMediaItem().playbackProperties.uri.toString());
    }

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
