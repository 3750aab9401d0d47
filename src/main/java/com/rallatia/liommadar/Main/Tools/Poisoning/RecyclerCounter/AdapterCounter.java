/*
 * Feeds a fixed number of counter rows to a RecyclerView, each a RelCounter that styles itself by
 * comparing its position with one selected index. notifyItem stores a new index and direction,
 * then rebinds every row so they restyle together.
 */
package com.rallatia.liommadar.Main.Tools.Poisoning.RecyclerCounter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Poisoning.FragPoisoning;

public class AdapterCounter extends RecyclerView.Adapter<AdapterCounter.ViewHolder> {
    /**
     * selectedItem starts at -1, so before the first notifyItem no row matches it and every
     * position is greater, which gives each row the upcoming style.
     */
    int size, selectedItem = -1;
    FragPoisoning parentt;
    boolean next;

    public AdapterCounter(FragPoisoning parentt, int size) {
        this.parentt = parentt;
        this.size = size;
    }

    @NonNull
    @Override
    public AdapterCounter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new RelCounter(parent.getContext(), this));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdapterCounter.ViewHolder holder, int position) {
        final RelCounter final1 = (RelCounter) holder.itemView;
        final1.onStart(position, parentt, this.selectedItem,this.next);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * Rebinds all rows rather than only the two that changed, because every row's style depends on
     * selectedItem.
     */
    public void notifyItem(int selectedItem,boolean next) {
        this.selectedItem = selectedItem;
        this.next = next;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelCounter relCounter;
        public ViewHolder(@NonNull RelCounter relCounter) {
            super(relCounter);
            this.relCounter = relCounter;
        }
    }

}
