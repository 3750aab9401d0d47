/*
 * Feeds a fixed 7×7 grid of 49 cells to a RecyclerView for one month page. Each cell gets the
 * month's day list and the calendar extras: notifications, day events, pregnancy weeks and
 * finished days. When fragGedner is null, every cell is a RelDay_item bound through its OnStart
 * with the full set of extras. Otherwise every cell is a Rel_Calendar_Item bound with a smaller
 * set. Cells decide what to draw from their position and the shared daySelected value, so a new
 * selection or a new finished-day list only needs a field update and a rebind.
 */
package com.rallatia.liommadar.Main.Calander;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Calander.PRegnancyWeeks.weekmodel;
import com.rallatia.liommadar.Main.Tools.Gender.FragGedner;
import com.rallatia.liommadar.Main.Tools.Gender.calendar.Rel_Calendar_Item;
import com.rallatia.liommadar._Core.respons.Events.DayEvents;
import com.rallatia.liommadar._Core.respons.NotifModel;
import com.rallatia.liommadar.tools.DayEntity;
import com.rallatia.liommadar.tools.Utils;

import java.util.List;

public class AdapterMonth extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private int selectedDay = -1;
    /**
     * Day value passed to every cell on bind; -1 means no day is selected.
     */
    public int daySelected = -1;
    /**
     * Grid position of the previously selected cell, read by setDaySelected so the old highlight
     * gets redrawn; it is only read here, so callers keep it up to date.
     */
    public int positionLastSelected = -1;

    private List<DayEntity> days;
    private final int firstDayDayOfWeek, totalDays;
    private FragMonth fragMonth;
    private Context context;
    FragCalendar parent;
    int currentMonth;
    FragGedner fragGedner;
    List<NotifModel> notifModels;
    private Utils utils;
    private boolean persianDigit;
    List<DayEvents> dayEvents;
    DayEntity dayEntity;
    List<weekmodel>wm;
    List<String>finishDays;

    /**
     * The first entry of days is read at once, so days must be non-empty or get(0) throws
     * IndexOutOfBoundsException.
     */
    public AdapterMonth(Context context, FragMonth fragMonth, List<DayEntity> days,
                        FragCalendar parent, FragGedner fragGedner, int currentMonth,
                        List<NotifModel> notifModels, List<DayEvents>dayEvents,
                        DayEntity dayEntity, List<weekmodel>wm, List<String>finishDays) {
        this.days = days;
        firstDayDayOfWeek = days.get(0).getDayOfWeek();
        totalDays = days.size();
        this.fragMonth = fragMonth;
        this.context = context;
        this.parent = parent;
        this.currentMonth = currentMonth;
        this.fragGedner = fragGedner;
        this.notifModels = notifModels;
        utils = Utils.getInstance(context);
        persianDigit = utils.isPersianDigitSelected();
        this.dayEvents=dayEvents;
        this.dayEntity = dayEntity;
        this.wm = wm;
        this.finishDays = finishDays;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell type follows fragGedner for the whole adapter: without it, plain day cells;
        // with it, gender-tool calendar cells built on that fragment's context.
        if (fragGedner == null) {
            return new DayHolder(new RelDay_item(parent.getContext()));
        } else {
            return new CalHolder(new Rel_Calendar_Item(fragGedner.getContext(), fragGedner));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (fragGedner == null) {
            ((RelDay_item) holder.itemView).OnStart(fragMonth, days, parent, this, position, currentMonth, daySelected, notifModels,
                    dayEvents, dayEntity, wm,finishDays);
        } else {
            ((Rel_Calendar_Item) holder.itemView).OnStart(fragMonth, days, fragGedner, this, position, currentMonth, daySelected);
        }
    }
    /**
     * Stores the new selected day, then rebinds both the tapped position and positionLastSelected,
     * so the old cell drops its highlight and the new one gains it.
     */
    public void setDaySelected(int dayS, int pos){
        daySelected = dayS;
        notifyItemChanged(pos);
        notifyItemChanged(positionLastSelected);
    }
    /**
     * Replaces the finished-day list and rebinds all 49 cells, since any of them may change.
     */
    public void setListFinishDay(List<String>finishDays){
        this.finishDays = finishDays;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always 49 cells, independent of how many entries days holds.
        return 7 * 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type means RecyclerView only reuses a holder for the
        // same position, so each cell view stays tied to one grid slot.
        return position;
    }

    public class DayHolder extends RecyclerView.ViewHolder {
        RelDay_item VIEW;
        public DayHolder(@NonNull RelDay_item itemView) {
            super(itemView);
            this.VIEW = itemView;
        }
    }
    public class CalHolder extends RecyclerView.ViewHolder {
        Rel_Calendar_Item VIEW;
        public CalHolder(@NonNull Rel_Calendar_Item itemView) {
            super(itemView);
            this.VIEW = itemView;
        }
    }
}
