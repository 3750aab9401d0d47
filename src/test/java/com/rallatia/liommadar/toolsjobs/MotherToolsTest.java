/*
 * Tests for tools on the tools tab's default page (page 1). They cover weight tracking,
 * week-by-week pregnancy texts, the gallery link, the danger-or-not food check and the hospital
 * bag. Each test drives the screens with taps and typed text, then checks the visible result.
 * Where the tool stores data, it also reads mDataBase directly with raw SQL. Every test starts
 * from Tools.home with an empty seed and stops the server in finally.
 */
package com.rallatia.liommadar.toolsjobs;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Weight.FragResultWeight;
import com.rallatia.liommadar.Main.Tools.gallery.FragMainGalley;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment.DangerOrNotContent;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment.PregnancyWeeks;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.mDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Tools of the page "ابزار مادر" (the tools tab's default page). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotherToolsTest {

    @Test
    public void weightToolSavesTheEntryAndShowsBmiBandAndOptimalWeight() throws Exception {
        Server server = Tools.home("{}");
        try {
            Context context = RuntimeEnvironment.getApplication();
            Tools.tapTile(1, "کنترل وزن بارداری");
            ((EditText) AppHost.find("edtWeight")).setText("60");
            ((EditText) AppHost.find("edtHeight")).setText("160");
            ((EditText) AppHost.find("edtWeek")).setText("12");
            ((EditText) AppHost.find("edt")).setText("63");
            AppHost.tap("تک قلو");   // a single baby
            AppHost.pass(500);
            AppHost.tap("btnComputing");
            AppHost.pass(2000);
            AppHost.shot("weight.png");
            assertTrue(Tools.screen() instanceof FragResultWeight);
            // Computing sets the local flag that the weight data was entered.
            assertTrue(mLocalData.isWeight(context));
            assertEquals("خوب", ((TextView) AppHost.find("bmiResult")).getText().toString().trim());   // 60 / 1.6² = 23.4
            // The expected range is compared exactly as the screen prints it.
            assertEquals("72.7-78.1", Tools.text("txt_optimal_weight"));
            mDataBase db = new mDataBase(context);
            // The week column is named literally, while the others come from mDataBase constants.
            // moveToFirst must succeed, so at least one row was saved.
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT col_week, " + mDataBase.ColCurrentWeight + " FROM " + mDataBase.WeightData, null)) {
                assertTrue(c.moveToFirst());
                assertEquals(12, c.getInt(0));
                assertEquals(63, c.getInt(1));
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void pregnancyWeeksShowsThisWeeksBabyMotherAndAdviceTexts() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "بارداری هفته به هفته");
            AppHost.shot("pregnancy-weeks.png");
            assertTrue(Tools.screen() instanceof PregnancyWeeks);
            // The size button's text must begin with the fixed prefix. The rest depends on the
            // week.
            assertTrue(Tools.text("btn_embryo_size").startsWith("به اندازه "));
            for (String id : new String[]{"height_embryo", "content1_pregnancy_weeks", "content2_pregnancy_weeks", "content3_pregnancy_weeks"})
                assertFalse(id, Tools.text(id).trim().isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void pregnancyWeeksMemoryRowOpensThePhotoGallery() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "بارداری هفته به هفته");
            // Tapping the memory row must switch the main container to the gallery fragment.
            AppHost.tap("rel_memory");
            AppHost.pass(1500);
            AppHost.shot("pregnancy-weeks-memory.png");
            assertTrue(Tools.screen() instanceof FragMainGalley);
        } finally {
            server.stop();
        }
    }

    @Test
    public void dangerOrNotAnswersWhetherAFoodIsSafeThisTrimester() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "خطرناکه یا نه؟");
            AppHost.tap("تغذیه");   // the card by its word
            AppHost.pass(1500);
            assertTrue(Tools.screen() instanceof DangerOrNotContent);
            RecyclerView list = (RecyclerView) AppHost.find("rec_danger_or_not_content");
            // The list must have items before child 0 can be taken below.
            assertTrue(list.getAdapter().getItemCount() > 0);
            View first = list.getChildAt(0);
            int[] at = new int[2];
            first.getLocationInWindow(at);
            // The row's own click handler is called directly, not through a touch at its position.
            first.performClick();
            AppHost.pass(1500);
            AppHost.shot("danger.png");
            // The state text is one of three labels. Any of them passes, since which food comes
            // first is not fixed here.
            assertTrue(Arrays.asList("امنه", "احتیاط", "خطرناکه").contains(((TextView) AppHost.find("txt_state_description_don")).getText().toString()));
            assertFalse(((TextView) AppHost.find("txt_description_don")).getText().toString().isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void hospitalBagMovesACatalogueItemIntoTheMothersBag() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "کیف بیمارستان");
            // Choosing the mother's category sets the tag text that the next line checks.
            AppHost.tap("rel_Mother");
            AppHost.pass(2000);
            AppHost.shot("bag.png");
            assertEquals("مادر", Tools.text("txt_tag"));
            // The first relState view on screen decides which row is used. Walking up to its
            // RelItemBag reads the title of that same row.
            View relState = AppHost.find("relState");
            View row = relState;
            while (!(row instanceof com.rallatia.liommadar.Main.Tools.KifBimarestan.RelItemBag)) row = (View) row.getParent();
            String title = ((TextView) row.findViewById(com.rallatia.liommadar.R.id.title)).getText().toString();
            Tools.tapView(relState);
            AppHost.pass(1500);
            mDataBase db = new mDataBase(RuntimeEnvironment.getApplication());
            // The moved item must appear among the tools rows tagged "my_Bag" in category "1",
            // with the same title.
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT " + mDataBase.ColTitle + " FROM " + mDataBase.List_Tools + " WHERE " + mDataBase.ColTag + " = ? AND col_cat = ?", new String[]{"my_Bag", "1"})) {
                assertTrue(c.moveToFirst());
                assertEquals(title, c.getString(0));
            }
        } finally {
            server.stop();
        }
    }
}
