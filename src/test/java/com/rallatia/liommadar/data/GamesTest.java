/*
 * Walks every game in the entertainment list: it opens each one from the list, gives it a tap or a
 * drag, and checks that the drawn screen changes. draw renders the root view into a bitmap before
 * and after the finger. firstTappable finds the first shown clickable view other than back and
 * bookmark. touch and drag dispatch synthetic MotionEvents to the root at window coordinates. Each
 * game is left through its back button, so the next turn of the loop starts on the list again.
 */
package com.rallatia.liommadar.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallatia.liommadar.Main.Data.Entertaiment.All.FragEntertainmentList;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Ballon.FragBallon;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Break.FragBreak;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Breathing.Breathing;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Bulb.FragBulb;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.ButtonONOff.FragBtnOffOn;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.DayNight.FragNight;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Gear.FragGear;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Hipnotizm.FragHipnotizm;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Light.FragLight;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.RelaxingSounds.FragRelaxingSounds;
import com.rallatia.liommadar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamesTest {

    @Test
    public void eachOfTheTenGamesOpensFromTheListAndAnswersTheFinger() throws Exception {
        // Each row pairs the list title the test scrolls to with the fragment class that title
        // must open.
        Object[][] games = {
                {"چرخ دنده ها رو بچرخون", FragGear.class}, {"رنگ ها رو روشن کن", FragLight.class}, {"انگشتت رو بکش و نگاه کن", FragHipnotizm.class},
                {"حباب ها رو بترکون", FragBreak.class}, {"بادکنک ها رو بترکون", FragBallon.class}, {"لامپ ها رو روشن کن", FragBulb.class},
                {"کلیدها رو روشن و خاموش کن", FragBtnOffOn.class}, {"با دایره نفس بکش", Breathing.class}, {"صداهای طبیعت رو گوش بده", FragRelaxingSounds.class},
                {"شب و روز رو عوض کن", FragNight.class}};
        // Data.home stores week 8 as already seen and then starts with an empty seed, so the
        // new-week dialog does not cover the list.
        Server server = Data.home("{}");
        try {
            Data.tap("سرگرمی");
            Data.scrollTap("بازی");
            for (Object[] game : games) {
                assertTrue(Data.screen() instanceof FragEntertainmentList);
                Data.scrollTap((String) game[0]);
                // Classes are compared by simple name, and the game's title is the failure
                // message.
                assertEquals((String) game[0], ((Class<?>) game[1]).getSimpleName(), Data.screen().getClass().getSimpleName());
                // Waits up to 20 times 500 ms, 10 s in all, for something tappable to appear, and
                // stops as soon as one does. If none appears, the test goes on anyway.
                for (int i = 0; i < 20 && firstTappable(Data.screen().getView()) == null; i++) AppHost.pass(500);
                Bitmap before = draw();
                View surface = Data.screen().getView().findViewById(R.id.relGame);
                // Gear and hypnotism are driven by a drag across relGame. Every other game gets a
                // tap on its first clickable view.
                if (game[1] == FragGear.class || game[1] == FragHipnotizm.class) drag(surface);
                else {
                    View tappable = firstTappable(Data.screen().getView());
                    // On failure, the message lists every shown text with its id name, so it shows
                    // what the screen held instead.
                    assertNotNull(game[0] + " shows nothing to tap; the screen shows:\n" + Data.texts(), tappable);
                    touch(tappable);
                }
                AppHost.pass(800);
                AppHost.shot("data_game_" + ((Class<?>) game[1]).getSimpleName() + ".png");
                // sameAs compares size, config and every pixel, so any visible change after the
                // finger counts as a response.
                assertFalse(game[0] + " shows no change after the finger", before.sameAs(draw()));
                Data.tap("imgBack");
                AppHost.pass(500);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Draws the whole root at its laid-out size into a new ARGB_8888 bitmap. A root with zero
     * width or height makes createBitmap throw.
     */
    static Bitmap draw() {
        View root = AppHost.root();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        return bmp;
    }

    /** The first shown view of the game a finger can tap, other than back and bookmark. */
    static View firstTappable(View v) {
        // A view that AppHost.onScreen rejects is skipped along with all its children.
        if (!AppHost.onScreen(v)) return null;
        // The search is depth-first in child order and returns the first clickable view. Back and
        // bookmark are excluded so the test plays the game instead of leaving it or saving it.
        if (v.hasOnClickListeners() && v.getId() != R.id.imgBack && v.getId() != R.id.imgBookMark) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstTappable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Aims at the view's centre in window coordinates, which is the frame the root's
        // dispatchTouchEvent uses.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a short tap delivered straight to
        // the root.
        AppHost.root().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        AppHost.root().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger drawn across the view, left to right. */
    static void drag(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Starts a quarter of the way across and halfway down. For a 360-pixel-wide view at window
        // x 0, that is x = 90.
        float x = at[0] + v.getWidth() / 4f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        AppHost.root().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 20 ms apart, each 30 px further right, reach x + 300, where the up event lands
        // at 220 ms.
        for (int i = 1; i <= 10; i++)
            AppHost.root().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + i * 30, y, 0));
        AppHost.root().dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + 300, y, 0));
    }
}
