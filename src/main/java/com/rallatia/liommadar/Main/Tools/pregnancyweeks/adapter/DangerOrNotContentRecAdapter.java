/*
 * Feeds a RecyclerView in which every row is a RelRecDONContent view; the adapter only builds
 * those views and tells each one its position. Each row view receives the whole text and icon
 * arrays plus the ShowDialog callback, so the position passed in onBindViewHolder is what picks
 * its data. The length of the icon array sets the row count.
 */
package com.rallatia.liommadar.Main.Tools.pregnancyweeks.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.pregnancyweeks.RelRecDONContent;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.ShowDialog;

public class DangerOrNotContentRecAdapter extends RecyclerView.Adapter<DangerOrNotContentRecAdapter.DangerOrNotViewHolder> {

    private Context context;

    private String[][] dangerOrNotItemsText;
    private int[] dangerOrNotItemsIcon;


    private ShowDialog showDialog ;
    public DangerOrNotContentRecAdapter(Context context, String[][] DONItemsText, int[] DONItemsIcon, ShowDialog showDialog) {
        this.context = context;
        this.dangerOrNotItemsText = DONItemsText;
        this.dangerOrNotItemsIcon = DONItemsIcon;
        this.showDialog = showDialog;

    }


    @NonNull
    @Override
    public DangerOrNotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new RelRecDONContent is built for each created holder; parent and viewType are not
        // used.
        RelRecDONContent relRecDONContent = new RelRecDONContent(context,dangerOrNotItemsText,dangerOrNotItemsIcon,showDialog);

        return new DangerOrNotViewHolder(relRecDONContent);
    }

    @Override
    public void onBindViewHolder(@NonNull DangerOrNotViewHolder viewHolder, int position) {
        // The holder's own view is passed back as itemView, so setupDONRec receives the same
        // RelRecDONContent it is called on.
        viewHolder.relRecDONContentViewHolder.setupDONRec(position,viewHolder.itemView);
    }


    @Override
    public int getItemCount() {
        return dangerOrNotItemsIcon.length;
    }

    public class DangerOrNotViewHolder extends RecyclerView.ViewHolder {
        RelRecDONContent relRecDONContentViewHolder;
        public DangerOrNotViewHolder(RelRecDONContent relRecDONContentViewHolder) {
            super(relRecDONContentViewHolder);
            this.relRecDONContentViewHolder = relRecDONContentViewHolder;
        }
    }

}
