/*
 * A comment row view that also hosts the nested reply list for that comment. OnStart binds a
 * top-level comment: it picks the first non-null host among FragPost, FragVideoPlayer, FragPodcast
 * and FragVideoPlayerTraining, registers the adapter with it, hands the data to the inner
 * Rel_Item_CR and wires the load-more button, falling back to setCommentHobbies with no host.
 * getReplyList fetches replies through Presenter and, by category string, stores them on the
 * matching host and builds an AdapterReply through one of the onSetReplyRecycler methods.
 * OnStartReply binds the same view as a reply row. getReplyList reads the host fields that OnStart
 * sets, so OnStart must run first.
 */
package com.rallatia.liommadar.Main.Forum.Post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragPodcast;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayer;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayerTraining;
import com.rallatia.liommadar.Main.Forum.Dialog.Ads.RelAds;
import com.rallatia.liommadar.Main.Forum.Rel_Item_CR;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.Forum.reqReply;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;

import java.util.ArrayList;
import java.util.List;

public class Rel_Item_Comment extends RelativeLayout {
    Setting setting = new Setting();
    public List<Forum_Item> repliesListTemp = new ArrayList<>();
    public Rel_Item_Comment(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates rel_item_comment into this layout with attachToRoot true, so every findViewById
        // below searches that inflated tree.
        inflater.inflate(R.layout.rel_item_comment, this, true);
    }

    FragPost fragPost;
    AdapterReply adapterReply;
    View click;
    FragVideoPlayer fragVideoPlayer;
    FragPodcast fragPodcast;
    FragVideoPlayerTraining fragVideoPlayerTraining;

    /**
     * Runs on each bind from AdapterComment, so recycled rows are reset: each of the four host
     * branches hides the reply list and load-more row again. The hosts are checked in a fixed
     * order, so when more than one is non-null the first one wins.
     */
    public void OnStart(Forum_Item forum_item, int position, boolean isSelf, int count, FragPost f, FragVideoPlayer videoPlayer, FragPodcast podcast, FragVideoPlayerTraining videoPlayerTraining, AdapterComment adapter, List<avatar_list> avatar_lists) {
        fragPost = f;
        this.isSelf = isSelf;
        item = forum_item;
        fragVideoPlayer = videoPlayer;
        fragVideoPlayerTraining = videoPlayerTraining;
        fragPodcast = podcast;
        // Forum post host. This is the only branch that captures the linMoreReplies view into
        // click, which is why only the forum reply adapter gets a click target.
        if(fragPost != null){
            f.setAdapterComment(adapter);
            Rel_Item_CR relItemCr = findViewById(R.id.relCr);
            click = findViewById(R.id.linMoreReplies);
            relItemCr.setData(forum_item, false, position, count, f, this, avatar_lists);
            findViewById(R.id.rvReply).setVisibility(GONE);
            findViewById(R.id.reLoadMoreComment).setVisibility(GONE);

            // An item with ads gets a fresh RelAds in relAdV2, and removeAllViews first keeps a
            // recycled row from showing an earlier ad next to the new one. The else hides the slot
            // only when relAdV2 is found.
            if (forum_item.getAds() != null) {
                findViewById(R.id.relAdV2).setVisibility(VISIBLE);
                ((RelativeLayout) findViewById(R.id.relAdV2)).removeAllViews();
                ((RelativeLayout) findViewById(R.id.relAdV2)).addView(new RelAds(getContext(), forum_item.getAds(), "suggest_post", forum_item, false, position, count, f, this, avatar_lists));
            } else if (findViewById(R.id.relAdV2) != null)
                findViewById(R.id.relAdV2).setVisibility(GONE);

        }
        else if(fragVideoPlayer != null){
            fragVideoPlayer.setAdapterComment(adapter);
            Rel_Item_CR relItemCr = findViewById(R.id.relCr);
            // Gives the video host a reference to this row, and the nulls passed to setVideoData
            // put the host in the video player slot of the three host parameters.
            videoPlayer.setCR(this);
            relItemCr.setVideoData(forum_item, false, isSelf, position, count, videoPlayer, null, null, this, avatar_lists);
            findViewById(R.id.rvReply).setVisibility(GONE);
            findViewById(R.id.reLoadMoreComment).setVisibility(GONE);
        }
        else if(fragPodcast != null){
            fragPodcast.setAdapterComment(adapter);
            Rel_Item_CR relItemCr = findViewById(R.id.relCr);
            podcast.setCR(this);
            relItemCr.setVideoData(forum_item, false, isSelf, position, count, null, null, podcast, this, avatar_lists);
            findViewById(R.id.rvReply).setVisibility(GONE);
            findViewById(R.id.reLoadMoreComment).setVisibility(GONE);
        }
        else if(fragVideoPlayerTraining != null){
            fragVideoPlayerTraining.setAdapterComment(adapter);
            Rel_Item_CR relItemCr = findViewById(R.id.relCr);
            videoPlayerTraining.setCR(this);
            relItemCr.setVideoData(forum_item, false, isSelf, position, count, null, videoPlayerTraining, null, this, avatar_lists);
            findViewById(R.id.rvReply).setVisibility(GONE);
            findViewById(R.id.reLoadMoreComment).setVisibility(GONE);
        }
        else {
            ((Rel_Item_CR)findViewById(R.id.relCr)).setCommentHobbies(forum_item,false, position, count, this, avatar_lists);
        }

        // Installed in every branch, including the hobbies fallback. With a FragPost host it loads
        // more comments for the item's getIdP(), first saving that id to the singleton, while an
        // idP of 0 reuses the last saved id. Example: an item with idP 42 saves and requests 42,
        // and a later item with idP 0 also requests 42. Any other case calls the podcast passed to
        // OnStart.
        findViewById(R.id.reLoadMoreComment).setOnClickListener(v -> {
            if (fragPost != null) {
                fragPost.isMore = true;
                if(forum_item.getIdP() != 0)
                    forumSingleton.getGlobal().setIdP(forum_item.getIdP());
                fragPost.getCommentListMore(forum_item.getIdP() == 0 ? forumSingleton.getGlobal().getIdP() : forum_item.getIdP());
            } else {
                podcast.setCR(Rel_Item_Comment.this);
                podcast.isMore = true;
                podcast.getCommentListMore(forum_item.getIdP());
            }
            // Swaps the button for loading dots. The dots are hidden again when getReplyList
            // succeeds, and hideMoreLoading hides the whole load-more row.
            findViewById(R.id.loadingDotsCm).setVisibility(VISIBLE);
            findViewById(R.id.btnMore).setVisibility(INVISIBLE);
        });
    }

