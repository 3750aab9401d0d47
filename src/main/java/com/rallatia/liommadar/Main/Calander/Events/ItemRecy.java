/*
 * Inflates the event row layout into itself. On each bind it sets the icon, shows the highlight
 * background only for the selected position, and wires a tap that selects this row and switches
 * the pager to it.
 */
package com.rallatia.liommadar.Main.Calander.Events;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.R;

public class ItemRecy extends RelativeLayout {
    public ItemRecy(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_recy_event, this, true);
    }

    public void OnStart(ModelRecyEvent m, int select, int position, ViewPager viewPager, AdapterRecyEvent adapterRecyEvent) {
        findViewById(R.id.img).setBackgroundResource(m.getImg());

        if (select == position) {
            findViewById(R.id.rel_main).setBackgroundResource(R.drawable.shape_back_item_event_recy);
        } else {
            findViewById(R.id.rel_main).setBackgroundResource(0);

        }

        // The listener captures this bind's position. A later bind replaces it, so it follows the
        // row's current position.
        this.setOnClickListener(v -> {
            adapterRecyEvent.notifyItem(position);
            viewPager.setCurrentItem(position);
        });
    }
}
