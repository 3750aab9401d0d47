/*
 * RecyclerView adapter that shows a ModelsTypeDoctor list as ItemRecy rows, passing each row the
 * list, its position, the FragDoctor and the referral dialog; search swaps in another list and
 * redraws.
 */
package com.rallatia.liommadar.Main.Tools.Doctor;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
    List<ModelsTypeDoctor> models=new ArrayList<>();
    FragDoctor fragDoctor;
    RelDialogTypeOfReferral relDialogTypeOfReferral;

    public Adapter(List<ModelsTypeDoctor> models,FragDoctor fragDoctor,RelDialogTypeOfReferral relDialogTypeOfReferral){
        this.models=models;
        this.fragDoctor=fragDoctor;
        this.relDialogTypeOfReferral=relDialogTypeOfReferral;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemRecy(parent.getContext()));
    }

    /**
     * Every bind passes the same FragDoctor and dialog instances, so all rows share them.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ItemRecy)holder.itemView).onstart(models,position,fragDoctor,relDialogTypeOfReferral);

    }

    @Override
    public int getItemCount() {
        return models.size();
    }
    /**
     * Replaces the list reference without copying and calls notifyDataSetChanged, which rebinds
     * every row, so the item count and contents follow the new list at once.
     */
    public void search(List<ModelsTypeDoctor>models2){
        this.models=models2;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ItemRecy view;
        public ViewHolder(ItemRecy itemView) {
            super(itemView);
            this.view=itemView;
        }
    }
}
