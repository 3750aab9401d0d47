/*
 * Refreshes the tbl_hobby_v2 table from offline tool data. HobbiesTools first loads the stored
 * tools rows through DataBaseAccess. It then gathers offline tool lists 0 and 1 and, when stored
 * rows exist, passes each offline item to updateDB. updateDB looks the item up by link: a matching
 * row gets only its order column updated by id, and an unknown link gets a full insert.
 */
package com.rallatia.liommadar._OfflineData;

import android.content.ContentValues;
import android.content.Context;

import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.ArrayList;
import java.util.List;

public class InsertInDBForUpdate {
    Context context;

    public InsertInDBForUpdate(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when the stored tools list comes back empty, so it only refreshes a table that
     * already holds tools rows.
     */
    public void HobbiesTools(mDataBase Db) {
        List<Hobbies_V2> dbList = new ArrayList<>();
        OffLineData offLineData = new OffLineData();
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.setHobbiesV2FilterTab(context, dbList, -1, "tools");
        List<Hobbies_V2> myList = offLineData.toolsList(0);
        // Lists 0 and 1 are merged so that both are written in a single pass.
        myList.addAll(offLineData.toolsList(1));
        if (!dbList.isEmpty()) {

            for (int i = 0; i < myList.size(); i++) {
                updateDB(myList.get(i), Db);
            }

        }
    }


    void updateDB(Hobbies_V2 ModelItemTools, mDataBase Db) {

        // existing items only get their order refreshed; new ones are inserted in full
        ContentValues contentValues = new ContentValues();
        // Existence is checked by link, not by id, so an item whose link differs from every stored
        // row is treated as new.
        boolean isFound = Db.checkIfExists("tbl_hobby_v2",
                mDataBase.ColLink, ModelItemTools.getLink(), -1);
        if (!isFound) {
            contentValues.put(mDataBase.ColID, ModelItemTools.getId());
            contentValues.put(mDataBase.ColIimg, ModelItemTools.getImg());
            contentValues.put(mDataBase.ColBookmark, ModelItemTools.getBookmark());
            contentValues.put(mDataBase.ColPrice, ModelItemTools.getPrice());
            contentValues.put(mDataBase.ColIsNew, ModelItemTools.getIsNew());
            contentValues.put(mDataBase.ColIS_Buy, ModelItemTools.getBought());
            contentValues.put(mDataBase.ColVip, ModelItemTools.getVip());
            contentValues.put(mDataBase.ColTitle, ModelItemTools.getTitle());
            contentValues.put(mDataBase.ColDesc, ModelItemTools.getText());
            contentValues.put(mDataBase.ColLink, ModelItemTools.getLink());
            contentValues.put(mDataBase.ColSImage, ModelItemTools.getImage());
            contentValues.put(mDataBase.ColShare, ModelItemTools.getTextShare());
            contentValues.put(mDataBase.ColType, ModelItemTools.getType());
            contentValues.put(mDataBase.ColTag, ModelItemTools.getTab());
            contentValues.put(mDataBase.ColNameOwner, ModelItemTools.getNameOwner());
            contentValues.put(mDataBase.ColImgOwner, ModelItemTools.getImgOwner());
            contentValues.put(mDataBase.ColshareText, ModelItemTools.getShareText());
            contentValues.put(mDataBase.ColPreview, ModelItemTools.getPreview());

        }
        // Order is put in both branches; for a row that already exists it is the only column
        // written.
        contentValues.put(mDataBase.ColOrder, ModelItemTools.getOrder());
        if (isFound) {
            Db.update("tbl_hobby_v2", contentValues, mDataBase.ColID, String.valueOf(ModelItemTools.getId()), null);
            Db.close();
        } else {
            // New rows are inserted with every column set above, order included.
            Db.insert("tbl_hobby_v2", contentValues, null);
        }

    }
}
