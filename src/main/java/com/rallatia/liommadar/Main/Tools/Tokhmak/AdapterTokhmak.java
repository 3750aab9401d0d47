/*
 * RecyclerView adapter that builds one Rel_Tokhmak_item per StringDates entry and hands it its
 * entry, index and the list size.
 */
package com.rallatia.liommadar.Main.Tools.Tokhmak;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterTokhmak extends RecyclerView.Adapter<AdapterTokhmak.ViewHolder> {
    List<StringDates> tokhmakModelList;
    FragTokhmak fragTokhmak;

    public AdapterTokhmak(List<StringDates> tokhmakModelList, FragTokhmak fragTokhmak) {
        this.tokhmakModelList = tokhmakModelList;
        this.fragTokhmak = fragTokhmak;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Rows are built in code as Rel_Tokhmak_item with no XML parent, and viewType is ignored
        // because there is only one row type.
        Rel_Tokhmak_item relTokhmakItem = new Rel_Tokhmak_item(parent.getContext());
        return new ViewHolder(relTokhmakItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ((Rel_Tokhmak_item) holder.itemView).OnStart(
                tokhmakModelList.get(position),
                position,
                tokhmakModelList.size()
        );
    }


    @Override
    public int getItemCount() {
        return tokhmakModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Rel_Tokhmak_item VIEW;

        public ViewHolder(Rel_Tokhmak_item view) {
            super(view);
            VIEW = view;
        }
    }

}
