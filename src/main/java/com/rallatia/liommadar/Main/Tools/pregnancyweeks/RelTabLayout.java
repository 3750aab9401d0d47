/*
 * Builds a horizontal week selector from a RecyclerView with back and next arrows. The adapter
 * holds the selected item as a 1-based number string, and each step here subtracts 1 to get the
 * adapter position. The arrows and clickOnItem scroll the shared smooth scroller to the selection,
 * report the selection to TabLayoutItemListener, and refresh the arrow states through checkAlpha.
 * A posted runnable performs the first scroll once the list can lay out.
 */
package com.rallatia.liommadar.Main.Tools.pregnancyweeks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Size.CenterLayoutManager;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.adapter.TabLayoutRecAdapter;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.mAnimation;

public class RelTabLayout extends RelativeLayout {

    private RecyclerView recTablayout;
    private ImageButton icBack,icNext;

    /**
     * The week is kept as a string because the adapter takes it in that form; it is parsed back to
     * an int when scrolling.
     */
    String currentWeeks, txtWeekInput;
    private Context context;
    private View parent;
    private String[]items;
    TabLayoutRecAdapter tabLayoutRecAdapter;
    TabLayoutItemListener tabLayoutItemListener;
    RecyclerView.SmoothScroller smoothScroller;
    LinearLayoutManager lm;
    public RelTabLayout(Context context, String[] items, TabLayoutItemListener tabLayoutItemListener, int currentWeeks, String txtWeekInput) {
        super(context);
        this.context=context;
        this.items=items;
        this.tabLayoutItemListener=tabLayoutItemListener;
        this.currentWeeks=String.valueOf(currentWeeks);
        this.txtWeekInput=txtWeekInput;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_rel_tab_layout, this, true);

        setupViews();
    }

    private void setupViews() {

        recTablayout=findViewById(R.id.rec_tablayout);
        icBack=findViewById(R.id.ic_back_tab_layout);
        icNext=findViewById(R.id.ic_next_tab_layout);

        // Gives a provisional arrow state before the adapter exists; the posted runnable replaces
        // it using the real selection and count.
        checkAlpha(0, 40);
        // The true flag reverses the layout, so item 0 sits at the far end of the horizontal row.
        lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        tabLayoutRecAdapter= new TabLayoutRecAdapter(context,items, currentWeeks ,tabLayoutItemListener,txtWeekInput, this);
        recTablayout.setLayoutManager(lm);
        recTablayout.setAdapter(tabLayoutRecAdapter);
        // One scroller instance is reused for every scroll, and its target is set again before
        // each start.
        smoothScroller = new CenterLayoutManager.CenterSmoothScroller(recTablayout.getContext());
        recTablayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout is posted, so a scroll target exists. For example, week 20
                // scrolls to position 19.
                recTablayout.smoothScrollToPosition(Integer.parseInt(currentWeeks)-1);
                checkAlpha(Integer.parseInt(tabLayoutRecAdapter.getSelectedItemNo())-1,tabLayoutRecAdapter.getItemCount());
                recTablayout.removeCallbacks(this);
            }
        });

        icBack.setOnClickListener(view -> onRecyclerChange(view,false));
        icNext.setOnClickListener(view -> onRecyclerChange(view,true));

    }

    public void onRecyclerChange(View view, boolean next){
        // A null view skips only the press animation, so code can step the selection without a
        // button.
        if(view != null)mAnimation.PressClick(view);
        // For example, a selection of "5" becomes 6 for next or 4 for back, and the scroll target
        // is position 5 or 3. No range check is made here; at either end only the disabled arrow
        // stops the step.
        int position = next ? (Integer.parseInt(tabLayoutRecAdapter.getSelectedItemNo())+1) : (Integer.parseInt(tabLayoutRecAdapter.getSelectedItemNo())-1);
        tabLayoutRecAdapter.setSelectedItemNo(position+"");
        smoothScroller.setTargetPosition(Integer.parseInt(tabLayoutRecAdapter.getSelectedItemNo())-1);
        lm.startSmoothScroll(smoothScroller);
        tabLayoutItemListener.tabLayoutItemListener(tabLayoutRecAdapter.getSelectedItemNo());
        checkAlpha(Integer.parseInt(tabLayoutRecAdapter.getSelectedItemNo())-1,tabLayoutRecAdapter.getItemCount());
        // Rebinds all rows so they redraw the new selection.
        tabLayoutRecAdapter.notifyDataSetChanged();
    }
    /**
     * Expects the adapter's selection to be set already. It repeats onRecyclerChange's scroll,
     * notify and arrow steps without stepping the number or rebinding rows.
     */
    public void clickOnItem(){
        smoothScroller.setTargetPosition(Integer.parseInt(tabLayoutRecAdapter.getSelectedItemNo())-1);
        lm.startSmoothScroll(smoothScroller);
        tabLayoutItemListener.tabLayoutItemListener(tabLayoutRecAdapter.getSelectedItemNo());
        checkAlpha(Integer.parseInt(tabLayoutRecAdapter.getSelectedItemNo())-1,tabLayoutRecAdapter.getItemCount());
    }
    // Dims and disables the arrow buttons at either end of the list
    private void checkAlpha(int position, int itemsSize) {
        // For example, with 40 items, position 39 dims and disables next and position 0 does the
        // same for back. A single item disables both.
        icNext.setAlpha(position == itemsSize - 1 ? 0.7f : 1f);
        icNext.setEnabled(!(position == itemsSize - 1));
        icBack.setAlpha(position == 0 ? 0.7f : 1f);
        icBack.setEnabled(!(position == 0));
    }

}
