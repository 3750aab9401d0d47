/*
 * Shows a list of pills as RelAll rows and gives each row the fragment. In search mode rows are
 * bound with onSearch and the current typed prefix, otherwise with onStart.
 */
package com.rallatia.liommadar.Main.Calander.PillsSelection;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Calander.PillsSelection.Models.RelAll;
import com.rallatia.liommadar._Core.respons.Events.Pill;

import java.util.List;

public class AdapterAllPills extends RecyclerView.Adapter<AdapterAllPills.ViewHolder> {
    List<Pill> pills;
    RelPillsSelection parent;
    /**
     * Fixed at construction; the fragment creates one instance for each mode.
     */
    boolean search;
    /**
     * Stays empty until update supplies the typed prefix.
     */
    String colorTitle = "";

    public AdapterAllPills(List<Pill> pills, RelPillsSelection relPillsSelection ,boolean search) {

        this.pills = pills;
        this.parent = relPillsSelection;
        this.search = search;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelAll relAll;

        public ViewHolder(@NonNull RelAll itemView) {
            super(itemView);
            relAll = itemView;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new RelAll(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are always created as RelAll in onCreateViewHolder, so the cast holds.
        RelAll relAll = (RelAll) holder.itemView;
    if (search){
        relAll.onSearch(pills.get(position), parent,colorTitle);
    }else
        relAll.onStart(pills.get(position), parent);
    }

    @Override
    public int getItemCount() {
        return pills.size();
    }

    /**
     * Swaps in the given list reference, not a copy, and redraws every row.
     */
    public  void update(List<Pill> pills , String colorTitle){
        this.pills = pills;
        this.colorTitle = colorTitle;
notifyDataSetChanged();
}
}
