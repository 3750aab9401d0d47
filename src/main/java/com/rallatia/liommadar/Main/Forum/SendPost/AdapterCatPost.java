/*
 * Adapts a list of cat_item entries into RecyclerView rows for the FragSendPost screen. Each row
 * is a new rel_item_sendPost view wrapped in a holder, and binding hands that view its item
 * together with the owning fragment.
 */
package com.rallatia.liommadar.Main.Forum.SendPost;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar._Core.respons.Cat.cat_item;

import java.util.List;

public class AdapterCatPost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    FragSendPost parent;
    private List<cat_item> itemList;

    public AdapterCatPost(List<cat_item> itemList,FragSendPost f) {
        this.itemList = itemList;
        parent=f;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ViewGroup parameter shadows the fragment field here and only supplies the Context
        // for the new row view.
        RecStoryViewHolder recStoryViewHolder = new RecStoryViewHolder(new rel_item_sendPost(parent.getContext()));

        return recStoryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position_) {
        ((rel_item_sendPost) holder.itemView).OnStart(itemList.get(position_),parent);
    }

    @Override
    public int getItemCount() {
        // The list is stored as passed, not copied, so outside changes to it need a notify call
        // before the count and rows match.
        return itemList.size();
    }

    public class RecStoryViewHolder extends RecyclerView.ViewHolder {
        rel_item_sendPost VIEW;

        RecStoryViewHolder(rel_item_sendPost v) {
            super(v);
            VIEW = v;
        }

    }
}
