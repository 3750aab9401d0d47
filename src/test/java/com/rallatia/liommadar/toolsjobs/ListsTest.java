/*
 * Tests for the list tools. Each test opens a tile, then either taps a suggested row's state
 * control or fills an add form. It then checks what the local database holds through
 * DataBaseAccess, and what the list shows. Rows are found by their text, then walked up the view
 * tree to the row type. The row's relState child gets a real touch through Tools.tapView, so
 * normal touch dispatch handles it. Only the baby-name test seeds server data; the others pass an
 * empty seed.
 */
package com.rallatia.liommadar.toolsjobs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.name.FragListName;
import com.rallatia.liommadar.Main.Tools.name.ModelListName;
import com.rallatia.liommadar.Main.Tools.name.RelItemName;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesmodel.WishesListModel;
import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.Main.Tools.Doctor.add_question.Frag_add;
import com.rallatia.liommadar.Main.Tools.Doctor.add_question.RelItemQuestion;
import com.rallatia.liommadar.Main.Tools.sismoony.FragListSismoony;
import com.rallatia.liommadar.Main.Tools.sismoony.RelItemSismoony;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Lists a mother keeps: baby names, wishes, the layette (sismoony), questions for her doctor, books. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListsTest {

    @Test
    public void babyNamesOfALetterAreListedAndOneIsSavedToMyNames() throws Exception {
        // Two of the three seeded names begin with the letter tapped on the next lines, and the
        // third does not. This separates the names listed under that letter from the rest.
        Server server = Tools.home("{\"babyNames\": ["
                + "{\"id\":1,\"name\":\"الناز\",\"meaning\":\"ناز و زیبا\",\"rishe\":\"فارسی\",\"type\":\"girl\"},"
                + "{\"id\":2,\"name\":\"امید\",\"meaning\":\"آرزو\",\"rishe\":\"فارسی\",\"type\":\"boy\"},"
                + "{\"id\":3,\"name\":\"بهار\",\"meaning\":\"فصل\",\"rishe\":\"فارسی\",\"type\":\"girl\"}]}");
        try {
            Tools.tapTile(0, "انتخاب اسم");
            AppHost.tap("الف");
            AppHost.pass(2000);
            AppHost.shot("names.png");
            // The letter tap must have replaced the tools page with the name list fragment.
            assertTrue(Tools.screen() instanceof FragListName);
            View name = AppHost.find("الناز");
            assertTrue(AppHost.onScreen(name));
            View row = name;
            while (!(row instanceof RelItemName)) row = (View) row.getParent();
            Tools.tapView(row.findViewById(R.id.relState));
            AppHost.pass(1500);
            List<ModelListName> mine = new ArrayList<>();
            // The method fills the given list with the rows tagged "my_name". Exactly one row
            // proves the tap saved this name once and nothing else. Its type comes from the seed's
            // "girl".
            new DataBaseAccess().setMyAllListName(RuntimeEnvironment.getApplication(), mine, "my_name");
            assertEquals(1, mine.size());
            assertEquals("الناز", mine.get(0).getName());
            assertEquals("girl", mine.get(0).getType());
            // The own-names page reads the same stored row, so the saved name must show there too.
            AppHost.tap("نام های من");
            AppHost.pass(1500);
            AppHost.shot("my-names.png");
            assertTrue(AppHost.onScreen(AppHost.find("الناز")));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aNameAddedThroughMyNamesAddButtonIsListed() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(0, "انتخاب اسم");
            AppHost.tap("الف");
            AppHost.pass(2000);
            AppHost.tap("نام های من");
            AppHost.pass(1500);
            // "nonList" is the empty-state view. Its parent also holds the progress view, which is
            // looked up through it.
            View empty = AppHost.find("nonList");
            assertFalse(AppHost.onScreen(((View) empty.getParent()).findViewById(R.id.mProgressName)));   // FragName2 loads nothing: no dots
            AppHost.tap("افزودن");   // the word lies on btn_submit, which takes the tap
            AppHost.pass(1000);
            ((EditText) AppHost.find("txt_name")).setText("آوا");
            ((EditText) AppHost.find("txt_meaning")).setText("صدا");
            ((EditText) AppHost.find("txt_rishe")).setText("فارسی");
            ((EditText) AppHost.find("txt_recommender")).setText("مادر");
            // Submit saves the form. The list label joins the name and the recommender in
            // parentheses, which is why the next check looks for that combined text.
            AppHost.tap("submit");
            AppHost.pass(1500);
            AppHost.shot("my-names-added.png");
            assertTrue(AppHost.onScreen(AppHost.find("آوا (مادر)")));
            // Once one row exists, the empty-state view must be hidden.
            assertFalse(AppHost.onScreen(empty));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aWishAddedThroughTheAddDialogIsStoredAndListed() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "لیست آرزوها");
            AppHost.tap("btn_add_wish");
            AppHost.pass(1000);
            ((EditText) AppHost.find("edittxt_wishful_name")).setText("مریم");
            ((EditText) AppHost.find("edittxt_wish_content")).setText("سفر به شمال");
            AppHost.tap("txtview_wish_date");   // the date pickers open
            AppHost.pass(1000);
            AppHost.shot("wish-date.png");
            AppHost.tap("btn_confirm_date");
            AppHost.pass(500);
            AppHost.tap("imgShadow");   // a tap on the dimmed form closes the date card
            AppHost.pass(1000);
            // The date is read back from the form after the picker closes. The stored value is
            // then compared with what the form showed, not with a computed date.
            String date = ((TextView) AppHost.find("txtview_wish_date")).getText().toString();
            // Choosing the "myself" owner button is what makes the stored owner flag 0 below.
            AppHost.tap("btn_myself_wish");
            AppHost.pass(500);
            AppHost.tap("btn_confirm_add_wish");
            AppHost.pass(1500);
            AppHost.shot("wishes.png");
            List<WishesListModel> wishes = new DataBaseAccess().getWishesList(RuntimeEnvironment.getApplication());
            assertEquals(1, wishes.size());
            assertEquals("سفر به شمال", wishes.get(0).getWishContent());
            assertEquals(date, wishes.get(0).getWishDate());
            assertEquals(0, wishes.get(0).isWishOwner());
            assertTrue(AppHost.onScreen(AppHost.find("سفر به شمال")));
        } finally {
            server.stop();
        }
    }

    @Test
    public void sismoonyMovesASuggestedClothingItemToMyList() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(0, "لیست سیسمونی");
            // The category is tapped by its label. The row label found next must belong to that
            // category's suggestions.
            AppHost.tap("پوشاک");
            AppHost.pass(1500);
            AppHost.shot("sismoony.png");
            assertTrue(Tools.screen() instanceof FragListSismoony);
            View row = AppHost.find("بادی");
            while (!(row instanceof RelItemSismoony)) row = (View) row.getParent();
            Tools.tapView(row.findViewById(R.id.relState));
            AppHost.pass(1500);
            List<ModelItemTools> mine = new ArrayList<>();
            // Rows tagged "my_sismoony" in category "1" are read back. The moved clothing item
            // must be the only one.
            new DataBaseAccess().SetListSismoony(RuntimeEnvironment.getApplication(), mine, "my_sismoony", "1");
            assertEquals(1, mine.size());
            assertEquals("بادی", mine.get(0).getTitle());
            AppHost.tap("سیسمونی من");
            AppHost.pass(1500);
            AppHost.shot("my-sismoony.png");
            assertTrue(AppHost.onScreen(AppHost.find("بادی")));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSuggestedDoctorQuestionMovesToMyQuestionsAndGetsAnAnswer() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "سوال از پزشک");
            AppHost.shot("doctor-q.png");
            assertTrue(Tools.screen() instanceof Frag_add);
            // The seed is empty, so this suggested question does not come from the seed.
            View row = AppHost.find("فشار خون من طبیعی است؟");
            while (!(row instanceof RelItemQuestion)) row = (View) row.getParent();
            Tools.tapView(row.findViewById(R.id.relState));
            AppHost.pass(1500);
            List<ModelItemTools> mine = new ArrayList<>();
            // The "my_q" tag selects her own questions. The suggested question must now be stored
            // there once.
            new DataBaseAccess().setQuestionList(RuntimeEnvironment.getApplication(), mine, "my_q");
            assertEquals(1, mine.size());
            assertEquals("فشار خون من طبیعی است؟", mine.get(0).getTitle());
            AppHost.tap("سوال های من");
            AppHost.pass(1500);
            AppHost.shot("my-doctor-q.png");
            AppHost.tap("فشار خون من طبیعی است؟");   // shown on her list; a tap opens its answer field
            AppHost.pass(1000);
            // The field is tapped before its text is set, so it has focus when the check button
            // saves it.
            AppHost.tap("edit_answer");
            ((EditText) AppHost.find("edit_answer")).setText("۱۲۰ روی ۸۰، طبیعی");
            AppHost.pass(500);
            AppHost.tap("imgCheck");
            AppHost.pass(1000);
            AppHost.shot("my-doctor-q-answer.png");
            // The list is cleared before it is filled again. Otherwise the reload would append to
            // the earlier row, and index 0 would still hold the old one.
            mine.clear();
            new DataBaseAccess().setQuestionList(RuntimeEnvironment.getApplication(), mine, "my_q");
            // getText of the stored row holds the answer typed above.
            assertEquals("۱۲۰ روی ۸۰، طبیعی", mine.get(0).getText());
        } finally {
            server.stop();
        }
    }

    @Test
    public void libraryCategorySearchLeavesTheCategoriesHoldingTheWord() throws Exception {
        Server server = Tools.home("{}");
        try {
            Tools.tapTile(1, "کتابخانه");
            // The search icon shows the search field. The field is tapped and then filled.
            AppHost.tap("imgSearch");
            AppHost.pass(1000);
            AppHost.tap("edtSearch");
            ((EditText) AppHost.find("edtSearch")).setText("تغذیه");
            AppHost.pass(1000);
            AppHost.shot("books-search.png");
            RecyclerView grid = (RecyclerView) AppHost.find("recyclerViewTools");
            // getChildCount counts the laid-out cards, not the adapter's items. So exactly one
            // category card is left in the grid after filtering on the word.
            assertEquals(1, grid.getChildCount());
            assertTrue(AppHost.onScreen(AppHost.find("سلامتی و تغذیه")));
            ((EditText) AppHost.find("edtSearch")).setText("ورزش");
            AppHost.pass(1000);
            // No category holds the second word, so the grid lays out no cards.
            assertEquals(0, grid.getChildCount());
            // the system re-creates the activity while a category is open: the app starts afresh, it does not crash
            ((EditText) AppHost.find("edtSearch")).setText("");
            AppHost.pass(1000);
            AppHost.tap("سلامتی و تغذیه");
            AppHost.pass(2000);
            AppHost.recreate();
            AppHost.pass(5000);
            // The test only needs some fragment in the main container after the re-creation. That
            // shows the app came back instead of failing.
            assertNotNull(Tools.screen());
        } finally {
            server.stop();
        }
    }
}
