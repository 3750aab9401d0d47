/*
 * RecyclerView adapter that shows each entry of a ModelPrevent list as a RelPrevent row; binding
 * hands the whole list and the position to the row, which reads its own item.
 */
package com.rallatia.liommadar.Main.Tools.Diagnosis.Prevent;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterPrevent extends RecyclerView.Adapter<AdapterPrevent.ViewHolder> {
    List<ModelPrevent> modelPrevents ;

    public AdapterPrevent(List<ModelPrevent> modelPrevents){
        this.modelPrevents=modelPrevents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterPrevent.ViewHolder(new RelPrevent(parent.getContext()));
    }

    /**
     * The row is reached by casting itemView to RelPrevent, which holds because onCreateViewHolder
     * always builds a RelPrevent.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((RelPrevent)holder.itemView).onStart(modelPrevents,position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, or size() throws NullPointerException at the first layout.
        return modelPrevents.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
       RelPrevent relPrevent ;
        public ViewHolder(RelPrevent itemView) {
            super(itemView);
            this.relPrevent=itemView;
        }
    }

}
