/*
 * Checks the saves page. The test writes two article rows straight into the local database, one
 * bookmarked and one not, then opens the page from the drawer and follows its single tile into the
 * list of saved articles, which must show the saved-articles title.
 */
package com.rallatia.liommadar.other;

import android.content.ContentValues;

import com.rallatia.liommadar.Main.Data.Entertaiment.All.FragEntertainmentList;
import com.rallatia.liommadar.Other.FragSaves.FragSaves;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.Server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavesTest {

    @Test
    public void savesShowATileForTheBookmarkedArticlesThatOpensThem() throws Exception {
        Server server = Phone.home("{}");
        try {
            // one article she bookmarked and one she did not, as the article pages store them
            bookmark("خواب خوب در بارداری", 1);
            bookmark("ورزش سبک", 0);

            Phone.drawer("linSaves");
            assertTrue(Phone.screen() instanceof FragSaves);
            assertFalse(Phone.shown("relInfo"));

            // the one tile: her saved articles
            Phone.tap("card");
            assertTrue(Phone.screen() instanceof FragEntertainmentList);
            assertTrue(Phone.shows("مقالات ذخیره شده"));
        } finally {
            server.stop();
        }
    }

    /**
     * Inserts one article row into tbl_hobby_v2 in which only the title and the bookmark flag
     * vary; every other column gets a zero or an empty string, so none is left null.
     */
    static void bookmark(String title, int bookmark) {
        mDataBase db = new mDataBase(Phone.context());
        // The database is prepared with createDB before each insert.
        db.createDB();
        ContentValues v = new ContentValues();
        v.put(mDataBase.ColTitle, title);
        v.put(mDataBase.ColType, "article");
        v.put(mDataBase.ColBookmark, bookmark);
        v.put(mDataBase.ColTag, 0);
        v.put(mDataBase.ColVip, 0);
        v.put(mDataBase.ColPrice, 0);
        v.put(mDataBase.ColIsNew, 0);
        v.put(mDataBase.ColIS_Buy, 0);
        v.put(mDataBase.ColDesc, "");
        v.put(mDataBase.ColLink, "");
        v.put(mDataBase.ColIimg, "");
        v.put(mDataBase.ColSImage, "");
        v.put(mDataBase.ColShare, "");
        v.put(mDataBase.ColDownloaded, 0);
        v.put(mDataBase.ColNameOwner, "");
        v.put(mDataBase.ColImgOwner, "");
        v.put(mDataBase.ColshareText, "");
        v.put(mDataBase.ColComment, 0);
        v.put(mDataBase.ColLike, 0);
        // Both callbacks are empty, so a failed insert goes unnoticed here and only shows later as
        // a missing tile or list entry.
        db.insert("tbl_hobby_v2", v, new dbResults() {
            @Override public void onSuccessed() { }
            @Override public void onError() { }
        });
    }
}
