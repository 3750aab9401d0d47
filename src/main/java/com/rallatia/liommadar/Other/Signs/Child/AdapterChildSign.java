/*
 * Binds the signs of one ModelMainSigns group into a RecyclerView, with one RelChildSign row per
 * sign. Each bind gives the row the whole sign list, its own sign, the group title and this
 * adapter. The row can then change the check states of other signs and call notifyDataSetChanged
 * to redraw the group.
 */
package com.rallatia.liommadar.Other.Signs.Child;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Other.Signs.ModelMainSigns;
import com.rallatia.liommadar.Other.Signs.ModelSign;

public class AdapterChildSign extends RecyclerView.Adapter<AdapterChildSign.ViewHolder> {
    ModelMainSigns modelMainSigns;

    public AdapterChildSign(ModelMainSigns modelMainSigns) {
        this.modelMainSigns = modelMainSigns;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new RelChildSign(parent.getContext()));

    }

    /**
     * The position indexes straight into getSigns() and is cast to ModelSign. The count from
     * getItemCount keeps it in range.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((RelChildSign) holder.itemView).onStart(modelMainSigns.getSigns(), (ModelSign) modelMainSigns.getSigns().get(position), modelMainSigns.getTitle(),this);

    }

    @Override
    public int getItemCount() {
        return modelMainSigns.getSigns().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelChildSign relChildSign;

        public ViewHolder(RelChildSign itemView) {
            super(itemView);
            relChildSign = itemView;
        }
    }
}
