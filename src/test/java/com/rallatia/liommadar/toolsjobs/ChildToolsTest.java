/*
 * Tests the eye-colour and baby-size tools. Three helpers walk the view tree depth first and skip
 * views that AppHost.onScreen rejects. findText returns the first shown TextView whose trimmed
 * text matches, tapIn sends a down-up touch to its centre, and texts joins every shown text with a
 * newline after each.
 */
package com.rallatia.liommadar.toolsjobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.rallatia.liommadar.Main.Tools.EyeColor.BabyColor.FragBabyEyeColor;
import com.rallatia.liommadar.Main.Tools.Size.FragBabySize;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tools of the page "ابزار فرزند". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChildToolsTest {

    /** A finger tap on the shown text inside one container (two lists may show the same text). */
    static void tapIn(View container, String text) {
        View v = findText(container, text);
        int[] at = new int[2];
        // A text that is not found leaves v null, so this line throws.
        v.getLocationInWindow(at);
        // For example, a view at (40, 300) sized 100 × 48 is touched at (90, 324).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        AppHost.root().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        AppHost.root().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppHost.pass(1000);
    }

    static View findText(View v, String text) {
        // Matching uses the trimmed text, and the first match in child order wins.
        if (v instanceof TextView && AppHost.onScreen(v) && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Each shown text is followed by a newline, so callers can match a whole value by
        // searching for it followed by a newline.
        if (v instanceof TextView && AppHost.onScreen(v)) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void eyeColourOfBlueFatherAndGreenMotherIsHalfBlueHalfGreen() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(0, "رنگ چشم کودک");
            // The colour names appear in both the father's and the mother's lists, so each tap is
            // confined to its own recycler.
            tapIn(AppHost.find("recyclerFatherEye"), "آبی");
            tapIn(AppHost.find("recyclerMotherEye"), "سبز");
            AppHost.tap("btnComputing");
            AppHost.pass(2500);
            AppHost.shot("eye.png");
            assertTrue(Tools.screen() instanceof FragBabyEyeColor);
            // The advice text must equal the eyeColorBlue string resource exactly.
            assertEquals(MainActivity.getGlobal().getString(R.string.eyeColorBlue), ((TextView) AppHost.find("txtDescriptionAdvice")).getText().toString());
            String shown = texts(AppHost.find("recyclerBabyEye"));
            assertTrue(shown, shown.contains("50\n") && shown.contains("0\n"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void babySizeShowsLengthAndWeightOfTheChosenWeek() throws Exception {
        StringBuilder fruit = new StringBuilder();
        // The seed carries a fruit picture entry for each of weeks 1 to 40, named fruit1.png
        // through fruit40.png.
        for (int w = 1; w <= 40; w++) fruit.append(w > 1 ? "," : "").append("{\"weekNo\":").append(w).append(",\"url\":\"fruit").append(w).append(".png\"}");
        Server server = Tools.home("{\"weeklyPictures\": {\"fruit\": [" + fruit + "]}}");
        try {
            Tools.tapTile(0, "اندازه جنین");
            assertTrue(Tools.screen() instanceof FragBabySize);
            ((ViewPager2) Tools.view("view_pager")).setCurrentItem(9);   // a swipe to week 10
            AppHost.pass(1500);
            AppHost.shot("size.png");
            // Week 10 is expected to show length 4.1 and weight 7, with the unit g.
            assertEquals("4.1", Tools.text("txt_length"));
            assertEquals("7", Tools.text("txt_weight"));
            assertEquals("g", Tools.text("txt1"));
        } finally {
            server.stop();
        }
    }
}
