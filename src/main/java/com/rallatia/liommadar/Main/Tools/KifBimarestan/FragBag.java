/*
 * Fragment for one page of a bag's pager. Position 0, set through Tag, shows the user's own
 * "my_Bag" items with an add button; any other position shows the built-in "Bag_list" checklist
 * for the category tag. Items are read into modelItemTools through DataBaseAccess.SetListBag and
 * shown with AdapterRecyBagList. The first time a category's checklist opens, its default items
 * from OffLineData are copied into the database, and a flag in mLocalData stops this from
 * repeating. An empty list shows the nonList view, and an empty checklist also calls
 * updateMyData.update().
 */
package com.rallatia.liommadar.Main.Tools.KifBimarestan;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.updateMyData;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragBag extends mFragment {
    List<ModelItemTools> modelItemTools = new ArrayList<>();

    adapterViewBag adapterView;
    FragListBag fragListBag;
    View parent;
    String tag;
    updateMyData updateMyData;
    mDataBase dataBase;

    int pos;

    public FragBag(adapterViewBag adapterViewBag, FragListBag fragListBag, String tag,updateMyData updateMyData) {
        this.adapterView = adapterViewBag;
        this.fragListBag = fragListBag;
        this.tag = tag;
        this.updateMyData= updateMyData;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        parent = inflater.inflate(R.layout.frag_bag, container, false);
        Metrix.newEvent("avpue");

        dataBase=new mDataBase(parent.getContext());

        // pos is read only here, so Tag must be called before the view is created; left at 0 it
        // selects the user's own bag.
        if (pos == 0) {

            my_bag();
        } else {

            bag_list();
        }

        if (modelItemTools.isEmpty())
            parent.findViewById(R.id.nonList).setVisibility(View.VISIBLE);


        return parent;
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public FragBag Tag(int pos) {
        this.pos = pos;
        return this;
    }

    public void my_bag() {
        new DataBaseAccess().SetListBag(getContext(), modelItemTools, "my_Bag", tag);

        ((RecyclerView) parent.findViewById(R.id.recy_q)).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));


        // The adapter gets the dataBase created in onCreateView because my_Bag rows are bound
        // through MyBag, which takes it.
        AdapterRecyBagList adapterRecyBagList = new AdapterRecyBagList(modelItemTools, adapterView, pos,dataBase);
        ((RecyclerView) parent.findViewById(R.id.recy_q)).setAdapter(adapterRecyBagList);

        parent.findViewById(R.id.add_name).setVisibility(View.VISIBLE);

        parent.findViewById(R.id.add_name).setOnClickListener(v -> fragListBag.addDialog());

    }

    public void bag_list() {

        new DataBaseAccess().SetListBag(getContext(), modelItemTools, "Bag_list", tag);


        // On the first visit for a tag, insertOffline replaces the loaded list with the offline
        // defaults, so the adapter below is built from those items.
        if (!mLocalData.isSaveBagInDB(parent.getContext(),tag))
        insertOffline();


        ((RecyclerView) parent.findViewById(R.id.recy_q)).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        AdapterRecyBagList adapterRecyBagList = new AdapterRecyBagList(modelItemTools,adapterView,pos);
        ((RecyclerView) parent.findViewById(R.id.recy_q)).setAdapter(adapterRecyBagList);
        parent.findViewById(R.id.add_name).setVisibility(View.GONE);


        if (modelItemTools.isEmpty()) {
            parent.findViewById(R.id.nonList).setVisibility(View.VISIBLE);
            updateMyData.update();
        }
    }

    private void insertOffline() {

        // Reassigning the field drops the list SetListBag just filled; the offline list is both
        // inserted and displayed.
        modelItemTools=new OffLineData().modelBag(parent.getContext(),tag);

        for (int i=0;i<modelItemTools.size();i++){
            InsertDb(modelItemTools.get(i));
        }
        // The flag is set right after the loop, without waiting for the insert callbacks.
        mLocalData.saveBagInDB(parent.getContext(),tag,true);

    }

    public void InsertDb(ModelItemTools item) {

        // Reuses the fragment's database once onCreateView has created it.
        mDataBase db = dataBase != null ? dataBase : new mDataBase(getContext());
        db.createDB();


        ContentValues CV = new ContentValues();
        // Stored under "Bag_list" whatever the item's own tag is; col_cat records the category.
        CV.put(mDataBase.ColTag, "Bag_list");
        CV.put(mDataBase.ColText, item.getText());
        CV.put(mDataBase.ColTitle, item.getTitle());
        CV.put(mDataBase.ColState, item.getState());
        CV.put(mDataBase.ColType, item.getType());
        CV.put("col_cat", tag);
        db.insert(mDataBase.List_Tools, CV, new dbResults() {
            @Override
            public void onSuccessed() {

                // On success the item takes the new row id, so the displayed item matches its
                // database row.
                item.setId(db.getId());


            }

            @Override
            public void onError() {

            }
        });

    }

}
