/*
 * Robolectric tests for the two cycle-based tools on the tools tab's first page (page 0). Each
 * test opens a tile, presses calculate with the pickers left at their defaults, and checks the
 * size of the list on the result screen. Tools.home starts a server with an empty seed, and the
 * finally block stops it even when an assertion fails. A pass follows each tap so the new screen
 * can settle before it is read.
 */
package com.rallatia.liommadar.toolsjobs;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Gender.FragGednerStats;
import com.rallatia.liommadar.Main.Tools.Tokhmak.FragTokhmak;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gender reading and ovulation days, from the date, period length and cycle length pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CycleToolsTest {

    @Test
    public void genderReadingListsTheFertileDaysOfA21DayCycle() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(0, "پیش بینی جنسیت");
            AppHost.tap("btnCalculate");   // defaults: today, a 3-day period, a 21-day cycle
            AppHost.pass(2000);
            AppHost.shot("gender.png");
            // Tools.screen reads the fragment in the main container, so this shows that calculate
            // replaced the tools page with the result page.
            assertTrue(Tools.screen() instanceof FragGednerStats);
            // 21 - (3 + 10) = 8 fertile days, one reading each
            assertEquals(8, ((RecyclerView) Tools.view("recyclerBoy")).getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void ovulationToolListsSixCyclesOfFertileWindows() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(0, "روز تخمک گذاری");
            AppHost.tap("btnCalculate");
            AppHost.pass(2000);
            AppHost.shot("tokhmak.png");
            assertTrue(Tools.screen() instanceof FragTokhmak);
            // Only the row count is checked: six rows, one per cycle. The contents of each row are
            // not compared.
            assertEquals(6, ((RecyclerView) Tools.view("rvTokhmak")).getAdapter().getItemCount());
            // its back button, below the list, leads back to the tools
            AppHost.tap("بازگشت");
            AppHost.pass(1500);
            // The back button is found by its label. It must return to the tools page, not to the
            // home screen.
            assertTrue(Tools.screen() instanceof FragTools);
        } finally {
            server.stop();
        }
    }
}
