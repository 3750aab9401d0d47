/*
 * Shows a horizontal strip of week numbers with back and next arrows, and keeps the strip's
 * selection in step with a ViewPager2. Arrow clicks and item clicks only move the pager.
 * clickOnItem commits a selection: it scrolls the strip to it, reports it to the
 * TabLayoutItemListener and refreshes the arrows. The adapter's selected index is the state that
 * arrow handling and checkAlpha both read.
 */
package com.rallatia.liommadar.Main.Tools.Size;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rallatia.liommadar.Main.Tools.pregnancyweeks.TabLayoutItemListener;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.mAnimation;

import java.util.List;

public class RelTab extends CustomRel {
    private RecyclerView recTablayout;
    LinearLayoutManager lm;
    RecyclerView.SmoothScroller smoothScroller;
    private ImageButton icBack, icNext;
    AdapterWeekNumber tabLayoutRecAdapter;
    TabLayoutItemListener tabLayoutItemListener;
    List<ModelWeekNumber> modelWeekNumbers;
    int currentWeeks;
    ViewPager2 viewPager2;

    public RelTab(Context context, List<ModelWeekNumber> modelWeekNumbers, TabLayoutItemListener tabLayoutItemListener,
                  int currentWeeks, ViewPager2 viewPager2) {
        super(context, R.layout.layout_rel_tab_layout);
        this.tabLayoutItemListener = tabLayoutItemListener;
        this.modelWeekNumbers = modelWeekNumbers;
        this.currentWeeks = currentWeeks;
        this.viewPager2 = viewPager2;
        setupViews();
    }


    private void setupViews() {
        recTablayout = findViewById(R.id.rec_tablayout);
        icBack = findViewById(R.id.ic_back_tab_layout);
        icNext = findViewById(R.id.ic_next_tab_layout);

        // Runs before the adapter exists, so it assumes position 0 of 40 items: back starts
        // disabled and next enabled. It must come after the findViewById calls because it touches
        // both buttons.
        checkAlpha(0, 40);

        //------------------------------------------------------------------------------------------------------ scrollRecycler
        lm = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true);
        tabLayoutRecAdapter = new AdapterWeekNumber(modelWeekNumbers, tabLayoutItemListener, this);
        recTablayout.setLayoutManager(lm);
        recTablayout.setAdapter(tabLayoutRecAdapter);
        // Built once and reused by clickOnItem, which retargets it on each call.
        smoothScroller = new CenterLayoutManager.CenterSmoothScroller(recTablayout.getContext());

        // Posted so the scroll runs after the RecyclerView has been laid out. The arrows are then
        // synced with whatever selection the adapter holds.
        recTablayout.post(new Runnable() {
            @Override
            public void run() {
                recTablayout.smoothScrollToPosition(currentWeeks);
                checkAlpha(tabLayoutRecAdapter.getSelectItem(), tabLayoutRecAdapter.getItemCount());
                recTablayout.removeCallbacks(this);
            }
        });

        icBack.setOnClickListener(v -> onRecyclerChange(v, false));
        icNext.setOnClickListener(v -> onRecyclerChange(v, true));
    }

    /**
     * The neighbour comes from the adapter's selection, not the pager: selection 5 with next gives
     * 6. There is no bounds check here, because checkAlpha disables the arrow at each end. A null
     * view skips only the press animation.
     */
    public void onRecyclerChange(View view, boolean next) {
        if (view != null) {
            mAnimation.PressClick(view);
        }

        int position = tabLayoutRecAdapter.getSelectItem();
        if (next) position++;
        else position--;

        setViewPager2(position);
    }

    /**
     * Only moves the pager; the strip's selection is not touched here.
     */
    public void setViewPager2(int position) {
        viewPager2.setCurrentItem(position);
    }

    /**
     * Selection is set first so the scroll target and checkAlpha read the new index. The listener
     * gets the position as a string, and notifyDataSetChanged rebinds every item so the highlight
     * moves.
     */
    public void clickOnItem(int position){
        tabLayoutRecAdapter.setSelectItem(position);
        smoothScroller.setTargetPosition(tabLayoutRecAdapter.getSelectItem());
        lm.startSmoothScroll(smoothScroller);
        tabLayoutItemListener.tabLayoutItemListener(String.valueOf(position));
        checkAlpha(position, tabLayoutRecAdapter.getItemCount());
        tabLayoutRecAdapter.notifyDataSetChanged();
    }

    // Dims and disables the arrow buttons at either end of the list
    private void checkAlpha(int position, int itemCount) {
        // With itemCount 40, position 39 dims next to 0.7 and disables it, and position 0 does the
        // same to back. A single item disables both.
        icNext.setAlpha((position == itemCount - 1) ? (float) 0.7 : 1);
        icNext.setEnabled(position != itemCount - 1);

        icBack.setAlpha((position == 0) ? (float) 0.7 : 1);
        icBack.setEnabled(position != 0);
    }
}
