/*
 * RecyclerView adapter that fills RelDialogDetails rows from one of two sources, a list of pill
 * strings or an array of weight strings. The choose flag picks the source: 0 means pills, and any
 * other value means weights. Both setters return the adapter so they can be chained. Set the
 * matching source before the list binds.
 */
package com.rallatia.liommadar.Other.Statistic.Situation.Pills;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterDialogDetails extends RecyclerView.Adapter<AdapterDialogDetails.ViewHolder> {
    List<String> pills;
    String[] weights;
    /**
     * Starts at -1, which is not 0, so binding and counting use the weights array until setPills
     * is called with 0.
     */
    int choose = -1 ;

    public AdapterDialogDetails setPills(List<String> pills, int choose) {
        this.pills = pills;
        this.choose = choose;
        return this;
    }

    public AdapterDialogDetails setWeight(String[] weights, int choose) {
        this.weights = weights;
        this.choose = choose;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new RelDialogDetails(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This must follow the same choose test as getItemCount, so that each position indexes the
        // source that was counted.
        if (choose == 0)
            ((RelDialogDetails) holder.itemView).onStart(pills, position);
        else
            ((RelDialogDetails) holder.itemView).onStartWeight(weights[position]);
    }

    @Override
    public int getItemCount() {
        // The count comes from the same source that onBindViewHolder reads. For example, choose 0
        // with three pills gives three rows.
        return choose == 0 ? pills.size() : weights.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelDialogDetails relPills;

        public ViewHolder(@NonNull RelDialogDetails itemView) {
            super(itemView);
            relPills = itemView;
        }
    }
}
