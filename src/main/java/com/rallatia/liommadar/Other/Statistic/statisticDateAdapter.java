/*
 * Feeds a fixed list of DayEntity items into relDateItem cells and tracks which one is selected.
 * rvPos holds the selected position plus one and is passed to every bind. positionLastSelected is
 * written by whichever cell draws itself as selected. setDaySelected updates rvPos and refreshes
 * only the new cell and the previously selected one.
 */
package com.rallatia.liommadar.Other.Statistic;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar._Core.respons.Events.DayEvents;
import com.rallatia.liommadar.tools.DayEntity;

import java.util.List;

public class statisticDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int rvPos;
    FragStatistics parent;
    /**
     * Stays -1 until some cell renders itself as selected.
     */
    int positionLastSelected = -1;
    List<DayEvents> dayEvents;

    public statisticDateAdapter(List<DayEntity> days, int rvPos, FragStatistics fragStatistics, List<DayEvents> dayEvents) {
        this.days = days;
        this.rvPos = rvPos;
        this.parent = fragStatistics;
        this.dayEvents = dayEvents;
    }

    private List<DayEntity> days;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecStoryViewHolder(new relDateItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((relDateItem) holder.itemView).onStart(days.get(position), rvPos, position, parent, this, dayEvents);


    }

    /**
     * rvPos is set before both refreshes so that the rebinding cells compare against the new
     * value.
     */
    public void setDaySelected(int rvPos, int pos) {
        this.rvPos = rvPos;
        notifyItemChanged(pos);
        notifyItemChanged(positionLastSelected);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public class RecStoryViewHolder extends RecyclerView.ViewHolder {
        relDateItem VIEW;

        RecStoryViewHolder(relDateItem itemView) {
            super(itemView);
            this.VIEW = itemView;
        }
    }
}
