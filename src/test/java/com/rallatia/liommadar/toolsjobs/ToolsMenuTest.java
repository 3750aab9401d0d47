/*
 * Robolectric UI tests for the tools tab. Each test starts a local server through Tools.home with
 * an empty seed, drives the app through AppHost, and stops the server in a finally block. The
 * first test checks the tile grid's layout on a 360x640 dp screen. The second enters a weight for
 * a stored height of 160 cm in the BMI tool, then checks the computed value and its description.
 */
package com.rallatia.liommadar.toolsjobs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.Main.Tools.BMI.CompBMI.FragCompBMI;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.mLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Seed;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The fixed screen qualifiers decide how many tiles fit fully on screen, so the count checked
 * below depends on them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsMenuTest {

    @Test
    public void toolsTabShowsCompactTilesWithImageAndTitle() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.openTab(1);
            AppHost.shot("tools-grid.png");
            RecyclerView grid = null;
            // The view found by its id name is cast to RecyclerView, so the test fails with a
            // ClassCastException if that id names another kind of view.
            for (View v : new View[]{AppHost.find("recy_alphba")}) grid = (RecyclerView) v;
            int shown = 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                View tile = grid.getChildAt(i);
                View image = tile.findViewById(R.id.card), title = tile.findViewById(R.id.txtDescBottomTools);
                // Tiles cut off at the screen edge are skipped, so only fully shown tiles are
                // checked and counted.
                if (!AppHost.onScreen(title) || !AppHost.onScreen(image)) continue;
                int[] a = new int[2], b = new int[2];
                image.getLocationOnScreen(a);
                title.getLocationOnScreen(b);
                // The title must start at or below the image's top, and its gap below the image's
                // bottom must be less than one image height; e.g. image top 100, height 80 and
                // title top 200 gives a gap of 20, which passes, while title top 270 gives 90,
                // which fails.
                assertTrue("title sits right under its image", b[1] >= a[1] && b[1] - (a[1] + image.getHeight()) < image.getHeight());
                assertTrue(((TextView) title).getText().length() > 0);
                shown++;
            }
            // At least six tiles must pass both checks at this screen size.
            assertTrue("tiles fully shown: " + shown, shown >= 6);
            AppHost.find("شاخص توده بدنی");
        } finally {
            // Stopping in finally releases the server even when an assertion above fails.
            server.stop();
        }
    }

    @Test
    public void bmiTileComputesBmiAndItsRange() throws Exception {
        Server server = Tools.home("{}");
        try {
            // The height is stored before the tile is opened, so the BMI screen has it when it
            // computes.
            mLocalData.setTall(RuntimeEnvironment.getApplication(), 160);
            Tools.tapTile(1, "شاخص توده بدنی");
            ((RecyclerView) AppHost.find("recyclerViewWeight")).scrollToPosition(64 - 25);
            // The pause lets the scroll to position 39 (64 - 25) settle, so the item labelled 64
            // is laid out before it is tapped.
            AppHost.pass(500);
            AppHost.tap("64");   // 64 kg, 160 cm: 64 / 2.56 = 25.0, overweight
            AppHost.pass(1000);
            AppHost.tap("btnComputing");
            AppHost.pass(2000);
            AppHost.shot("bmi.png");
            assertTrue(Tools.screen() instanceof FragCompBMI);
            // The text is compared exactly, so the value must be shown with one decimal place.
            assertEquals("25.0", ((TextView) AppHost.find("txtValueBmi")).getText().toString());
            assertTrue(((TextView) AppHost.find("txtDescription")).getText().toString().contains("اضافه وزن"));
        } finally {
            server.stop();
        }
    }
}
