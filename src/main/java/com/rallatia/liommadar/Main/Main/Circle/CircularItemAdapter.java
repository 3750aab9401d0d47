package com.rallatia.liommadar.Main.Main.Circle;

import android.view.LayoutInflater;
import android.view.View;

import com.jh.circularlist.CircularAdapter;
import com.rallatia.liommadar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The day ring's adapter: count day bubbles laid on the CircularListView, the first at the top.
 * selected is the index of the bubble drawn as the marked day; -1 marks none (the home screen and
 * the statistics screen turn the ring to today themselves).
 */
public class CircularItemAdapter extends CircularAdapter {
    private final List<circleModel> items = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();

    public CircularItemAdapter(LayoutInflater inflater, int count, int selected) {
        for (int i = 0; i < count; i++) {
            circleModel model = new circleModel();
            model.setDay(i + 1);
            model.setNumber(i);
            model.setDay(i == selected);
            items.add(model);

            View view = inflater.inflate(R.layout.data_circular_item, null);
            view.findViewById(R.id.viewDayBubble).setBackgroundResource(model.isDay() ? R.drawable.data_day_bubble_selected : R.drawable.data_day_bubble);
            itemViews.add(view);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getItemAt(int position) {
        return itemViews.get(position);
    }
}
