/*
 * Shows a list of ModelRecyEvent rows, each drawn by an ItemRecy, and tracks one selected
 * position. A tap on a row calls notifyItem and moves the ViewPager to the same index, so list
 * positions and pager pages must line up one to one.
 */
package com.rallatia.liommadar.Main.Calander.Events;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class AdapterRecyEvent extends RecyclerView.Adapter<AdapterRecyEvent.adapter> {

    List<ModelRecyEvent> modelRecyEvents = new ArrayList<>();
    ViewPager viewPager;
    /**
     * Position drawn with the highlight background. Each row's position is compared against it
     * while binding.
     */
    int selectItem;

    public AdapterRecyEvent(List<ModelRecyEvent> events, ViewPager viewPager, int selectItem) {
        modelRecyEvents = events;
        this.viewPager = viewPager;
        this.selectItem = selectItem;
    }

    @Override
    public adapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new adapter(new ItemRecy(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(adapter holder, int position) {
        ItemRecy itemRecy = (ItemRecy) holder.itemView;
        itemRecy.OnStart(modelRecyEvents.get(position), selectItem, position, viewPager, AdapterRecyEvent.this);
    }

    @Override
    public int getItemCount() {
        return modelRecyEvents.size();
    }


    public class adapter extends RecyclerView.ViewHolder {
        ItemRecy view;

        public adapter(ItemRecy View) {
            super(View);
            this.view = View;
        }
    }

    /**
     * Redraws every row rather than only the tapped one, so the previously highlighted row loses
     * its background too.
     */
    public void notifyItem(int position) {
        this.selectItem = position;
        notifyDataSetChanged();
    }
}