    public Forum_Item item;
    boolean isSelf;
    int lastPos = 0;

    /**
     * Requests the replies of comment pID through Presenter's "getReply" action with a
     * reqReply(pID, IDui) body. The result is routed by category: "forum", "video",
     * "videoTraining", and any other string goes to the podcast host, so category must be
     * non-null. A non-null loadingDots turns on this row's own loadingDots view, but it is the
     * passed view that gets hidden on success or error.
     */
    public void getReplyList(int pID, int IDui, View loadingDots, List<avatar_list> avatar_lists, String cID, String category) {
        if (loadingDots != null)
            findViewById(R.id.loadingDots).setVisibility(VISIBLE);

        findViewById(R.id.txtReadMore).setVisibility(GONE);
        Presenter.get_global().PostAction(new IView<DataModelResponse>() {
            @Override
            public void SendRequest() {
                // Re-enters this method with the same arguments.
                getReplyList(pID, IDui, loadingDots, avatar_lists, cID, category);
            }

            @Override
            public void OnSucceed(DataModelResponse response) {
                findViewById(R.id.loadingDotsCm).setVisibility(GONE);
                if (loadingDots != null)
                    loadingDots.setVisibility(GONE);
                findViewById(R.id.rvReply).setVisibility(VISIBLE);
                // The forum branch refills the singleton's replies list in place with clear then
                // addAll, and the adapter is built on that list, so the adapter and the singleton
                // share one list. The other branches bind response.getList() directly.
                if(category.equals("forum")){
                    forumSingleton.getGlobal().getRepliesList().clear();
                    forumSingleton.getGlobal().getRepliesList().addAll(response.getList());
                    fragPost.repliesList = response.getList();

                    onSetReplyRecycler(pID, avatar_lists);
                }
                else if(category.equals("video")) {
                    fragVideoPlayer.repliesList = response.getList();
                    onSetReplyRecyclerVideo(response, pID, IDui, avatar_lists);
                }
                else if(category.equals("videoTraining")) {
                    fragVideoPlayerTraining.repliesList = response.getList();
                    onSetReplyRecyclerVideoTraining(response, pID, IDui, avatar_lists);
                }
                else {
                    fragPodcast.repliesList = response.getList();
                    onSetReplyRecyclerPodcast(response, pID, IDui, avatar_lists);
                }
            }

            @Override
            public void OnError(String err, int ID) {
                // On failure the more-replies link is shown again so the load can be retried,
                // while txtReadMore, hidden above, stays hidden.
                if (loadingDots != null)
                loadingDots.setVisibility(GONE);
                findViewById(R.id.linMoreReplies).setVisibility(VISIBLE);
            }
        }, cID, "getReply", "", new reqReply(pID, IDui), DataModelResponse.class);
    }

