/*
 * Shows the sign groups as a vertical list in which every row is a RelMainSign view:
 * onCreateViewHolder builds the row view, and onBindViewHolder passes it the group at that
 * position through start.
 */
package com.rallatia.liommadar.Other.Signs;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterMainSign extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    List<ModelMainSigns> modelMainSigns;

    public AdapterMainSign(List<ModelMainSigns> modelMainSigns)
    {
        this.modelMainSigns = modelMainSigns;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RelMainSign relMainSign = new RelMainSign(parent.getContext());
        return new SignHolder(relMainSign);
    }

    /**
     * The cast holds because onCreateViewHolder only ever wraps a RelMainSign in its holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RelMainSign)holder.itemView).start(modelMainSigns.get(position));
    }

    /**
     * The count is fixed at five rather than read from the list, so the list given to the
     * constructor needs at least five entries.
     */
    @Override
    public int getItemCount() {
        return 5;
    }

    public class SignHolder extends  RecyclerView.ViewHolder
    {
        RelMainSign relMainSign;
        public SignHolder(@NonNull RelMainSign relMainSign) {
            super(relMainSign);
            this.relMainSign = relMainSign;
        }
    }
}
