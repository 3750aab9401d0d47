/*
 * Checks the home screen's week ring and tiles, and the entertainment hub's articles, PDF articles
 * and saved items. Each test starts from Data.home with a seed. The server is held in a field and
 * stopped by the @After method, so each test only assigns it. Several tests read the local
 * database through DataBaseAccess after the UI steps to confirm what was stored. One test also
 * runs a local HTTP server that serves a minimal PDF and counts how often it is downloaded.
 */
package com.rallatia.liommadar.data;

import android.view.ViewGroup;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.rallatia.liommadar.Main.Data.Article.ViewPager.FragReadArticle;
import com.rallatia.liommadar.Main.Data.Entertaiment.All.FragEntertainmentList;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Main.PDFArticle.FragArticlePDF;
import com.rallatia.liommadar.Main.Main.PDFArticle.FragListArticleWithPDF;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.FragSaves.FragSaves;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import org.junit.After;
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAndArticlesTest {

    Server server;

    /**
     * Runs after every test, whether it passes or fails. The null check covers a test that failed
     * before Data.home returned.
     */
    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void homeShowsTheWeekDayRingAndTilesOfTheStoredPeriod() throws Exception {
        server = Data.home("{}");
        assertTrue(Data.screen() instanceof FragMain);
        // last period 60 days ago: day 60 of the pregnancy, week 9, the 4th day of that week
        assertEquals("هفته 9 ام", ((TextView) AppHost.find("weekNo")).getText().toString());
        // Accepts either the week number or the day count anywhere in the text.
        assertTrue(((TextView) AppHost.find("textWeekNo")).getText().toString().matches(".*(9|60).*"));
        Data.scrollTap("relCircle");
        AppHost.shot("data_home.png");
        // The day label is compared against the position held in nValue's global, and the next
        // line pins that position to a literal separately.
        assertEquals(String.valueOf(nValue.getGlobal().getToDayPos()), ((TextView) AppHost.find("txtDayNumber")).getText().toString());
        assertEquals(4, nValue.getGlobal().getToDayPos());
        // The ring must hold seven children, one for each day of the week.
        assertEquals(7, ((ViewGroup) AppHost.find("my_circular_list")).getChildCount());
        assertTrue(AppHost.find("dynamicArcView") instanceof DecoView);
        // With the empty seed, the home tile list must hold four items.
        assertEquals(4, ((androidx.recyclerview.widget.RecyclerView) MainActivity.getGlobal().findViewById(com.rallatia.liommadar.R.id.recyclerMain)).getAdapter().getItemCount());
    }

    @Test
    public void entertainmentTabShowsTheHubCells() throws Exception {
        server = Data.home("{}");
        Data.tap("سرگرمی");
        assertTrue(Data.screen() instanceof FragEntertainmentNew);
        // Data.scrollTo fails if a cell is still missing after its scroll attempts. The 200 ms
        // pass spaces out the lookups.
        for (String cell : new String[]{"ویدئو آموزشی", "پادکست", "مقالات", "بازی", "موسیقی"}) {
            AppHost.pass(200);
            Data.scrollTo(cell);
        }
        AppHost.shot("data_hub.png");
        // the hub seeds the local lists with the bundled games and articles
        List<Hobbies_V2> games = new ArrayList<>();
        // setHobbiesV2 fills the list passed in with the stored rows of type game. It must hold
        // ten, the same number of games that GamesTest walks through.
        new DataBaseAccess().setHobbiesV2(RuntimeEnvironment.getApplication(), games, "game", false);
        assertEquals(10, games.size());
    }

    @Test
    public void anArticleFromTheListOpensAndReads() throws Exception {
        server = Data.home("{}");
        Data.tap("سرگرمی");
        Data.scrollTap("مقالات");
        AppHost.pass(1000);
        AppHost.shot("data_articles.png");
        Data.scrollTap("تغذیه در بارداری");
        AppHost.pass(1000);
        AppHost.shot("data_read.png");
        assertTrue(Data.screen() instanceof FragReadArticle);
        assertTrue(((TextView) AppHost.find("txtDesc")).getText().toString().startsWith("در دوران بارداری"));
        assertEquals("تیم تحریریه", ((TextView) AppHost.find("name")).getText().toString());
        Data.scrollTap("relBack"); // the arrow takes her back to the articles
        AppHost.pass(1000);
        // The fragment's string form is the failure message, so it names what is shown instead.
        assertTrue(String.valueOf(Data.screen()), Data.screen() instanceof FragEntertainmentList);
    }

    @Test
    public void aPdfArticleFromTheHomeTileOpensWithItsPageButtons() throws Exception {
        // the PDF, served on this machine (its pages are drawn by PdfRenderer, which this host can't run)
        com.sun.net.httpserver.HttpServer pdfs = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // A minimal PDF with an empty page tree, just enough to be a well-formed file to download.
        byte[] pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [] /Count 0 >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n".getBytes("UTF-8");
        // A one-element array lets the handler lambda count requests, because a captured local
        // variable can't be reassigned.
        int[] downloads = {0};
        pdfs.createContext("/guide.pdf", ex -> {
            downloads[0]++;
            // The exact length is sent up front, so the body is not sent in chunks.
            ex.sendResponseHeaders(200, pdf.length);
            ex.getResponseBody().write(pdf);
            ex.close();
        });
        pdfs.start();
        try {
            // The seed's only article item points its url at the local server's PDF path.
            server = Data.home("{\"hobbyCategories\": {\"article\": {\"list\": [{\"id\": 31, \"text\": \"راهنمای بارداری\", \"type\": \"article\", \"tag\": \"m\", \"icon\": \"\", \"icon2\": \"\", \"banner\": \"\","
                    + " \"url\": \"http://127.0.0.1:" + pdfs.getAddress().getPort() + "/guide.pdf\"}]}}}");
            Data.tap("suggestTExt"); // the first home tile: the PDF articles
            AppHost.pass(2000);
            assertTrue(String.valueOf(Data.screen()), Data.screen() instanceof FragListArticleWithPDF);
            Data.tap("راهنمای بارداری");
            AppHost.pass(3000);
            AppHost.shot("data_pdf.png");
            assertTrue(String.valueOf(Data.screen()), Data.screen() instanceof FragArticlePDF);
            // The file must have been requested exactly once by the time the PDF page shows.
            assertEquals(1, downloads[0]);
            // A height above zero shows the page buttons were laid out and are not gone.
            assertTrue(AppHost.find("linNext").getHeight() > 0);
            assertTrue(AppHost.find("linPrev").getHeight() > 0);
        } finally {
            // Stops the PDF server at once, with no grace delay. The seeded app server is stopped
            // afterwards by @After.
            pdfs.stop(0);
        }
    }

    @Test
    public void aBookmarkedArticleShowsInSaves() throws Exception {
        server = Data.home("{}");
        Data.tap("سرگرمی");
        Data.scrollTap("مقالات");
        AppHost.pass(1000);
        Data.scrollTap("ورزش در بارداری");
        AppHost.pass(500);
        Data.tap("imgBookMark");
        List<Hobbies_V2> saved = new ArrayList<>();
        // Reads the saved articles from the database. Exactly one row must carry bookmark 1 after
        // the tap.
        new DataBaseAccess().setHobbiesV2Saves(RuntimeEnvironment.getApplication(), saved, "article", true);
        assertEquals(1, saved.stream().filter(h -> h.getBookmark() == 1).count());

        // Opens the saves page directly through the activity instead of through the drawer.
        MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
        AppHost.pass(1500);
        AppHost.shot("data_saves.png");
        assertFalse(AppHost.root().findViewById(com.rallatia.liommadar.R.id.btnGoEntertaint).isShown()); // only with nothing saved
        Data.scrollTap("مقالات");
        AppHost.pass(1000);
        AppHost.shot("data_saved_articles.png");
        // The bookmarked title must be reachable in the saved articles list, and scrollTo fails if
        // it isn't.
        Data.scrollTo("ورزش در بارداری");
    }
}
