package com.rallatia.liommadar.Main.Calander.Events.Pages.TODO;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Calander.Events.Pages.RelList;
import com.rallatia.liommadar.Main.Calander.Events.RelEvents;
import com.rallatia.liommadar._Core.requset.Sycn.TODO.TODO;
import com.rallatia.liommadar._Core.respons.Events.Event;

import java.util.List;

public class TodoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<TODO> item;
    RelList parent;
    RelEvents mainParent;
    Event events;
    String date;
    /**
     * Holds the row view, which onBindViewHolder reaches through itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelTodo_item View ;
        public ViewHolder(@NonNull RelTodo_item view) {
            super(view);
            View = view;
        }
    }

    /**
     * Any of parent, mainParent and events may be null; RelTodo_item checks mainParent and events
     * for null to choose its save path.
     */
    public TodoAdapter(List<TODO> item,RelList parent,RelEvents mainParent,Event events,String date) {
        this.item = item;
        this.parent=parent;
        this.mainParent=mainParent;
        this.events=events;
        this.date=date;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row gets the adapter's date, which the row splits into parts when an event is
        // present.
        return new ViewHolder(new RelTodo_item(parent.getContext(),this.date));
    }

    /**
     * Rebinds the row to the item at this position and hands over the whole list, so
     * EventsMethodes can work on all the items.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RelTodo_item) holder.itemView).OnStart(item.get(position),parent,mainParent,events,item);
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never gives a position a holder
        // that was created for a different position.
        return position;
    }

}
