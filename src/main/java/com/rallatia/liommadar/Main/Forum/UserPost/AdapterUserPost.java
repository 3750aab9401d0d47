package com.rallatia.liommadar.Main.Forum.UserPost;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Forum.Recycler.Rel_Item_post;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._OfflineData.OffLineData;

import java.util.List;

/**
 * The post list of one member's profile page. Rows are the feed's Rel_Item_post, bound like the
 * search results: with the forum's shared _FragForumClasses, whose list reloads after a delete.
 */
public class AdapterUserPost extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Forum_Item> itemList;
    String type;
    String reportType;
    int page;
    List<avatar_list> avatar_lists;

    /**
     * type picks the row layout of Rel_Item_post ("all" is the feed row), reportType is kept by
     * the row for its report dialog, and page is passed to the row as its list page.
     */
    public AdapterUserPost(List<Forum_Item> itemList, String type, String reportType, int page) {
        this.itemList = itemList;
        this.type = type;
        this.reportType = reportType;
        this.page = page;
        this.avatar_lists = new OffLineData().ForumAvatars();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecStoryViewHolder(new Rel_Item_post(parent.getContext(), type, avatar_lists, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Rel_Item_post) holder.itemView).onStartAll(itemList.get(position), position, page, reportType, forumSingleton.getGlobal().getFragForumClasses(), false);
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    public class RecStoryViewHolder extends RecyclerView.ViewHolder {
        Rel_Item_post VIEW;

        RecStoryViewHolder(Rel_Item_post itemPost) {
            super(itemPost);
            VIEW = itemPost;
        }
    }
}
