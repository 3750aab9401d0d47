/*
 * Feeds a list of ModelRules into a RecyclerView, one RelRules view per row. Binding hands each
 * row the whole list plus its position, so the row reads its own entry and can tell whether it is
 * the last one.
 */
package com.rallatia.liommadar.Other.Rules;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterRules extends RecyclerView.Adapter<AdapterRules.ViewHolder> {
    /**
     * Kept by reference from the constructor, so changes to the caller's list show up in the count
     * and binding.
     */
    List<ModelRules> modelRules;
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelRules relRules;
        public ViewHolder(RelRules relRules) {
            super(relRules);
            this.relRules = relRules;
        }
    }
    public AdapterRules(List<ModelRules> modelRules) {
        this.modelRules = modelRules;
    }

    @NonNull
    @Override
    public AdapterRules.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each row is built in code from the parent's context. viewType is never read, so every
        // row is the same kind of view.
        return new ViewHolder(new RelRules(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterRules.ViewHolder holder, int position) {
        ((RelRules)holder.itemView).onStart(modelRules,position);
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor would throw here.
        return modelRules.size();
    }
}
