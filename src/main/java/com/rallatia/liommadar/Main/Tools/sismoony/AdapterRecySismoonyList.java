/*
 * Binds a list of ModelItemTools rows to RelItemSismoony views and picks, for each row, how the
 * view fills itself from the row's tag. Rows tagged "sismoony_list" receive this adapter, so the
 * view can redraw its own position through noti. Rows tagged "my_sismoony" receive the stored
 * database handle instead. The adapterViewSismoony given at construction is passed on to every
 * bound view.
 */
package com.rallatia.liommadar.Main.Tools.sismoony;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar._Core.DB.mDataBase;

import java.util.List;

public class AdapterRecySismoonyList extends RecyclerView.Adapter<AdapterRecySismoonyList.AdapterQ> {

    List<ModelItemTools> modelItemTools;

    /**
     * Use this constructor when the list can hold "my_sismoony" rows, because only this one sets
     * the database handle that those rows are bound with.
     */
    public AdapterRecySismoonyList(List<ModelItemTools> modelItemTools, adapterViewSismoony adapterView, int pos, mDataBase mDataBase) {
        this.modelItemTools = modelItemTools;
        this.adapterView = adapterView;
        this.pos = pos;
        this.mDataBase = mDataBase;
    }

    /**
     * mDataBase stays null on this path, so any "my_sismoony" row bound through this adapter
     * receives null as its database.
     */
    public AdapterRecySismoonyList(List<ModelItemTools> modelItemTools, adapterViewSismoony adapterView, int pos) {
        this.modelItemTools = modelItemTools;
        this.adapterView = adapterView;
        this.pos = pos;
    }

    mDataBase mDataBase;

    adapterViewSismoony adapterView;
    int pos;

    @NonNull
    @Override
    public AdapterRecySismoonyList.AdapterQ onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same view type, and each view is built in code by RelItemSismoony
        // rather than inflated.
        return new AdapterQ(new RelItemSismoony(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterRecySismoonyList.AdapterQ holder, int position) {
        // The tag must be non-null for equals to run. A row whose tag matches neither value gets
        // no bind call and keeps whatever the recycled view last showed.
        if (modelItemTools.get(position).getTag().equals("sismoony_list"))
            ((RelItemSismoony) holder.itemView).ListSismoony(modelItemTools, position, this, adapterView);
        else if (modelItemTools.get(position).getTag().equals("my_sismoony"))
            ((RelItemSismoony) holder.itemView).MySismoony(modelItemTools, position, adapterView, mDataBase);

    }

    @Override
    public int getItemCount() {
        return modelItemTools.size();
    }

    /**
     * Called by a bound row view after it changes its item, so that only that one position is
     * redrawn.
     */
    public void noti(int pos) {
        notifyItemChanged(pos);
    }

    public class AdapterQ extends RecyclerView.ViewHolder {

        RelItemSismoony relItemSismoony;

        public AdapterQ(RelItemSismoony relItemSismoony) {
            super(relItemSismoony);
            this.relItemSismoony = relItemSismoony;
        }
    }
}
