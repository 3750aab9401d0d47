/*
 * Supplies 150 weight rows to the BMI screen's horizontal list. Row i is a RelBMI labelled i + 25
 * kg, so the list runs from 25 to 174. The adapter holds the highlighted index, and notifyData
 * replaces it and rebinds every row.
 */
package com.rallatia.liommadar.Main.Tools.BMI.BMILogin;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterBMI extends RecyclerView.Adapter<AdapterBMI.ViewHolder> {

    FragBMI fragBMI;
    int selected ;
    public AdapterBMI(FragBMI fragBMI) {
         this.fragBMI = fragBMI;
         // Weight 70 maps to index 45. Weights under 25, including 0, start at index 0.
         selected = fragBMI.weight > 24 ? fragBMI.weight - 25 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new RelBMI(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((RelBMI)holder.itemView).onStart(position ,fragBMI ,this,selected);
    }
    public void notifyData(int position){
        selected = position;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return 150;
    }

    public class ViewHolder  extends RecyclerView.ViewHolder{
        RelBMI VIEW;
        public ViewHolder(RelBMI VIEW) {
            super(VIEW);
            this.VIEW = VIEW;
        }
    }
}
