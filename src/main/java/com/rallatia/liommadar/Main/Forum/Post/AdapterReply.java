/*
 * Binds the replies under one comment to a nested RecyclerView, reusing Rel_Item_Comment rows but
 * binding them through OnStartReply so they render in reply mode. It forwards whichever host
 * fragments it was built with, and the row checks them in the order FragPost, video, podcast,
 * training. Through view() it can remember a view and later replay that view's click listener with
 * onClickAgain(). OnAddItem appends a new reply at the end and records the reply flag on the
 * FragPost host.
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

public class AdapterReply extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Forum_Item> itemList;
    boolean isReply;
    boolean isSelf;
    int pID;
    FragPost fragPost;
    FragVideoPlayer fragVideoPlayer;
    FragPodcast fragPodcast;
    List<avatar_list> avatar_lists;

    public AdapterReply(List<Forum_Item> itemList, int pID, boolean isReply, boolean isSelf, FragPost f, FragVideoPlayer videoPlayer, FragPodcast podcast, List<avatar_list> avatar_lists) {
        this.itemList = itemList;
        this.isReply = isReply;
        this.isSelf = isSelf;
        this.pID = pID;
        this.fragPost = f;
        this.fragPodcast = podcast;
        this.fragVideoPlayer = videoPlayer;
        this.avatar_lists = avatar_lists;
    }

    FragVideoPlayerTraining fragVideoPlayerTraining;

    /**
     * Training variant: fragVideoPlayer and fragPodcast stay null, and fragPost is whatever the
     * caller passes (Rel_Item_Comment passes null).
     */
    public AdapterReply(List<Forum_Item> itemList, int pID, boolean isReply, boolean isSelf, FragPost f, FragVideoPlayerTraining videoPlayer, List<avatar_list> avatar_lists) {
        this.itemList = itemList;
        this.isReply = isReply;
        this.isSelf = isSelf;
        this.pID = pID;
        this.fragPost = f;
        this.fragVideoPlayerTraining = videoPlayer;
        this.avatar_lists = avatar_lists;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return  new RecStoryViewHolder(new Rel_Item_Comment(parent.getContext()));
    }

    /**
     * Reply rows get no adapter reference, unlike comment rows bound by AdapterComment.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ((Rel_Item_Comment) holder.itemView).OnStartReply(itemList.get(position), position, isSelf, itemList.size(), fragPost , fragVideoPlayer, fragPodcast, fragVideoPlayerTraining, avatar_lists);
    }


    @Override
    public int getItemCount() {
        // Expects a non-null list, since neither constructor substitutes one.
        return itemList.size();
    }

    public class RecStoryViewHolder extends RecyclerView.ViewHolder {
        Rel_Item_Comment VIEW;

        RecStoryViewHolder(Rel_Item_Comment rel_item_s_story) {
            super(rel_item_s_story);
            VIEW = rel_item_s_story;
        }
    }

  /**
   * Set through view(); Rel_Item_Comment passes its linMoreReplies view only on the forum path.
   */
  View clickTarget;
    /**
     * Returns this so it can be chained after construction.
     */
    public AdapterReply view(View click) {
        clickTarget = click;
        return this;
    }

    /**
     * Same append flow as AdapterComment.OnAddItem: the nested list is shown if GONE, the item
     * goes to the end of the shared list, and the view scrolls toward it. Example: with 2 replies
     * the new one is inserted at index 2. The if/else only copies isReply onto the FragPost host,
     * so fragPost must be non-null.
     */
    public void OnAddItem(Forum_Item forum_item, RecyclerView rvComment, boolean isReply) {
        if (rvComment.getVisibility() == View.GONE || rvComment.getVisibility() == View.GONE) {
            rvComment.setVisibility(View.VISIBLE);
        }

        itemList.add(forum_item);
        if (isReply)
            fragPost.isReply = true;
        else
            fragPost.isReply = false;

        notifyItemInserted(itemList.size() - 1);
        rvComment.smoothScrollToPosition(itemList.size());
    }

    /**
     * Fires the stored view's click listener, so view() must have been called first, which only
     * the forum path in Rel_Item_Comment does.
     */
    public void onClickAgain() {
        clickTarget.callOnClick();
    }
}
