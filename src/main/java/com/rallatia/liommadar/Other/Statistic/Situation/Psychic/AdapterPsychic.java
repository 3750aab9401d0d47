/*
 * Adapter that binds each StatisticModelFake in the list to an ItemPsychic day column. The whole
 * list goes to every bind, along with the position, so the item can read its own model and tell
 * whether it is the last one.
 */
package com.rallatia.liommadar.Other.Statistic.Situation.Psychic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Other.Statistic.Situation.FragSituation;
import com.rallatia.liommadar.Other.Statistic.Situation.StatisticModelFake;

import java.util.List;

public class AdapterPsychic extends RecyclerView.Adapter<AdapterPsychic.ViewHolder> {
    List<StatisticModelFake> statisticModelFake;
    FragSituation fragSituation;

    /**
     * Keeps the list by reference, so changes to it appear only after the adapter is notified.
     */
    public AdapterPsychic(List<StatisticModelFake> statisticModelFake, FragSituation fragSituation) {
        this.statisticModelFake = statisticModelFake;
        this.fragSituation = fragSituation;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemPsychic(parent.getContext()));
    }

    /**
     * The full list is passed rather than one element, because ItemPsychic compares the position
     * with the list size to pad the last column.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((ItemPsychic) holder.itemView).onStart(position, statisticModelFake);
    }

    @Override
    public int getItemCount() {
        // One column per model; an empty list shows nothing.
        return statisticModelFake.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPsychic itemPsychic;

        public ViewHolder(@NonNull ItemPsychic itemPsychic) {
            super(itemPsychic);
            this.itemPsychic = itemPsychic;
        }
    }
}
