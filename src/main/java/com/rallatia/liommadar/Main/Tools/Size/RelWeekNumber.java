/*
 * One cell of the week strip, inflated from its own layout. Each bind shows or hides the
 * selected-state views, sets the number text, and routes clicks to the pager.
 */
package com.rallatia.liommadar.Main.Tools.Size;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.pregnancyweeks.TabLayoutItemListener;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;

import java.util.List;

public class RelWeekNumber extends RelativeLayout {
    TextView num;

    public RelWeekNumber(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_custom_tablayout_item, this, true);
    }

    public void onStart(List<ModelWeekNumber> modelWeekNumberList, int position, int selectItem, TabLayoutItemListener tabLayoutItemListener, RelTab tab) {
        // Unselected cells hide both views with GONE, so a recycled cell never keeps an earlier
        // highlight. Only the selected cell runs the 500 ms fade-in.
        if (selectItem == position) {
            Setting.OnAnimationEnd(mAnimation.myFadeIn(this, 0, 500), this::clearAnimation);
            findViewById(R.id.txt_week_tablayout_item).setVisibility(View.VISIBLE);
            findViewById(R.id.back_select_tablayout_item).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.txt_week_tablayout_item).setVisibility(View.GONE);
            findViewById(R.id.back_select_tablayout_item).setVisibility(View.GONE);
        }

        num = findViewById(R.id.txt_tablayout_item);
        num.setText(modelWeekNumberList.get(position).getWeekNumber());

        // The click goes through the pager rather than clickOnItem, so the pager stays the single
        // source of page changes.
        setOnClickListener(v -> tab.setViewPager2(position));
    }
}
