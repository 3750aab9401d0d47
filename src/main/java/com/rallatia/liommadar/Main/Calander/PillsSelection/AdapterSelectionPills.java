/*
 * Shows the selected pills as RelSelection rows, passing each row its position, this adapter, the
 * fragment and its pill. The list is the fragment's own pillSelected held by reference, so changes
 * the fragment makes to it appear after notifyDataSetChanged.
 */
package com.rallatia.liommadar.Main.Calander.PillsSelection;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Calander.PillsSelection.Models.RelSelection;
import com.rallatia.liommadar._Core.respons.Events.Pill;

import java.util.List;

public class AdapterSelectionPills extends RecyclerView.Adapter<AdapterSelectionPills.ViewHolder> {

    RelPillsSelection relPillsSelection;
    /**
     * Item count and binding read this list live, with no copy taken.
     */
    List<Pill> pill;

    public AdapterSelectionPills(RelPillsSelection relPillsSelection, List<Pill> pills) {
        this.relPillsSelection = relPillsSelection;
        this.pill = pills;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelSelection relSelection;

        public ViewHolder(@NonNull RelSelection itemView) {
            super(itemView);
            relSelection = itemView;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new RelSelection(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        RelSelection selection = (RelSelection) holder.itemView;
        // Position is the adapter index; with the fragment's reverse layout, index 0 is drawn at
        // the bottom.
        selection.onStart(position, this,relPillsSelection, pill.get(position));


    }

    @Override
    public int getItemCount() {
        return pill.size();
    }

}
