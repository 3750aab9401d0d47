/*
 * Shows one page of saved bag or sismoony items. It reads its page index, loads matching rows from
 * the database into modelItemTools, binds them with a row view chosen by tag, and shows the empty
 * message when nothing loaded. Loading runs before initializeValue so the list is filled before
 * the adapter is built. Loading also tells the host pager which page to show, so updateViewPager
 * must set the callback before the fragment is created.
 */
package com.rallatia.liommadar.Main.Tools.ShowInfo;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.KifBimarestan.RelItemBag;
import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.Main.Tools.sismoony.RelItemSismoony;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment.IUpdateMyViewPager;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.updateMyData;

import java.util.ArrayList;
import java.util.List;

public class FragShowInfoChild extends CustomFragment implements updateMyData {
    RecyclerView recyclerView;
    private mDataBase mDataBase;
    List<ModelItemTools> modelItemTools = new ArrayList<>();
    String tag, cat;
    int position;
    /**
     * Per-instance flags. Each child can only set the one that matches its own position.
     */
    boolean zero, one, two;
    IUpdateMyViewPager iUpdateMyViewPager;

    /**
     * Takes the category first and the tag second, and returns this for chaining as
     * AdapterPagerBag does.
     */
    public FragShowInfoChild setTag(String Tag, String Name) {
        cat = Tag;
        tag = Name;
        return this;
    }

    @Override
    public void onCreateMyView() {
        getArgs();
        getInformation();
        initializeValue();
    }

    @SuppressLint("SetTextI18n")
    private void initializeValue() {
        mDataBase = new mDataBase(parent.getContext());

        parent.findViewById(R.id.add_name).setVisibility(View.GONE);

        recyclerView = parent.findViewById(R.id.recy_q);

        if (tag.equals("my_Bag"))
            new CustomAdapter.RecyclerBuilder<>(parent.getContext(), recyclerView, modelItemTools)
                    .setView(() -> new RelItemBag(parent.getContext()))
                    .setBind((position, modelItemTools1, relItemBag, viewType, adapter) -> relItemBag.MyBag(modelItemTools1, position, adapter, this, mDataBase)).build();
        else
            new CustomAdapter.RecyclerBuilder<>(parent.getContext(), recyclerView, modelItemTools)
                    .setView(() -> new RelItemSismoony(parent.getContext()))
                    .setBind((position, modelItemTools1, relItemSismoony, viewType, adapter) -> relItemSismoony.MySismoony(modelItemTools1, position, adapter, this, mDataBase)).build();

        // Only an empty load reveals the message here. update can fade it in later when a row
        // calls back.
        if (modelItemTools.isEmpty())
            parent.findViewById(R.id.nonList).setVisibility(View.VISIBLE);

        ((TextView) parent.findViewById(R.id.nonList)).setText(
                tag.equals("my_Bag") ? "کیف شما رد حال حاضر خالی است!!" : "سیسمونی شما در حال حاضر خالی است!!");
    }

    public void updateViewPager(IUpdateMyViewPager iUpdateMyViewPager) {
        this.iUpdateMyViewPager = iUpdateMyViewPager;
    }

    private void getInformation() {
        DataBaseAccess dataBaseAccess = new DataBaseAccess();
        dataBaseAccess.SetListSismoonyBag(getContext(), modelItemTools, tag, cat, !tag.equals("my_Bag"));
        if (modelItemTools.isEmpty() && position == 0) zero = true;
        if (modelItemTools.isEmpty() && position == 1) one = true;
        if (modelItemTools.isEmpty() && position == 2) two = true;

        // Trace: page 2 with no items sets two and asks the pager for page 1. Every other case,
        // including an empty page 0 or 1, asks for page 2 because two stays false.
        if (!two) {
            iUpdateMyViewPager.update(2);
            return;
        } else if (!one) {
            iUpdateMyViewPager.update(1);
            return;
        }
        if (!zero)
            iUpdateMyViewPager.update(0);
    }

    private void getArgs() {
        position = getIntBundle("POSITION_KEY");
    }

    @Override
    public int layout() {
        return R.layout.frag_bag;
    }

    @Override
    public void update() {
        mAnimation.myFadeIn(parent.findViewById(R.id.nonList), 0L, 300);
        parent.findViewById(R.id.nonList).setVisibility(View.VISIBLE);
    }
}
