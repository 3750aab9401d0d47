/*
 * Runs the forum search screen: a query from the text field and one of three filters (hashtag,
 * post or user) is sent to the "forum"/"searchV2" endpoint through Presenter, one page at a time,
 * and each page is appended to this instance's lists and to the lists held in forumSingleton. The
 * singleton also keeps the search key, the page counter and the back-from-search and from-hashtag
 * flags, so reopening the screen after viewing a post can rebuild the list from cached results
 * without a request. Scrolling to the bottom clicks the load-more row, which calls Search(false)
 * for the next page; Search(true) clears everything and starts again at page 0. A first page may
 * also carry a super-search block that shows an image, plays a sound through one static
 * MediaPlayer and offers an action that opens a URL or a deep link.
 */
package com.rallatia.liommadar.Main.Forum.Search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.Recycler.AdapterForum;
import com.rallatia.liommadar.Main.Forum.ViewPager._FragForumClasses;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.requset.reqSearch;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.Forum.SearchUsers;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragForumSearch extends mFragment {
    /**
     * Root of the inflated layout. Every view lookup goes through it, so any method that touches
     * views needs onCreateView to have run first.
     */
    private View parent;
    /**
     * Replaced in onCreateView with the offline avatar list, which is handed to both kinds of
     * result rows.
     */
    List<avatar_list> avatar_lists = new ArrayList<>();
    Setting setting = new Setting();
    int finalPosition;
    _FragForumClasses fragForumClasses;
    FragForum fragForum;
    String searchText;
    AdapterForum adapterForum = new AdapterForum();
    /**
     * isFinish is set when a page comes back empty and stops scroll paging until a new search.
     * searchLoadMore marks the current request as a later page. isSuper means the super-search
     * panel is open, so back closes it first. isLoading stops the scroll listener from firing a
     * second page request while one is in flight.
     */
    boolean isFinish, searchLoadMore, isSuper, isLoading;
    /**
     * Index of the last item in the active list after a page is appended; used to work out where
     * to scroll.
     */
    int searchLastPos;
    RecyclerView recyclerView;
    /**
     * Accumulated post and hashtag results; both filters share this list, while user results go to
     * the list below.
     */
    List<Forum_Item> searchTempList = new ArrayList<>();
    List<SearchUsers> searchUsersList = new ArrayList<>();
    /**
     * Static, so every instance shares one player and only one clip can play at a time; null means
     * nothing is loaded.
     */
    private static MediaPlayer mediaPlayer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Stores the caller's forum references both here and in the singleton and returns this so it
     * can be chained at creation. The adapters fall back to the singleton copies when these fields
     * are null.
     */
    public FragForumSearch getData(int finalPosition, _FragForumClasses fragForumClasses, FragForum fragForum) {
        this.finalPosition = finalPosition;
        this.fragForumClasses = fragForumClasses;
        this.fragForum = fragForum;
        forumSingleton.getGlobal().setFragForum(fragForum);
        forumSingleton.getGlobal().setFragForumClasses(fragForumClasses);
        return this;
    }

    /**
     * One of "hashtag", "post" or "user"; it is sent with each request. "user" selects the user
     * list and RelUserSearch rows, while the other two values fill the post list shown by
     * AdapterForum.
     */
    String searchType = "hashtag";

    /**
     * Wires the field, the filters, the paging and the back button, then either restores cached
     * results or runs the saved search.
     */
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_search, container, false);
        avatar_lists = new OffLineData().ForumAvatars();
        // Tells shared forum state that the search screen is showing.
        forumSingleton.getGlobal().setInFragSearch(true);
        stylesBasedOnTheme();
        // Runs before the saved key is written into the field below, so on an empty field only the
        // filter highlight changes here.
        OnFilter(searchType);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        // On a fresh entry the shared results are cleared and the keyboard is forced open. When
        // returning from a post, the cached lists are kept for Search to rebuild from.
        if (!forumSingleton.getGlobal().isBackFromSearch()) {
            forumSingleton.getGlobal().getSearchList().clear();
            forumSingleton.getGlobal().getUserSearchList().clear();
            // Focus is requested in a posted runnable so it happens once the view is attached.
            parent.findViewById(R.id.edtSearch).post(() -> parent.findViewById(R.id.edtSearch).requestFocus());
            InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

        parent.findViewById(R.id.imgBachSuper).setOnClickListener(v -> mBackPressed());
        ((EditText) parent.findViewById(R.id.edtSearch)).setText(forumSingleton.getGlobal().getSearchKey());
        recyclerView = parent.findViewById(R.id.rvChat);
        ((EditText) parent.findViewById(R.id.edtSearch)).setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                parent.findViewById(R.id.relLeft3).callOnClick();
                return true;
            }
            return false;
        });
        boolean isDark = mLocalData.getDarkThemeStatus(getContext());
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btnMorePost), isDark ? R.color.colorWhite : R.color.DrakBlueThem);
        // Loads the next page only when the list can't scroll further down, has stopped moving, no
        // request is running and the end hasn't been reached. It shows the load-more row and
        // clicks it from code.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!recyclerView.canScrollVertically(1)
                        &&
                        newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && !isFinish) {
                    parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.reLoadMoreCommentPost).callOnClick();

                }
            }
        });
        // Marks the request as a later page and as loading, disables further clicks on the row,
        // starts its spinner and hides the more button before asking for the next page.
        parent.findViewById(R.id.reLoadMoreCommentPost).setOnClickListener(reLoadMoreCommentPost -> {
            searchLoadMore = true;
            isLoading = true;
            reLoadMoreCommentPost.setClickable(false);
            ((mProgress) parent.findViewById(R.id.mProgressComPost)).sendReq();
            parent.findViewById(R.id.btnMorePost).setVisibility(View.INVISIBLE);
            Search(false);
        });

        parent.findViewById(R.id.relLeft3).setOnClickListener(v -> {
            setting.HideKeyBoard();
            // Needs a length above 1: "a" shows the warning snackbar, while "ab" starts a new
            // search.
            if (((EditText) parent.findViewById(R.id.edtSearch)).getText().length() > 1) {
                Search(true);
                Metrix.newEvent("dewsm");
            } else {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم حداقل 1 حرف تایپ کن ⌨️", 2500);
            }
        });
        // searchType is set before OnFilter so the search that OnFilter may rerun uses the new
        // filter.
        parent.findViewById(R.id.PostsFilter).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            searchType = "post";
            OnFilter("post");
        });
        parent.findViewById(R.id.GirlsFilter).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            searchType = "user";
            OnFilter("user");
        });
        parent.findViewById(R.id.HashtagFilter).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            searchType = "hashtag";
            OnFilter("hashtag");
        });

        // Restores the saved key on entry. Without the hashtag flag it continues with
        // Search(false), which rebuilds from cache when returning from a post. When the entry came
        // from a hashtag, the flag is cleared and a fresh page-0 search runs.
        if (!forumSingleton.getGlobal().getSearchKey().equals("") && !forumSingleton.getGlobal().isFromHashTag()) {
            Search(false);
        } else if (!forumSingleton.getGlobal().getSearchKey().equals("") && forumSingleton.getGlobal().isFromHashTag()) {
            forumSingleton.getGlobal().setFromHashTag(false);
            Search(true);
        }

        return parent;
    }

    /**
     * The page counter in the singleton is the page index sent in reqSearch. A new search requests
     * page 0, each load more adds 1, and an empty page sets it to -1.
     */
    public void Search(boolean isNew) {
        searchText = forumSingleton.getGlobal().getSearchKey();
        if (isNew) {
            forumSingleton.getGlobal().setSearchCounter(0);
            isFinish = false;
            searchLoadMore = false;
            if (searchTempList.size() > 0)
                searchTempList.clear();
            if (searchUsersList.size() > 0)
                searchUsersList.clear();
            if (forumSingleton.getGlobal().getSearchList().size() > 0) {
                forumSingleton.getGlobal().getSearchList().clear();
                forumSingleton.getGlobal().getUserSearchList().clear();
            }
        } else {
            // While restoring from cache the counter stays put, because no request is sent.
            if (!forumSingleton.getGlobal().isBackFromSearch()) {
                forumSingleton.getGlobal().setSearchCounter(forumSingleton.getGlobal().getSearchCounter() + 1);
            }
        }
        // Any page after the first is treated as load-more, so results are appended and the
        // full-screen progress isn't shown.
        if (forumSingleton.getGlobal().getSearchCounter() > 0) {
            searchLoadMore = true;
        }
        setting.HideKeyBoard();
        if (!searchLoadMore && !forumSingleton.getGlobal().isBackFromSearch()) {
            ((mProgress) parent.findViewById(R.id.progressGSV)).sendReq(parent.findViewById(R.id.relContent));
        }
        // Cached path: the flag is cleared so the next call goes to the network, the adapter is
        // built over the singleton's search list, and the list scrolls to the stored post position
        // after 100 ms so the rows exist first. The local lists stay empty on this path.
        if (forumSingleton.getGlobal().isBackFromSearch()) {
            forumSingleton.getGlobal().setBackFromSearch(false);
            Log.i("Sizeeeeeeeee", "here3");
            adapterForum = new AdapterForum(forumSingleton.getGlobal().getSearchList(), searchType.equals("user") ? "user" : "all", 0, "post",
                    forumSingleton.getGlobal().getFragForumClasses(), avatar_lists, -1, forumSingleton.getGlobal().getFragForum(), false);
            setting.SetRecyclerAdapter(recyclerView, adapterForum);
            recyclerView.postDelayed(() -> recyclerView.scrollToPosition(forumSingleton.getGlobal().getPostPos()), 100);
        } else {
            // The typed text is saved as the shared key before the request so it survives leaving
            // the screen; the request itself reads the field and the counter as they are now.
            forumSingleton.getGlobal().setSearchKey(((EditText) parent.findViewById(R.id.edtSearch)).getText().toString());
            Presenter.get_global().PostAction(new IView<DataModelResponse>() {
                @Override
                public void SendRequest() {
                    if (!isNew) {
                        forumSingleton.getGlobal().setSearchCounter(forumSingleton.getGlobal().getSearchCounter() - 1);
                    }
                    Search(isNew);
                }

                @Override
                public void OnSucceed(DataModelResponse response) {
                    setting.HideKeyBoard();
                    ((mProgress) parent.findViewById(R.id.progressGSV)).onSucceed();
                    // Once the end has been reached, a late response only closes the load-more
                    // footer and its data is dropped.
                    if (isFinish) {
                        isLoading = false;
                        searchLoadMore = false;
                        ((mProgress) parent.findViewById(R.id.mProgressComPost)).onSucceed();
                        parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.GONE);
                        return;
                    }
                    if (searchLoadMore) {
                        isLoading = false;
                        searchLastPos = searchType.equals("user") ? searchUsersList.size() - 1 : searchTempList.size() - 1;
                        ((mProgress) parent.findViewById(R.id.mProgressComPost)).onSucceed();
                        parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.GONE);
                    }

                    MainActivity.getGlobal().isShowSerach = false;
                    // User results go only to the local user list. Post and hashtag results also
                    // go to the shared list, which feeds the cached rebuild.
                    if (searchType.equals("user")) {
                        searchUsersList.addAll(response.getUserList());
                    } else {
                        searchTempList.addAll(response.getList());
                        forumSingleton.getGlobal().getSearchList().addAll(response.getList());
                    }
                    // Users are copied into the shared user list whenever the response has them,
                    // whatever the filter.
                    if (response.getUserList() != null) {
                        forumSingleton.getGlobal().getUserSearchList().addAll(response.getUserList());
                    }
                    // For example, 10 items before plus a page of 10 gives 19.
                    searchLastPos = (searchType.equals("user") ? searchUsersList : searchTempList).size() - 1;
                    // The super-search panel is only filled from a first page, not from load-more
                    // pages.
                    if (response.getSuperSearch() != null && !searchLoadMore) {
                        isSuper = true;
                        parent.findViewById(R.id.relSuperSearch).setVisibility(View.VISIBLE);
                        if (!response.getSuperSearch().getPic().equals("")) {
                            // The image is loaded without disk caching, so it is fetched again on
                            // each display.
                            Glide.with(getContext()).load(response.getSuperSearch().getPic()).fitCenter().apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into((ImageView) parent.findViewById(R.id.imgSuperSearch));

                        }
                        if (!response.getSuperSearch().getMusic().equals("")) {
                            playAudio(getContext(), response.getSuperSearch().getMusic());
                        }
                        if (!response.getSuperSearch().getDescc().equals("")) {
                            parent.findViewById(R.id.txtSuperDesc).setVisibility(View.VISIBLE);
                            ((TextView) parent.findViewById(R.id.txtSuperDesc)).setText(response.getSuperSearch().getDescc());
                        } else {
                            parent.findViewById(R.id.txtSuperDesc).setVisibility(View.GONE);
                        }
                        // The action button shows only for an action string longer than two
                        // characters. Its colours go through Color.parseColor, which throws
                        // IllegalArgumentException on text it can't parse.
                        if (response.getSuperSearch().getAction() != null && response.getSuperSearch().getAction().length() > 2) {
                            setting.setTypeFace(parent.findViewById(R.id.txtSearchAction));
                            parent.findViewById(R.id.txtSearchAction).setVisibility(View.VISIBLE);
                            mAnimation.nabz(parent.findViewById(R.id.txtSearchAction), 1.1f, 1.1f, 1, 1, 0, 1000, true);
                            parent.findViewById(R.id.txtSearchAction).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(response.getSuperSearch().getActionBackColor()), Color.parseColor(response.getSuperSearch().getActionBackColor()), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
                            ((TextView) parent.findViewById(R.id.txtSearchAction)).setText(response.getSuperSearch().getActionText());
                            ((TextView) parent.findViewById(R.id.txtSearchAction)).setTextColor(Color.parseColor(response.getSuperSearch().getActionTextColor()));
                            // Tapping stops the audio. An action starting with "http" opens
                            // through ACTION_VIEW; anything else is handed to DeepLinks.
                            parent.findViewById(R.id.txtSearchAction).setOnClickListener(v -> {
                                killMediaPlayer();
                                mAnimation.PressClick(v);
                                if (response.getSuperSearch().getAction().startsWith("http")) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getSuperSearch().getAction()));
                                    MainActivity.getGlobal().startActivity(browserIntent);
                                } else {
                                    DeepLinks d = new DeepLinks(response.getSuperSearch().getAction());
                                    d.onStart();
                                }
                            });
                        } else {
                            parent.findViewById(R.id.txtSearchAction).setVisibility(View.GONE);
                        }
                    }

                    // An empty page ends paging: the empty panel shows only if nothing has been
                    // gathered yet, a warning snackbar appears and the counter is set to -1 before
                    // returning.
                    if (searchType.equals("user")) {
                        if (response.getUserList().isEmpty() || response.getUserList() == null || response.getUserList().size() == 0) {
                            isFinish = true;
                            if (searchUsersList.size() == 0) {
                                parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);

                            }
                            MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
                            forumSingleton.getGlobal().setSearchCounter(-1);
                            return;
                        } else {
                            parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (response.getList().isEmpty() || response.getList() == null || response.getList().size() == 0) {
                            isFinish = true;
                            if (searchTempList.size() == 0) {
                                parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
                            forumSingleton.getGlobal().setSearchCounter(-1);
                            return;
                        } else {
                            parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                    }


                    if (searchType.equals("user")) {
                        if (response.getUserList().isEmpty()) {
                            parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        } else {
                            parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
                            forumSingleton.getGlobal().setSearch(true);
                            // On page 0 a new CustomAdapter is built over searchUsersList with
                            // RelUserSearch rows. Later pages only announce the inserted range,
                            // since the adapter holds the same list. For example, 30 users after a
                            // page of 10 inserts from index 20, count 10.
                            if (forumSingleton.getGlobal().getSearchCounter() == 0) {
                                new CustomAdapter.RecyclerBuilder<>(getContext(), recyclerView, searchUsersList)
                                        .setView(() -> new RelUserSearch(getContext()))
                                        .setBind((position, model, binder, item, adapter) -> binder.Onstart(model.get(position), position, avatar_lists))
                                        .build();
                            } else {
                                recyclerView.getAdapter().notifyItemRangeInserted(searchUsersList.size() - response.getUserList().size(), response.getUserList().size());
                            }
                            // Scrolls back by one page from the last index: 29 - 10 = 19. Results
                            // below 1 fall back to 0.
                            recyclerView.scrollToPosition(searchLastPos - response.getUserList().size() >= 1 ? searchLastPos - response.getUserList().size() : 0);
                        }
                    } else {
                        if (response.getList().isEmpty()) {
                            parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        } else {
                            parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
                            forumSingleton.getGlobal().setSearch(true);
                            // Page 0 builds an AdapterForum over searchTempList, so later appends
                            // to that list reach the adapter. The forum references come from the
                            // fields, or from the singleton when the fields are null.
                            if (forumSingleton.getGlobal().getSearchCounter() == 0) {
                                Log.i("Sizeeeeeeeee", "here2");
                                adapterForum = new AdapterForum(searchTempList, !searchType.equals("user") ? "all" : "user", 2, "post",
                                        fragForumClasses == null ? forumSingleton.getGlobal().getFragForumClasses() : fragForumClasses, avatar_lists, -1,
                                        fragForum == null ? forumSingleton.getGlobal().getFragForum() : fragForum, false);
                                setting.SetRecyclerAdapter(recyclerView, adapterForum);

                            } else {
                                // The inserted range starts at the adapter's count minus the page
                                // size: 20 items after a page of 5 gives start 15, count 5.
                                adapterForum.notifyItemRangeInserted(adapterForum.getItemCount() - response.getList().size(), response.getList().size());
                            }
                            // Same scroll target as for users: with searchLastPos 19 and a page of
                            // 5, it scrolls to 14.
                            recyclerView.scrollToPosition(searchLastPos - response.getList().size());
                        }

                    }
                }

                @Override
                public void OnError(String error, int statusCode) {
                    if (statusCode == 0) {
                        MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.connectionError), 1500);
                    }
                    ((mProgress) parent.findViewById(R.id.progressGSV)).onSucceed();
                    if (searchLoadMore) {
                        isLoading = false;
                        ((mProgress) parent.findViewById(R.id.mProgressComPost)).onSucceed();
                        parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.GONE);
                    }
                }
            }, "forum", "searchV2", "", new reqSearch(((EditText) parent.findViewById(R.id.edtSearch)).getText().toString(), forumSingleton.getGlobal().getSearchCounter(), searchType), DataModelResponse.class);
        }
    }

    /**
     * Creates the shared player from the URI only when none exists. If creation returns null,
     * nothing plays. When a player already exists, that clip restarts and the key passed in is not
     * used. When playback finishes, the player is released.
     */
    public void playAudio(Context context, String key) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, Uri.parse(key));
            if (mediaPlayer == null) {
                return;
            }
        }
        mediaPlayer.setOnCompletionListener(mp -> killMediaPlayer());
        mediaPlayer.start();
    }

    /**
     * Resets and releases the player and nulls it so the next playAudio creates a new one. Any
     * exception is only printed.
     */
    public void killMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works in two stages: an open super-search panel is closed and its sound stopped first.
     * Otherwise the shared search state is reset, the counter is set to -1, the pending request is
     * cancelled and a new FragForum replaces this screen.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (isSuper) {
            isSuper = false;
            parent.findViewById(R.id.relSuperSearch).setVisibility(View.GONE);
            killMediaPlayer();
            return;
        }
        forumSingleton.getGlobal().setBackFromSearch(false);
        forumSingleton.getGlobal().setFromHashTag(false);
        forumSingleton.getGlobal().setSearchKey("");
        forumSingleton.getGlobal().setSearchCounter(-1);
        Presenter.get_global().cancelReq();
        MainActivity.getGlobal().FinishFragStartFrag(new FragForum());
    }

    /**
     * Sets the field and info text colours for dark or light mode.
     */
    void stylesBasedOnTheme() {


        ((EditText) parent.findViewById(R.id.edtSearch)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));
        ((TextView) parent.findViewById(R.id.txtInfo)).setTextColor(Color.parseColor(Setting.isDark() ? "#ffffff" : "#391922"));

    }

    /**
     * The chosen filter gets full alpha and the other two get 0.5; any type other than "hashtag"
     * or "user" highlights posts. When the field holds text, a fresh search runs with the current
     * searchType.
     */
    public void OnFilter(String type) {
        if (type.equals("hashtag")) {
            parent.findViewById(R.id.PostsFilter).setAlpha(0.5f);
            parent.findViewById(R.id.GirlsFilter).setAlpha(0.5f);
            parent.findViewById(R.id.HashtagFilter).setAlpha(1f);
        } else if (type.equals("user")) {
            parent.findViewById(R.id.PostsFilter).setAlpha(0.5f);
            parent.findViewById(R.id.GirlsFilter).setAlpha(1f);
            parent.findViewById(R.id.HashtagFilter).setAlpha(0.5f);
        } else {
            parent.findViewById(R.id.PostsFilter).setAlpha(1f);
            parent.findViewById(R.id.GirlsFilter).setAlpha(0.5f);
            parent.findViewById(R.id.HashtagFilter).setAlpha(0.5f);
        }
        if (((EditText) parent.findViewById(R.id.edtSearch)).getText().length() > 0) {
            Search(true);
        }
    }

}
