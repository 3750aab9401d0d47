/*
 * Shows one tab's tools in a two-column RtlGridLayoutManager grid, taking the tab index from the
 * "tab" argument that the pager sets. The first lambda given to ThreadManager fills hobbies from
 * the database, filtered by that tab and the "tools" type. If nothing comes back, it takes the
 * built-in offline list for that tab and writes each item into tbl_hobby_v2. The second lambda
 * builds the RecyclerView and an AdapterEItem over whatever list the hobbies field holds when it
 * runs.
 */
package com.rallatia.liommadar.Main.Tools.ToolsMain;

import android.content.ContentValues;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Data.Entertaiment.AdapterEItem;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.RtlGridLayoutManager;
import com.rallatia.liommadar.Setting.ThreadManage.ThreadManager;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._OfflineData.OffLineData;

import java.util.ArrayList;
import java.util.List;

public class FragChildTools extends CustomFragment {
    List<Hobbies_V2> hobbies = new ArrayList<>();
    AdapterEItem adapterEItem;
    RecyclerView recyclerView;
    /**
     * Copy of the "tab" argument; deleteTbl uses it to limit its delete to this tab's tools rows.
     */
    int tab;

    @Override
    public int layout()
    {
        return R.layout.frag_baby_name;
    }

    @Override
    public void onCreateMyView()
    {
        tab = getArguments().getInt("tab");
        new ThreadManager(() -> {
            new DataBaseAccess().setHobbiesV2FilterTab(getContext(), hobbies, getArguments().getInt("tab"), "tools");

            // An empty result triggers the offline fallback, which both replaces the list and
            // seeds tbl_hobby_v2 with its items.
            if (hobbies.size() == 0)
                getOfflineToolsAndSaveInDB();

        }, () -> {
            recyclerView = (RecyclerView) parent.findViewById(R.id.recy_alphba);
            recyclerView.setLayoutManager(new RtlGridLayoutManager(getContext(), 2));
            adapterEItem = new AdapterEItem(hobbies, 8, "");
            recyclerView.setAdapter(adapterEItem);
        });
    }

    private void getOfflineToolsAndSaveInDB()
    {
        // Assigns a new list to the hobbies field rather than filling the old one, so the adapter
        // sees the offline items only because the second lambda reads the field itself and not an
        // earlier captured reference.
        hobbies = new OffLineData().toolsList(getArguments().getInt("tab"));

        for (int i = 0; i < hobbies.size(); i++)
            saveInDB(hobbies.get(i));
    }

    public void deleteTbl()
    {
        mDataBase mDataBase = new mDataBase(getContext());
        String query = "DELETE FROM " + "tbl_hobby_v2" + " WHERE " + mDataBase.ColType + " = 'tools' and " + mDataBase.ColTag + " = " + tab;
        mDataBase.getWritableDatabase().execSQL(query);
    }

    /**
     * Upserts one item keyed by its id. All columns are built once, then inserted when no row with
     * that id exists and otherwise written over the existing row, so saving the same item twice
     * still leaves a single row.
     */
    public void saveInDB(Hobbies_V2 hobbies_v2)
    {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();

        ContentValues values = new ContentValues();
        values.put(mDataBase.ColID, hobbies_v2.getId());
        values.put(mDataBase.ColIimg, hobbies_v2.getImg());
        values.put(mDataBase.ColBookmark, hobbies_v2.getBookmark());
        values.put(mDataBase.ColPrice, hobbies_v2.getPrice());
        values.put(mDataBase.ColIsNew, hobbies_v2.getIsNew());
        values.put(mDataBase.ColIS_Buy, hobbies_v2.getBought());
        values.put(mDataBase.ColVip, hobbies_v2.getVip());
        values.put(mDataBase.ColTitle, hobbies_v2.getTitle());
        values.put(mDataBase.ColDesc, hobbies_v2.getText());
        values.put(mDataBase.ColLink, hobbies_v2.getLink());
        values.put(mDataBase.ColSImage, hobbies_v2.getImage());
        values.put(mDataBase.ColShare, hobbies_v2.getTextShare());
        values.put(mDataBase.ColType, hobbies_v2.getType());
        values.put(mDataBase.ColTag, hobbies_v2.getTab());
        values.put(mDataBase.ColNameOwner, hobbies_v2.getNameOwner());
        values.put(mDataBase.ColImgOwner, hobbies_v2.getImgOwner());
        values.put(mDataBase.ColshareText, hobbies_v2.getShareText());
        values.put(mDataBase.ColPreview, hobbies_v2.getPreview());
        values.put(mDataBase.ColOrder, hobbies_v2.getOrder());

        if (!mDataBase.checkIfExists("tbl_hobby_v2", mDataBase.ColID, "" + hobbies_v2.getId(), -1)) {
            //insert
            mDataBase.insert("tbl_hobby_v2", values, null);
            mDataBase.close();
        } else {
            //update
            mDataBase.update("tbl_hobby_v2", values, mDataBase.ColID, String.valueOf(hobbies_v2.getId()), null);
        }
        mDataBase.close();
    }

}
