/*
 * Binds a shared list of ModelItemTools rows into RelItemBag views. Each row's tag picks how
 * RelItemBag renders it: ListBag for a built-in checklist entry, or MyBag for a user-added entry,
 * which also gets the database handle. The list is held by reference, so changes made by the
 * creating fragment appear after a notify such as noti.
 */
package com.rallatia.liommadar.Main.Tools.KifBimarestan;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar._Core.DB.mDataBase;

import java.util.List;

public class AdapterRecyBagList extends RecyclerView.Adapter<AdapterRecyBagList.AdapterQ> {
    List<ModelItemTools> modelItemTools;
    adapterViewBag adapterView;
    int pos;
    private mDataBase mDataBase;


    /**
     * Used for the user's own bag page, where rows are bound through MyBag and need the database.
     */
    public AdapterRecyBagList(List<ModelItemTools> modelItemTools, adapterViewBag adapterView, int pos, mDataBase mDataBase) {
        this.modelItemTools = modelItemTools;
        this.adapterView = adapterView;
        this.pos = pos;
        this.mDataBase=mDataBase;
    }
    /**
     * Leaves mDataBase null, so any "my_Bag" row bound through this instance passes null to MyBag.
     */
    public AdapterRecyBagList(List<ModelItemTools> modelItemTools, adapterViewBag adapterView, int pos) {
        this.modelItemTools = modelItemTools;
        this.adapterView = adapterView;
        this.pos = pos;
    }

    @NonNull
    @Override
    public AdapterQ onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new AdapterQ(new RelItemBag(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterQ adapterQ, int i) {


        // The tag comparison decides the renderer; a row whose tag is neither "Bag_list" nor
        // "my_Bag" gets no bind call.
        if (modelItemTools.get(i).getTag().equals("Bag_list")) {

            ((RelItemBag) adapterQ.itemView).ListBag(modelItemTools, i, adapterView);

        } else if (modelItemTools.get(i).getTag().equals("my_Bag")) {

            ((RelItemBag) adapterQ.itemView).MyBag(modelItemTools, i, adapterView,mDataBase);

        }

    }

    @Override
    public int getItemCount() {
        return modelItemTools.size();
    }

    public void noti(int pos) {
        notifyItemChanged(pos);
    }


    public class AdapterQ extends RecyclerView.ViewHolder {
        RelItemBag relItemBag;

        public AdapterQ(@NonNull RelItemBag relItemBag) {
            super(relItemBag);
            this.relItemBag = relItemBag;
        }
    }
}
