/*
 * Feeds a RecyclerView with one RelPill_item row per entry in pills. Each row receives the shared
 * list of recorded pill counts, the owning list page, the event and a flag saying whether the page
 * was opened from the calendar.
 */
package com.rallatia.liommadar.Main.Calander.Events.Pages.Pills;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Calander.Events.Pages.RelList;
import com.rallatia.liommadar._Core.requset.Sycn.PillValues;
import com.rallatia.liommadar._Core.respons.Events.Event;
import com.rallatia.liommadar._Core.respons.Events.Pill;

import java.util.List;

public class PillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<Pill> pills;
    List<PillValues> pillVAl;
    String date;
    Event events;
    RelList relList;
    boolean fromCal;
    public PillsAdapter(String date, RelList relList,Event events,boolean fromCal,List<Pill> pills, List<PillValues> pillVAl) {
        this.date = date;
        this.relList = relList;
        this.events = events;
        this.fromCal = fromCal;
        this.pills = pills;
        this.pillVAl = pillVAl;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is a fresh RelPill_item bound to this adapter's date. The row builds its ids
        // from that date when it is bound.
        RelPill_item relPill_item = new RelPill_item(parent.getContext(), date);
        return new FaqViewHolder(relPill_item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RelPill_item item = (RelPill_item) holder.itemView;
        // The full pillVAl list is passed, and the row itself looks up the entry whose pill id
        // matches.
        item.OnStart(pills.get(position),pillVAl,relList,fromCal,events,position);
    }

    @Override
    public int getItemCount() {
        return pills.size();
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        RelPill_item View;

        public FaqViewHolder(@NonNull RelPill_item itemView) {
            super(itemView);
            this.View = itemView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a row
        // only for the same position.
        return position;
    }

}
