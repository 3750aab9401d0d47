/*
 * Lists week numbers as a row of custom RelWeekNumber views that draw themselves. Each bind hands
 * the view the whole list, its position, the current selectItem, the tab listener and the RelTab,
 * so the view decides its own look. selectItem is the one shared state: notifyItem changes it and
 * redraws all rows, while setSelectItem only stores it.
 */
package com.rallatia.liommadar.Main.Tools.Size;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.pregnancyweeks.TabLayoutItemListener;

import java.util.List;

public class AdapterWeekNumber extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ModelWeekNumber> modelWeekNumbers;
    TabLayoutItemListener tabLayoutItemListener;
    RelTab relTab;
    /**
     * Index of the selected week; an int field, so it is 0 until set.
     */
    int selectItem;

    public AdapterWeekNumber(List<ModelWeekNumber> modelWeekNumbers, TabLayoutItemListener tabLayoutItemListener, RelTab relTab) {
        this.modelWeekNumbers = modelWeekNumbers;
        this.relTab = relTab;
        this.tabLayoutItemListener = tabLayoutItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code rather than inflated, and the holder keeps the typed view for
        // binding.
        return new ViewHolder(new RelWeekNumber(parent.getContext()));
    }

    /**
     * The full list and the selection go to every row, so one row's look can depend on the others.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).view.onStart(modelWeekNumbers, position, selectItem, tabLayoutItemListener, relTab);
    }

    @Override
    public int getItemCount() {
        return modelWeekNumbers.size();
    }

    /**
     * Rebinding everything redraws both the old and the new selected rows.
     */
    public void notifyItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * No refresh here: visible rows keep their previous look until they are next bound.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelWeekNumber view;

        public ViewHolder(RelWeekNumber itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
