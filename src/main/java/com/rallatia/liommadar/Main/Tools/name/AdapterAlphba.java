/*
 * Shows a fixed list of alphabet entries in a RecyclerView. Each row is a newly built
 * RelItemListAlphba view, and binding hands the entry at that position to the view's OnStart.
 * Every bind and count reads the list passed to the constructor, so later changes to that list
 * appear only after the adapter is notified.
 */
package com.rallatia.liommadar.Main.Tools.name;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AdapterAlphba extends RecyclerView.Adapter<AdapterAlphba.ViewHolder> {

    public AdapterAlphba(List<ModelListAlphba> modelListAlphbas) {
        this.modelListAlphbas = modelListAlphbas;
    }

    /**
     * The empty ArrayList made here is discarded, because field initializers run before the
     * constructor body, which then assigns the caller's list.
     */
    List<ModelListAlphba> modelListAlphbas = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new RelItemListAlphba(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((RelItemListAlphba) holder.itemView).OnStart(modelListAlphbas.get(position));
    }


    @Override
    public int getItemCount() {
        return modelListAlphbas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelItemListAlphba view;

        public ViewHolder(@NonNull RelItemListAlphba itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
