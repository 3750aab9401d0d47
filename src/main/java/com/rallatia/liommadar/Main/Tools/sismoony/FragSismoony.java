/*
 * Shows one page of the two-page list: page 0 holds the rows tagged my_sismoony and has an add
 * button, and any other page holds the rows tagged sismoony_list for the current category tag. The
 * pager adapter builds each page and sets its position through Tag, and onCreateView reads that
 * position to pick which list to load into modelItemTools before binding it to a RecyclerView. The
 * catalog page seeds the database from offline data once per category, and an empty catalog asks
 * the updateMyData callback to refresh.
 */
package com.rallatia.liommadar.Main.Tools.sismoony;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.updateMyData;
import com.rallatia.liommadar._OfflineData.OffLineData;

import java.util.ArrayList;
import java.util.List;

public class FragSismoony extends mFragment {
    /**
     * Page index; it stays 0 unless Tag is called before the view is created, so an untagged page
     * shows the my_sismoony list.
     */
    int pos;
    View parent;
    private mDataBase dataBase;
    /**
     * DataBaseAccess fills this list for the chosen tag, and it is then handed to the RecyclerView
     * adapter; insertOffline may replace it with a new list before the adapter is built.
     */
    List<ModelItemTools> modelItemTools =new ArrayList<>();
    adapterViewSismoony adapterView;
    FragListSismoony fragListSismoony;
    updateMyData updateMyData;
    String tag ;


    public FragSismoony(adapterViewSismoony adapterViewSismoony, FragListSismoony fragListSismoony, String tag, updateMyData updateMyData) {
        this.adapterView = adapterViewSismoony ;
        this.fragListSismoony =fragListSismoony;
        this.tag =tag ;
        this.updateMyData=updateMyData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_sismoony, container, false);
        dataBase =new mDataBase(parent.getContext());

        if (pos==0)
            my_sismoony();
        else
            sismoony_list();
        new Setting().changeSvgColor(getContext(),(ImageView) parent.findViewById(R.id.imgShare),mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        // Checked after either loader has run, so the empty view shows on both pages;
        // sismoony_list may already have shown it.
        if (modelItemTools.isEmpty())
            parent.findViewById(R.id.nonList).setVisibility(View.VISIBLE);
        return parent;
    }

    /**
     * Returns this so the adapter can chain it onto the constructor, as in new
     * FragSismoony(...).Tag(position).
     */
    public FragSismoony Tag(int pos) {
        this.pos = pos;
        return this;
    }

    public void my_sismoony(){
        new DataBaseAccess().SetListSismoony(getContext(),modelItemTools, "my_sismoony",tag);
        ((RecyclerView) parent.findViewById(R.id.recy_q)).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        AdapterRecySismoonyList adapterRecy = new AdapterRecySismoonyList(modelItemTools,adapterView,pos,dataBase);
        ((RecyclerView) parent.findViewById(R.id.recy_q)).setAdapter(adapterRecy);
        parent.findViewById(R.id.add_name).setVisibility(View.VISIBLE);
        // The add button is shown only on this page, and it passes the work to the list fragment's
        // dialog.
        parent.findViewById(R.id.add_name).setOnClickListener(view -> { fragListSismoony.addDialog(); });
    }
    public void sismoony_list(){
        new DataBaseAccess().SetListSismoony(getContext(),modelItemTools, "sismoony_list",tag);

        // first open of this category: seed the database from the bundled offline data
        if (!mLocalData.isSaveSismoonyInDB(parent.getContext(), tag +""))
            insertOffline();

        ((RecyclerView) parent.findViewById(R.id.recy_q)).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Built after the seeding step, so on first open it receives the list that insertOffline
        // just created.
        AdapterRecySismoonyList adapterRecy = new AdapterRecySismoonyList(modelItemTools,adapterView,pos);
        ((RecyclerView) parent.findViewById(R.id.recy_q)).setAdapter(adapterRecy);
        parent.findViewById(R.id.add_name).setVisibility(View.GONE);

        if (modelItemTools.isEmpty()) {
            parent.findViewById(R.id.nonList).setVisibility(View.VISIBLE);
            updateMyData.update();
        }
    }

    private void insertOffline() {
        // Replaces the field with a new list rather than appending, so rows DataBaseAccess loaded
        // just before are dropped from what this page shows.
        modelItemTools =new OffLineData().modelSismoony(parent.getContext(),tag);
        for (int i = 0; i <modelItemTools.size() ; i++) {
            InsertDb(modelItemTools.get(i));
        }
        // Set after the loop, so the seed runs again on the next open if anything throws before
        // this line.
        mLocalData.saveSismoonyInDB(parent.getContext(),tag+"",true);
    }

    public void InsertDb(ModelItemTools modelItemTools){
        mDataBase db = dataBase;
        db.createDB();
        ContentValues contentValues =new ContentValues();

        // Seeded rows always go into the catalog list, and col_cat ties them to this page's
        // category tag.
        contentValues.put(mDataBase.ColTag, "sismoony_list");
        contentValues.put(mDataBase.ColText,modelItemTools.getText());
        contentValues.put(mDataBase.ColTitle,modelItemTools.getTitle());
        contentValues.put(mDataBase.ColState,modelItemTools.getState());
        contentValues.put(mDataBase.ColType,modelItemTools.getType());
        contentValues.put("col_cat",tag);

        db.insert(mDataBase.List_Tools,contentValues,new dbResults(){
            @Override
            public void onSuccessed() {
                // Writes the new row id back into the model, so later updates and deletes by id
                // reach this row.
                modelItemTools.setId(db.getId());
            }
            @Override
            public void onError() {

            }
        });
    }



}