    /**
     * Wraps the singleton's replies list, so later OnAddItem calls on this adapter also grow that
     * list. It then registers the adapter with FragPost and gives it the linMoreReplies view
     * captured in OnStart for onClickAgain.
     */
    public void onSetReplyRecycler(int pid, List<avatar_list> avatar_lists) {
        adapterReply = new AdapterReply(forumSingleton.getGlobal().getRepliesList(), pid, true, false, fragPost, null, null, avatar_lists);
        fragPost.setAdapterReply(adapterReply);
        adapterReply.view(click);
        Setting.SetRecyclerAdapter(findViewById(R.id.rvReply), adapterReply);
    }

    /**
     * Builds the reply adapter on the response list for the video host and registers it there. No
     * click target is set, so onClickAgain serves only the forum path.
     */
    public void onSetReplyRecyclerVideo(DataModelResponse response, int pid, int idForum, List<avatar_list> videoPlayer) {
        adapterReply = new AdapterReply(response.getList(), pid, true, false, null, fragVideoPlayer, null, videoPlayer);
        fragVideoPlayer.setAdapterReply(adapterReply);
        Setting.SetRecyclerAdapter(findViewById(R.id.rvReply), adapterReply);
    }

    public void onSetReplyRecyclerVideoTraining(DataModelResponse response, int pid, int idForum, List<avatar_list> videoPlayer) {
        // Uses AdapterReply's training constructor with a null FragPost.
        adapterReply = new AdapterReply(response.getList(), pid, true, false, null, fragVideoPlayerTraining, videoPlayer);
        fragVideoPlayerTraining.setAdapterReply(adapterReply);
        Setting.SetRecyclerAdapter(findViewById(R.id.rvReply), adapterReply);
    }

    public void onSetReplyRecyclerPodcast(DataModelResponse response, int pid, int idForum, List<avatar_list> avatar_lists) {
        adapterReply = new AdapterReply(response.getList(), pid, true, false, null, null, fragPodcast, avatar_lists);
        fragPodcast.setAdapterReply(adapterReply);
        Setting.SetRecyclerAdapter(findViewById(R.id.rvReply), adapterReply);
    }

    /**
     * Reply-mode bind called by AdapterReply. It follows the same host order as OnStart with the
     * reply flag set to true, but it registers no adapter and touches neither the ad slot nor the
     * load-more listener. When every host is null, only item is set.
     */
    public void OnStartReply(Forum_Item forum_item, int position, boolean isSelf, int count, FragPost f, FragVideoPlayer videoPlayer, FragPodcast podcast, FragVideoPlayerTraining videoPlayerTraining, List<avatar_list> avatar_lists) {
        item = forum_item;
        Rel_Item_CR relItemCr = findViewById(R.id.relCr);
        if (f != null)
            relItemCr.setData(forum_item, true, position, count, f, Rel_Item_Comment.this, avatar_lists);
        else if (videoPlayer != null)
            relItemCr.setVideoData(forum_item, true, isSelf, position, count, videoPlayer, null, null, Rel_Item_Comment.this, avatar_lists);
        else if (podcast != null)
            relItemCr.setVideoData(forum_item, true, isSelf, position, count, null, null, podcast, Rel_Item_Comment.this, avatar_lists);
        else if (videoPlayerTraining != null)
            relItemCr.setVideoData(forum_item, true, isSelf, position, count, null, videoPlayerTraining, null, Rel_Item_Comment.this, avatar_lists);
    }

    /**
     * Besides hiding the load-more row, sets the forum singleton's dontCheck flag to true, and
     * nothing here sets it back.
     */
    public void hideMoreLoading() {
        forumSingleton.getGlobal().setDontCheck(true);
        findViewById(R.id.reLoadMoreComment).setVisibility(GONE);
    }
}
