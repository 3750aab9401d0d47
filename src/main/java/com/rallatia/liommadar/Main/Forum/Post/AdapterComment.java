/*
 * Binds a list of top-level comments to a RecyclerView, one Rel_Item_Comment row per Forum_Item,
 * and lets the screen append a new comment at the end. Each row receives the list size, its
 * position and the host fragments, and the row picks which host to talk to, so the adapter keeps
 * no per-row state. The first constructor serves FragPost, FragVideoPlayer or FragPodcast hosts,
 * and the second serves only FragVideoPlayerTraining, leaving the other host fields null.
 */
package com.rallatia.liommadar.Main.Forum.Post;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragPodcast;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayer;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayerTraining;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;

import java.util.List;

public class AdapterComment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Forum_Item> itemList;
    boolean isSelf;
    int pID;
    List<avatar_list> avatar_lists;
    FragPost fragPost;
    FragVideoPlayer fragVideoPlayer;
    FragPodcast fragPodcast;

    public AdapterComment(List<Forum_Item> itemList, int pID, boolean isSelf, FragPost p, FragVideoPlayer videoPlayer, FragPodcast podcast, List<avatar_list> avatar_lists) {
        this.itemList = itemList;
        this.isSelf = isSelf;
        this.pID = pID;
        this.fragPost = p;
        this.fragVideoPlayer = videoPlayer;
        this.avatar_lists = avatar_lists;
        this.fragPodcast = podcast;
    }

    private FragVideoPlayerTraining fragVideoPlayerTraining;

    /**
     * Leaves fragPost, fragVideoPlayer and fragPodcast null, so rows bound through this
     * constructor fall through to the training-video branch in Rel_Item_Comment.OnStart.
     */
    public AdapterComment(List<Forum_Item> itemList, int pID, boolean isSelf, FragVideoPlayerTraining videoPlayer, List<avatar_list> avatar_lists) {
        this.itemList = itemList;
        this.isSelf = isSelf;
        this.pID = pID;
        this.avatar_lists = avatar_lists;
        this.fragVideoPlayerTraining = videoPlayer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Every row uses the same view type, so viewType is ignored and each holder wraps a
        // freshly inflated Rel_Item_Comment.
        return  new RecStoryViewHolder(new Rel_Item_Comment(parent.getContext()));
    }

    /**
     * Passes this adapter to the row so the host fragment can keep it through setAdapterComment,
     * and the current list size goes along as count.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ((Rel_Item_Comment) holder.itemView).OnStart(itemList.get(position), position, isSelf, itemList.size(), fragPost , fragVideoPlayer, fragPodcast, fragVideoPlayerTraining, this, avatar_lists);
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing.
        return itemList != null ? itemList.size() : 0;
    }

    public class RecStoryViewHolder extends RecyclerView.ViewHolder {
        Rel_Item_Comment VIEW;

        RecStoryViewHolder(Rel_Item_Comment rel_item_s_story) {
            super(rel_item_s_story);
            VIEW = rel_item_s_story;
        }
    }

    /**
     * Appends to the list passed to the constructor, so the caller's list grows too, and the
     * RecyclerView is first made visible if it was GONE. Example: with 3 items the new one lands
     * at index 3, notifyItemInserted(3) animates only that row, and the scroll targets position 4.
     */
    public void OnAddItem(Forum_Item forum_item, RecyclerView rvComment, boolean isReply) {
        if (rvComment.getVisibility() == View.GONE || rvComment.getVisibility() == View.GONE) {
                rvComment.setVisibility(View.VISIBLE);
        }
        itemList.add(forum_item);
        // Writes the reply flag onto the FragPost host, so this method expects the first
        // constructor with a non-null FragPost.
        fragPost.isReply = isReply;
        notifyItemInserted(itemList.size() - 1);
        rvComment.smoothScrollToPosition(itemList.size());
    }
}
