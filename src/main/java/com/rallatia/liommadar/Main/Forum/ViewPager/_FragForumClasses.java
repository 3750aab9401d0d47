/*
 * Shows one page of a forum view pager and loads the data for that page. The page index picks the
 * content: 0 is the user's dashboard (events, bookmarks or own posts), 1 is a category grid, 2 is
 * the hot list and 3 is the new list. onCreateView links the page to its parent FragForum and to
 * forumSingleton. checkData then does one of three things: it shows the list kept in
 * forumSingleton again, it runs token, category and property requests first, or it asks for the
 * page after a short delay. setRequest builds the action string through setActions and pages with
 * a counter shared through forumSingleton; a load-more appends to that shared list. With no
 * network, rows cached in local SQLite tables are shown instead, and the first page of each online
 * load refreshes that cache.
 */
package com.rallatia.liommadar.Main.Forum.ViewPager;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.ProfileForum.FragProfileTalar;
import com.rallatia.liommadar.Main.Forum.Recycler.AdapterForum;
import com.rallatia.liommadar.Main.Forum.Search.FragForumSearch;
import com.rallatia.liommadar.Main.Forum.SendPost.FragSendPost;
import com.rallatia.liommadar.Main.Forum.UserDataSingleton;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.ShowCase.ShowCase;
import com.rallatia.liommadar.Setting.ShowCase.ShowCaseFinishEvent;
import com.rallatia.liommadar.Setting.ShowCase.ShowCaseItem;
import com.rallatia.liommadar.Setting.SplitText;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.ReqResult;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.requset.LoginData.Properties;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Cat.CatList;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._OfflineData.OffLineData;
import com.getkeepsafe.taptargetview.TapTarget;
import com.google.android.material.imageview.ShapeableImageView;

import ir.metrix.Metrix;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Implements OnGlobalLayoutListener so that onGlobalLayout can size the pull-to-refresh trigger
 * once the layout height is known. The page's public fields are read and written by FragForum and
 * the screens it opens, such as search and compose.
 */
public class _FragForumClasses extends mFragment implements ViewTreeObserver.OnGlobalLayoutListener {
    View parent ;
    /**
     * Base pull distance in dp, converted to pixels with the screen density in onGlobalLayout.
     */
    private static int DEFAULT_REFRESH_TRIGGER_DISTANCE = 100;
    /**
     * Caps the trigger distance at this share of the parent height, so on a short view the pull
     * needed stays at 20 percent of the height.
     */
    private static float MAX_SWIPE_DISTANCE_FACTOR = .2f;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * position is the pager page (0 to 3) and chooses the request and adapter. counter is the page
     * number put into the action string. lastPos is the index of the last shared item before a
     * load-more appends to it.
     */
    public int position,counter,lastPos;
    public int section = 2 ;
    public FragForum fragForum;
    /**
     * isFirstTime is recomputed in checkData from whether any categories are cached globally.
     * isLoading stops the scroll listener from starting a second load-more while one is running.
     * isLoadMore tells the response handler whether to append or rebuild.
     */
    boolean isFirstTime = true ,isLoading,isLoadMore;
    /**
     * Set when a load-more returns no items; OnRefresh and the event filter buttons clear it
     * again.
     */
    public boolean isFinish;
    /**
     * Holds the hot-list filter segment used by other screens; setActions reads the shared copy in
     * forumSingleton, not this field.
     */
    public String innerAction = "" ;
    public boolean isSuper;
    RecyclerView recyclerView;
    /**
     * Shared helper instance used here for network checks, resize transitions and the tutorial
     * flow.
     */
    Setting setting = new Setting();
    public String action ;
    /**
     * Replaced in setStyle with the offline avatar set; every adapter and the numeric
     * profile-picture lookup read it, so setStyle must run before either.
     */
    List<avatar_list> avatar_lists = new ArrayList<>();
    int lastItemPosition = 0;
    /**
     * Dashboard sub-tab: 0 events, 1 bookmarks, any other value posts; 2 is the default. It
     * selects the dashboard action in setActions and the response list in setRequest.
     */
    public int innerPos = 2;
    /**
     * Filled from the local database for offline display and cleared before each refill or cache
     * rewrite.
     */
    List<Forum_Item> forum_items = new ArrayList<>();
    /**
     * Offline category rows, read from the local database when there is no network.
     */
    List<Forum_Item> category_item = new ArrayList<>();
    int date;
    /**
     * Page of the last request sent, or -1 until the first one. The response handler branches on
     * it, and it is passed to adapters and to the search screen.
     */
    int finalPosition = -1;
    AdapterForum adapterForum = new AdapterForum();
    /**
     * Marital-status text placed after the age in the profile header; it keeps its last value when
     * the server sends a status that none of the branches match.
     */
    String status = " مجردم" ;
    /**
     * Passed to DataBaseAccess.setUserProperties; its marital status and birthday are the
     * fallbacks when the dashboard response lacks them.
     */
    UserData userData = new UserData();
    /**
     * loadHandler and loadRunnable delay the first request in checkData; the old callback is
     * removed before a new post, so at most one delayed request stays pending.
     */
    Handler loadHandler ;
    Runnable loadRunnable;
    /**
     * Event filter segment of the dashboard event action; it is taken from the saved default
     * filter in setActions and set by the filter buttons.
     */
    String eventType= "all";

    /**
     * Starts from the default and is multiplied by the density before use.
     */
    private int refreshTriggerDistance = DEFAULT_REFRESH_TRIGGER_DISTANCE;
    /**
     * Adapter for the dashboard post and event tabs; setDashboardTab replaces it on each call.
     */
    AdapterForum eventAdapter = new AdapterForum();
    String userInfo = "";

    /**
     * Builder-style setter that returns this so it can be chained when the page is created. It
     * must run before onCreateView, because without fragForum that method replaces the screen with
     * a fresh FragForum.
     */
    public _FragForumClasses getPosition(int position, FragForum fragForum) {
        this.position = position;
        this.fragForum = fragForum ;

        return this;
    }
    /**
     * Sets the section, the saved item position and the dashboard sub-tab; innerPos then decides
     * which dashboard list setActions asks for.
     */
    public _FragForumClasses getSetction(int Position, int itemPosition, int innerPosition) {
        this.section = Position;
        this.lastItemPosition = itemPosition;
        this.innerPos = innerPosition;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the pager adds the returned view itself.
        parent = inflater.inflate(R.layout.frag_chat_classes, container, false);
        // With a live parent, the page registers itself and picks the hot sub-filter from the
        // shared hotPos: 0 gives "jiz", 1 gives "hot" and anything else gives "day". It shows the
        // matching indicator, hides the other two and shakes the one shown.
        if (fragForum != null && fragForum.getView() != null) {
            fragForum.setFragForumClasses(this);
            if (forumSingleton.getGlobal().getHotPos() == 0) {
                forumSingleton.getGlobal().setInnerAction("jiz");
                fragForum.getView().findViewById(R.id.imgIndicatorAll).setVisibility(View.VISIBLE);
                fragForum.getView().findViewById(R.id.imgIndicatorWeek).setVisibility(View.GONE);
                fragForum.getView().findViewById(R.id.imgIndicatorDay).setVisibility(View.GONE);
                // The animation is cleared when it ends, so the indicator does not stay in its
                // animated state.
                Setting.OnAnimationEnd(mAnimation.CustomViberation(fragForum.getView().findViewById(R.id.imgIndicatorAll), 70, 3),
                        () -> fragForum.getView().findViewById(R.id.imgIndicatorAll).clearAnimation());
            } else if (forumSingleton.getGlobal().getHotPos() == 1) {
                forumSingleton.getGlobal().setInnerAction("hot");
                fragForum.getView().findViewById(R.id.imgIndicatorWeek).setVisibility(View.VISIBLE);
                fragForum.getView().findViewById(R.id.imgIndicatorAll).setVisibility(View.GONE);
                fragForum.getView().findViewById(R.id.imgIndicatorDay).setVisibility(View.GONE);
                Setting.OnAnimationEnd(mAnimation.CustomViberation(fragForum.getView().findViewById(R.id.imgIndicatorWeek), 70, 3),
                        () -> fragForum.getView().findViewById(R.id.imgIndicatorWeek).clearAnimation());
            } else {
                forumSingleton.getGlobal().setInnerAction("day");
                fragForum.getView().findViewById(R.id.imgIndicatorDay).setVisibility(View.VISIBLE);
                fragForum.getView().findViewById(R.id.imgIndicatorAll).setVisibility(View.GONE);
                fragForum.getView().findViewById(R.id.imgIndicatorWeek).setVisibility(View.GONE);
                Setting.OnAnimationEnd(mAnimation.CustomViberation(fragForum.getView().findViewById(R.id.imgIndicatorDay), 70, 3),
                        () -> fragForum.getView().findViewById(R.id.imgIndicatorDay).clearAnimation());
            }
            // Both are stored in the singleton so other forum screens can reach the parent and
            // this page.
            forumSingleton.getGlobal().setFragForum(fragForum);
            forumSingleton.getGlobal().setFragForumClasses(this);
        }else{
            // Without a parent view, most of this page's UI calls have nothing to work on, so the
            // whole forum screen is started again.
            MainActivity.getGlobal().FinishFragStartFrag(new FragForum());
        }
        UserDataSingleton.getGlobal().getUserDataModels().clear();
        // Takes the shared page counter, so a page that is created again keeps paging from where
        // the shared list stopped.
        counter=  forumSingleton.getGlobal().getCounter() ;
        // Order matters: initValues finds recyclerView and the refresh layout used by checkData
        // and setRequest, and setStyle loads avatar_lists before any adapter is built.
        initValues();
        setStyle();
        checkData();
        if(fragForum != null && fragForum.getView() != null) {
            // The search screen receives the last requested page and both fragments so it can come
            // back to the same list.
            fragForum.getView().findViewById(R.id.relLeft3).setOnClickListener((v) -> {
                MainActivity.getGlobal().FinishFragStartFrag(new FragForumSearch().getData(finalPosition, this,fragForum));
            });
        }
        // One listener does two jobs. It starts a load-more when the list stops at its bottom, and
        // on the dashboard it shows or hides the profile header depending on whether the list
        // rests at its top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) being false means no further downward scroll is possible;
                // the idle check waits until the fling has finished.
                if (!recyclerView.canScrollVertically(1)
                        && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // The category page (1) has no paging, and isLoading blocks a repeat while a
                    // request is running. callOnClick runs the same handler as tapping the
                    // load-more row.
                    if(!isLoading && position != 1) {
                        parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.VISIBLE);
                        parent.findViewById(R.id.reLoadMoreCommentPost).callOnClick();
                    }
                    //you have reached to the bottom of your recycler view
                }
                // Dashboard only. Each change of header visibility runs a resize transition; the
                // visibility checks make sure the transition runs only when the state actually
                // changes.
                if (position == 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (IsRecyclerViewAtTop(recyclerView)) {
                        if (fragForum.getView().findViewById(R.id.relProfile).getVisibility() == View.GONE) {
                            fragForum.getView().findViewById(R.id.relProfile).setVisibility(View.VISIBLE);
                            setting.TransitionResize(fragForum.getView().findViewById(R.id.relChatItem));
                        }
                    } else {
                        if (fragForum.getView().findViewById(R.id.relProfile).getVisibility() == View.VISIBLE) {
                            fragForum.getView().findViewById(R.id.relProfile).setVisibility(View.GONE);
                            setting.TransitionResize(fragForum.getView().findViewById(R.id.relChatItem));
                        }
                    }

                }
            }
        });

        return parent;
    }

    /**
     * Looks up the views, sets the fade overlays and wires the pull-to-refresh, load-more and
     * compose actions.
     */
    private void initValues() {
        recyclerView = parent.findViewById(R.id.rvChat);

        // Kept hidden until data arrives; setDashboardTab and the cached-list path in checkData
        // make it visible.
        recyclerView.setVisibility(View.GONE);
        // Top and bottom fades use a dark or light colour depending on the theme setting.
        parent.findViewById(R.id.imgFadeTop).setBackground(Setting.isDark() ? Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#334689"), android.R.color.transparent,0) : Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#FFF9F9"), android.R.color.transparent,0));
        parent.findViewById(R.id.imgFadeBot).setBackground(Setting.isDark() ? Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#334689"), android.R.color.transparent,0) : Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#FFF9F9"), android.R.color.transparent,0));

        swipeRefreshLayout = parent.findViewById(R.id.refreshLaout);

        // A pull resets paging through OnRefresh and does not append.
        swipeRefreshLayout.setOnRefreshListener(() -> {
                    OnRefresh() ;
                }
        );
        // Load-more tap: the flags are set before the request and the row is made unclickable.
        // Success or a general error makes it clickable again, and setRequest raises the counter
        // because isLoadMore is true.
        parent.findViewById(R.id.reLoadMoreCommentPost).setOnClickListener((v) -> {
            isLoadMore = true ;
            isLoading = true ;
            v.setClickable(false);
            ((mProgress) parent.findViewById(R.id.mProgressComPost)).sendReq();
            parent.findViewById(R.id.btnMorePost).setVisibility(View.INVISIBLE);
            setRequest(position,true);
        });

        (parent.findViewById(R.id.btnCompose)).setOnClickListener((v)-> {
            mAnimation.PressClick(v);
            // The compose screen gets the shared page index, which setActions keeps up to date.
            MainActivity.getGlobal().FinishFragStartFrag(FragSendPost.getInstance(forumSingleton.getGlobal().getvPosition()));
        });
    }

    /**
     * Counts an empty list as being at the top. Otherwise it compares the top edge of the first
     * attached child with 0, so a list scrolled by even one pixel counts as not at the top.
     */
    private boolean IsRecyclerViewAtTop(RecyclerView recyclerView) {
        boolean isAtTop = false;
        int childCount = recyclerView.getChildCount();
        if (childCount == 0) {
            isAtTop = true;
        } else if (recyclerView.getChildAt(0).getTop() == 0) {
            isAtTop = true;
        }
        return isAtTop;
    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public void checkData() {
        // Three cases: online with no stored token, online with a token, and offline with cached
        // rows.
        if (setting.isNetworkConnect()) {
            if (fragForum != null && fragForum.getView() != null) {
                fragForum.getView().findViewById(R.id.imgNoWifi).setVisibility(View.GONE);
                fragForum.getView().findViewById(R.id.imgNoWifi).clearAnimation();
            }
            // An empty stored token first creates a user through "users/new" and stores the
            // returned token. After that it continues like the token case: it loads categories
            // when none are cached, otherwise it requests the page.
            if (mLocalData.getToken(getContext()).equals("")) {
                new RequestManager(getContext()).onGetData("users", "new", new ReqResult() {
                    @Override
                    public void onSucceed(DataModelResponse dataModel) {
                        mLocalData.SetToken(getContext(),dataModel.getData().getToken());
                        parent.findViewById(R.id.refreshLaout).setVisibility(View.VISIBLE);
                        // An empty global category list is taken to mean a first start, so the
                        // chain getCatList, then getProperties, then setRequest runs.
                        isFirstTime = nValue.getGlobal().getCat_items().size() == 0 ;
                        if(isFirstTime){
                            // The network is checked again when the token reply arrives; if it has
                            // dropped, setRequest shows the connection message itself.
                            if (setting.isNetworkConnect()) {
                                getCatList();
                            }else{
                                setRequest(position,false);
                            }
                        }else{
                            setRequest(position,false);
                        }
                    }

                    @Override
                    public void onError() {
                        // The refresh layout is shown even on failure, so the user can pull to try
                        // again.
                        parent.findViewById(R.id.refreshLaout).setVisibility(View.VISIBLE);
                        NetworkFailed();
                    }

                    @Override
                    public void onError(int error) {

                    }
                });
            } else {
                parent.findViewById(R.id.refreshLaout).setVisibility(View.VISIBLE);
                // Same first-start test as after the token request; an existing token skips
                // straight to it.
                isFirstTime = nValue.getGlobal().getCat_items().size() == 0 ;
                if(isFirstTime){
                if (setting.isNetworkConnect()) {
                    if(nValue.getGlobal().getCat_items().size() == 0){
                            getCatList();
                    }
                }else{
                    // First start with the network lost between the two checks: the connection
                    // message box is shown.
                    NetworkFailed();
                }
                }else{
                    // Returning to a hot or new list (shared vPosition above 1) from anywhere but
                    // search, with a saved scroll position or as admin, reuses the list kept in
                    // forumSingleton. It shows it again, scrolled back to the saved position,
                    // instead of fetching again.
                    if ((forumSingleton.getGlobal().getPosition() != 0 && forumSingleton.getGlobal().getvPosition() > 1 && !forumSingleton.getGlobal().isInFragSearch())
                    || (forumSingleton.getGlobal().isAdmin() && forumSingleton.getGlobal().getvPosition() > 1 && !forumSingleton.getGlobal().isInFragSearch())){

                            // Page 2 is the hot list, so its category bar is shown again along
                            // with the reused list.
                            if(forumSingleton.getGlobal().getvPosition() == 2 ){
                                if(fragForum != null && fragForum.getView() != null){
                                    fragForum.getView().findViewById(R.id.relHotCat).setVisibility(View.VISIBLE);
                                }
                            }
                        // The adapter wraps the shared list itself, so later appends to that list
                        // become visible through notifyItemRangeInserted.
                        adapterForum = new AdapterForum(forumSingleton.getGlobal().getList(),
                                "all",finalPosition, "post",this,avatar_lists,-1,fragForum,false);
                        Setting.SetRecyclerAdapter(recyclerView,adapterForum);
                        // Restores the position saved in the singleton before the page was left.
                        recyclerView.scrollToPosition(forumSingleton.getGlobal().getPosition());
                        recyclerView.setVisibility(View.VISIBLE);
                        // A reused list with no items shows the info panel with only the retry
                        // button, and that button runs a full refresh.
                        if(forumSingleton.getGlobal().getList().size() == 0){
                            parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.txtInfo).setVisibility(View.GONE);
                            parent.findViewById(R.id.BtnInfo).setVisibility(View.VISIBLE);
                            parent.findViewById(R.id.BtnInfo).setOnClickListener((v)-> {
                                mAnimation.PressClick(v);
                                OnRefresh();
                                    }
                            );
                        }
                    }else{
                    // Clears the admin flag so the reuse condition above no longer holds for
                    // admins until the flag is set again.
                    forumSingleton.getGlobal().setAdmin(false);
                        // Debounce: the pending runnable is removed through the handler that
                        // posted it. The runnable is created once and reused, and the request goes
                        // out 900 ms later, so two calls 300 ms apart produce one request 900 ms
                        // after the second.
                        if(loadHandler!= null){
                            loadHandler.removeCallbacks(loadRunnable);
                        }
                        loadHandler = new Handler(Looper.getMainLooper());
                        if(loadRunnable == null) {
                            loadRunnable = () -> {
                                setRequest(position, false);
                            };
                        }
                        loadHandler.postDelayed(loadRunnable,900);
                }
                }
            }
        } else {
            // Offline case: the no-wifi icon fades repeatedly and cached rows are shown for the
            // current page.
            if (fragForum != null && fragForum.getView() != null) {
                fragForum.getView().findViewById(R.id.imgNoWifi).setVisibility(View.VISIBLE);
                mAnimation.myFadeOutRepeat2(fragForum.getView().findViewById(R.id.imgNoWifi), 0, 1000);
            }
            parent.findViewById(R.id.refreshLaout).setVisibility(View.VISIBLE);
            forum_items.clear();
            // Maps the page to its cache tag: 0 is "myPost", 2 is "hot" and 3 is "new". Page 1
            // keeps an empty tag and uses the category rows instead.
            String tempPos = "";
            switch (position){
                case 0 :
                    tempPos = "myPost";
                    break;
                case 2 :
                    tempPos = "hot";
                    break;
                case 3 :
                    tempPos = "new";
                    break;
            }
            // The cleared lists are handed to DataBaseAccess with the tag and are then used as
            // adapter data below.
            new DataBaseAccess().setForum(getContext(), forum_items ,tempPos);
            new DataBaseAccess().setCategory(getContext(), category_item );
            if (fragForum != null && fragForum.getView() != null) {
                ((TextView) fragForum.getView().findViewById(R.id.txtUserName)).setText(mLocalData.getName(getContext()));
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            if (position ==3 || position == 2){
                if (position == 3) {
                    // Rows for the new list are shown in reverse of the order in which the cache
                    // returns them: stored rows 0 to 9 show as 9 to 0.
                    Collections.reverse(forum_items);
                }
                recyclerView.setAdapter(new AdapterForum(forum_items,"all",finalPosition
                ,"post",this,avatar_lists,-1,fragForum,false));
            }
            // On the dashboard, only the own-posts tab (innerPos 2) has cached rows; the event and
            // bookmark tabs are not cached.
            if (position == 0 && innerPos == 2){
                Setting.SetRecyclerAdapter(recyclerView,new AdapterForum(forum_items,"post",0
                        ,"post",this,avatar_lists,2,fragForum,false));
            }

            if (position == 1){
                // With no cached categories there is nothing to show, so the connection message
                // box appears; otherwise the rows fill a two-column grid.
                if(category_item.size() == 0){
                    NetworkFailed();
                }else {
                    Setting.SetGridRecyclerAdapter(recyclerView, new AdapterForum(category_item, "cat", finalPosition
                            , "cat", this, avatar_lists, -1, fragForum, false), 2);
                }
            }
        }
    }

    //    **************
//    TIS PART CALL ALL REQUEST
//    **************
public  void setRequest(int position,boolean isLoadMore) {
        // Shows the top bar of the parent before each request.
        if(fragForum != null && fragForum.getView() != null)
        fragForum.getView().findViewById(R.id.constTop).setVisibility(View.VISIBLE);
    // Stored on the field because the response callbacks read _FragForumClasses.this.isLoadMore,
    // not this parameter.
    this.isLoadMore = isLoadMore ;
    if (isLoadMore) {
        // The counter goes up before setActions so that the action carries the next page: a
        // counter of 2 becomes 3 and the hot action becomes "getList/hot/3". The shared counter is
        // updated too because setActions reads that copy.
        counter = counter + 1;
        isLoading = true ;
        forumSingleton.getGlobal().setCounter(counter);
    }
    // Must come before the request: it builds the action and, for a fresh load or a return from
    // search, empties the shared list and resets the shared counter.
    setActions();
        if (setting.isNetworkConnect()) {
        // The full-page progress is used only for a fresh load; a load-more uses the small
        // progress on its row.
        if (!this.isLoadMore){
            ((mProgress) parent.findViewById(R.id.progressGSV)).sendReq(recyclerView);
        }
        // Recorded so the response handler branches on the page that sent the request, even if
        // position changes meanwhile.
        finalPosition = position;
            if (fragForum != null && fragForum.getView() != null) {
            // The hot filter tabs are disabled while the request runs and re-enabled in every
            // callback; the search button is hidden until a hot or new list arrives.
            fragForum.getView().findViewById(R.id.relAllList).setClickable(false);
            fragForum.getView().findViewById(R.id.relWeekList).setClickable(false);
            fragForum.getView().findViewById(R.id.relDayList).setClickable(false);
            fragForum.getView().findViewById(R.id.relLeft3).setVisibility(View.GONE);
        }
        new RequestManager(getContext()).onGetData("forum", action, new ReqResult() {
            @Override
            public void onSucceed(DataModelResponse dataModel) {
                if (fragForum != null && fragForum.getView() != null) {
                    fragForum.getView().findViewById(R.id.relAllList).setClickable(true);
                    fragForum.getView().findViewById(R.id.relWeekList).setClickable(true);
                    fragForum.getView().findViewById(R.id.relDayList).setClickable(true);
                }

                // Global flags come from the response; 0 maps to false and any other number to
                // true.
                forumSingleton.getGlobal().setPollActive(dataModel.getPollActive());
                nValue.getGlobal().setAnonymousActive(dataModel.getAnonymousActive() == 0 ? false : true);
                nValue.getGlobal().setSignup(dataModel.getSignup() == 0 ? false : true);
                if (fragForum != null && fragForum.getView() != null) {
                    fragForum.onControllClicks(true);
                }
                // The request has finished: load-more becomes possible again and its row is
                // hidden.
                isLoading = false ;
                parent.findViewById(R.id.reLoadMoreCommentPost).setClickable(true);
                ((mProgress) parent.findViewById(R.id.mProgressComPost)).onSucceed();
                parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.GONE);
                if (fragForum != null && fragForum.getView() != null) {
                     fragForum.getView().findViewById(R.id.imgNoWifi).setVisibility(View.GONE);
                     fragForum.getView().findViewById(R.id.imgNoWifi).clearAnimation();
                    // A positive event count shows the notification dots on the parent.
                    if(dataModel.getcEvent()  > 0){
                        fragForum.getView().findViewById(R.id.dashNotif).setVisibility(View.VISIBLE);
                        fragForum.getView().findViewById(R.id.dashNotifTop).setVisibility(View.VISIBLE);
                    }else{
                        fragForum.getView().findViewById(R.id.dashNotif).setVisibility(View.GONE);
                        fragForum.getView().findViewById(R.id.dashNotifTop).setVisibility(View.GONE);
                    }
                }
                // For a load-more, lastPos marks the end of the shared list before the append.
                // With 20 items, lastPos is 19; after 10 new items, the insert range is 20 to 29.
                if(_FragForumClasses.this.isLoadMore){
                    lastPos = forumSingleton.getGlobal().getList().size() - 1 ;
                    if (position == 0) {
                        if(fragForum != null && fragForum.getView() != null) {
                            fragForum.relHotCats.setVisibility(View.GONE);
                        }
                        // On the dashboard, each sub-tab checks its own list in the response. An
                        // empty one marks the end, shows a warning and returns before any adapter
                        // change, so the list on screen stays as it was.
                        switch (innerPos) {
                            case 0:
                                if (dataModel.getListEvent().isEmpty() || dataModel.getListEvent() == null || dataModel.getListEvent().size() == 0) {
                                    isFinish = true;
                                    MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
                                    swipeRefreshLayout.setRefreshing(false);
                                    return;
                                }
                                break;
                            case 1:
                                if (dataModel.getListBookmark().isEmpty() || dataModel.getListBookmark() == null || dataModel.getListBookmark().size() == 0) {
                                    isFinish = true;
                                    MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
                                    swipeRefreshLayout.setRefreshing(false);
                                    return;
                                }
                                break;
                            case 2:
                                if (dataModel.getListPost().isEmpty() || dataModel.getListPost() == null || dataModel.getListPost().size() == 0) {
                                    isFinish = true;
                                    MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
                                    swipeRefreshLayout.setRefreshing(false);
                                    return;
                                }
                                break;
                        }
                    } else if (dataModel.getList().isEmpty() || dataModel.getList() == null || dataModel.getList().size() == 0) {
                        isFinish = true;
                        MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    // Once the end has been reached, later load-mores stop here with the same
                    // warning.
                    if (isFinish) {
                        MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                }
                if(fragForum != null && fragForum.getView() != null) {
                    fragForum.enableDisableBtns(1);
                    fragForum.relHotCats.setVisibility(View.GONE);
                }

                // From here the request succeeded with data or was a fresh load, so both progress
                // indicators are stopped.
                swipeRefreshLayout.setRefreshing(false);
                ((mProgress) parent.findViewById(R.id.progressGSV)).onSucceed();
                // Hot (2) and new (3) lists share one path; only the hot list shows its category
                // bar.
                if (finalPosition == 2 || finalPosition == 3) {
                    if(fragForum != null && fragForum.getView() != null){
                        fragForum.getView().findViewById(R.id.relLeft3).setVisibility(View.VISIBLE);
                    }
                    if (finalPosition == 2) {
                        fragForum.relHotCats.setVisibility(View.VISIBLE);
                    } else {
                        fragForum.relHotCats.clearAnimation();
                        fragForum.relHotCats.setVisibility(View.GONE);
                    }

                    if(fragForum != null && fragForum.getView() != null) {
                        // The first-time tutorial is started only while the parent view exists;
                        // CheckHelp itself makes sure it runs once.
                        CheckHelp() ;
                    }

                    // An empty response shows the info panel and hides the list.
                    if (dataModel.getList().isEmpty()) {
                        parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
                    }
                    // A shared counter of 0 means page one: the shared list is emptied before the
                    // new items are added, so a fresh load never stacks on old data.
                    if(forumSingleton.getGlobal().getCounter() == 0){
                        forumSingleton.getGlobal().getList().clear();
                    }
                    forumSingleton.getGlobal().getList().addAll(dataModel.getList());
                    if(forumSingleton.getGlobal().getCounter() == 0){
                        // Page one also replaces the offline cache for this list. Old rows with
                        // the tag are deleted and up to the first ten items (indices 0 to 9) are
                        // saved; page 3 uses the "new" tag and page 2 uses "hot".
                        forum_items.clear();
                        deleteTbl(position ==3 ? "new" : "hot");
                        for (int i = 0; i < forumSingleton.getGlobal().getList().size() && i <= 9 ; i++) {
                            saveForum(forumSingleton.getGlobal().getList().get(i), position ==3 ? "new" : "hot");
                        }
                        // A fresh adapter is built on page one. Later pages only report the
                        // inserted range, so the current scroll state is kept.
                        adapterForum = new AdapterForum(forumSingleton.getGlobal().getList(),
                                "all",finalPosition, "post",_FragForumClasses.this,avatar_lists,-1,fragForum,false);
                        Setting.SetRecyclerAdapter(recyclerView,adapterForum);
                    }else{
                        adapterForum.notifyItemRangeInserted(lastPos + 1 , forumSingleton.getGlobal().getList().size() - (lastPos + 1));
                    }
                    // The super-search result is shown only on a fresh load, not on every appended
                    // page.
                    if(dataModel.getSuperSearch() != null && !_FragForumClasses.this.isLoadMore) {
                        if (fragForum != null) {
                            fragForum.showSuper(dataModel.getSuperSearch());
                        }
                    }
                    if(_FragForumClasses.this.isLoadMore){
                        // Jumps to the first newly appended item, one past the old end.
                        recyclerView.scrollToPosition(lastPos + 1);
                    }
                }

                // Category page: the cached categories are replaced with the response, the saved
                // list position is reset to 0 and a two-column grid is built.
                if (finalPosition == 1) {
                    if(fragForum != null && fragForum.getView() != null) {
                        fragForum.getView().findViewById(R.id.relLeft3).setVisibility(View.GONE);
                    }
                    category_item.clear();
                    deleteTblCategory();
                    for (int i = 0; i < dataModel.getList().size(); i++) {
                        saveCategory(dataModel.getList().get(i));

                    }
                    forumSingleton.getGlobal().setPosition(0);
                    Setting.SetGridRecyclerAdapter(recyclerView, new AdapterForum(dataModel.getList(),
                            "cat", finalPosition, "cat", _FragForumClasses.this, avatar_lists, -1, fragForum , false), 2);

                }
                if (finalPosition == 0) {
                    // An empty user name on the parent means the profile header has not been
                    // filled yet, so the dashboard profile is fetched first and the tab is drawn
                    // afterwards; otherwise the tab is drawn at once.
                    boolean hasUsetData = fragForum != null && fragForum.getView() != null
                            && ((TextView) fragForum.getView().findViewById(R.id.txtUserName)).getText().length() > 0;
                    if(fragForum != null && fragForum.getView() != null) {
                        fragForum.getView().findViewById(R.id.relLeft3).setVisibility(View.GONE);
                    }
                    // The sub-list for the current dashboard tab is appended to the shared list;
                    // setDashboardTab decides whether the adapter shows that list or the response
                    // list.
                    if(innerPos == 2) {
                        forumSingleton.getGlobal().getList().addAll(dataModel.getListPost());
                    }
                    else if(innerPos == 1) {
                        forumSingleton.getGlobal().getList().addAll(dataModel.getListBookmark());
                    }
                    else if(innerPos == 0) {
                        forumSingleton.getGlobal().getList().addAll(dataModel.getListEvent());
                    }
                    if (!hasUsetData) {
                        getDashboardData(dataModel);
                    } else {
                        setDashboardTab(innerPos,dataModel);
                    }

                }

            }

            @Override
            public void onError() {
                // General error: the tabs are unlocked, and for a load-more the counter goes back
                // down, so the next attempt asks for the same page again (3 back to 2).
                if (fragForum != null && fragForum.getView() != null && fragForum.viewPager != null) {
                    fragForum.getView().findViewById(R.id.relAllList).setClickable(true);
                    fragForum.getView().findViewById(R.id.relWeekList).setClickable(true);
                    fragForum.getView().findViewById(R.id.relDayList).setClickable(true);
                }
                if(_FragForumClasses.this.isLoadMore){
                    isLoading = false ;
                    parent.findViewById(R.id.reLoadMoreCommentPost).setClickable(true);
                    ((mProgress) parent.findViewById(R.id.mProgressComPost)).onSucceed();
                    counter =  counter - 1 ;
                    forumSingleton.getGlobal().setCounter(counter);
                }
                swipeRefreshLayout.setRefreshing(false);
                ((mProgress) parent.findViewById(R.id.progressGSV)).onSucceed();
            }

            @Override
            public void onError(int error) {
                // Coded error: only the hot filter tabs are unlocked.
                if (fragForum != null && fragForum.getView() != null && fragForum.viewPager != null) {
                    fragForum.getView().findViewById(R.id.relAllList).setClickable(true);
                    fragForum.getView().findViewById(R.id.relWeekList).setClickable(true);
                    fragForum.getView().findViewById(R.id.relDayList).setClickable(true);
                }
            }
        });
    }else {
            // No network at request time: the refresh spinner stops and the connection message box
            // is shown.
            swipeRefreshLayout.setRefreshing(false);
            NetworkFailed();
        }
}

    /**
     * Fetches the profile shown above the dashboard, fills the parent's header views and then
     * draws the tab with the earlier list response passed in, not with this profile response.
     */
    public void getDashboardData(DataModelResponse dataModelResponse) {
        new RequestManager(getContext()).onGetData("forum", "dashboard_dataV2", new ReqResult() {
            @Override
            public void onSucceed(DataModelResponse dataModel) {
                // Passes userData to DataBaseAccess; its marital status and birthday serve as
                // fallbacks below.
                new DataBaseAccess().setUserProperties(MainActivity.getGlobal(), userData);
                if (fragForum != null && fragForum.getView() != null) {
                    fragForum.getView().findViewById(R.id.txtUserName).setVisibility(View.VISIBLE);
                    // The server's "single" and "married" values pick the status text. With no
                    // server value, userData is used, where any value other than "single" counts
                    // as married. If both are missing, the single text is used.
                    if (dataModel.getUserInfo().getMarital_status() != null) {
                        if (dataModel.getUserInfo().getMarital_status().equals("single")) {
                            status = " مجردم \uD83D\uDC78\uD83C\uDFFC";
                        } else if (dataModel.getUserInfo().getMarital_status().equals("married")) {
                            status = " متعهدم \uD83D\uDC6B";
                        }
                    } else {
                        if (userData.getMarital_status() != null) {
                            if (userData.getMarital_status().equals("single")) {
                                status = " مجردم \uD83D\uDC78\uD83C\uDFFC";
                            } else {
                                status = " متعهدم \uD83D\uDC6B";
                            }
                        } else {
                            status = " مجردم \uD83D\uDC78\uD83C\uDFFC";
                        }

                    }

                    // Age is the current year minus the part before the first dash. A year of
                    // "0000" or a result of 0 or less shows only the status. Without a server
                    // birthday, the age comes from the local birthday split on "/" and subtracted
                    // from 1400.
                    if (dataModel.getUserInfo().getBirthday() != null) {
                        if(!dataModel.getUserInfo().getBirthday().split("-")[0].equals("0000")) {
                            date = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(dataModel.getUserInfo().getBirthday().split("-")[0]);
                            ((TextView) fragForum.getView().findViewById(R.id.txtMarriage)).setText(date > 0 ? date + " سالمه و " + status : status);
                        }else{
                            ((TextView) fragForum.getView().findViewById(R.id.txtMarriage)).setText(status);
                        }
                    } else {
                        ((TextView) fragForum.getView().findViewById(R.id.txtMarriage))
                                .setText(
                                        !userData.getBirthday().equals("") && 1400 - Integer.parseInt(userData.getBirthday().split("/")[0]) > 0 ?
                                                (1400 - Integer.parseInt(userData.getBirthday().split("/")[0]))
                                                        + " سالمه و " + status : status);
                    }
                    ((TextView) fragForum.getView().findViewById(R.id.txtUserName)).setText(dataModel.getUserInfo().getName());
                    // The bio line is shown only for a non-null, non-empty bio, and hidden
                    // otherwise.
                    if (dataModel.getUserInfo().getBio() != null){
                        if(!dataModel.getUserInfo().getBio().equals("")) {
                            fragForum.getView().findViewById(R.id.txtBio).setVisibility(View.VISIBLE);
                            ((TextView) fragForum.getView().findViewById(R.id.txtBio)).setText(dataModel.getUserInfo().getBio());
                        }else{
                            fragForum.getView().findViewById(R.id.txtBio).setVisibility(View.GONE);
                        }
                    }else{
                        fragForum.getView().findViewById(R.id.txtBio).setVisibility(View.GONE);
                    }
                    nValue.getGlobal().setOverallProfile(dataModel.getUserInfo().getOverall(),fragForum.getView().findViewById(R.id.overallPic) ,setting);
                    // A header image is loaded only when the profile has one; the value is placed
                    // between a fixed host prefix and ".jpg".
                    if (dataModel.getUserInfo().getHeader() != null) {
                        Setting.LoadImageWhitoutSize(getContext(),
                                fragForum.getView().findViewById(R.id.imgHeader), "https://media-host.example"  + dataModel.getUserInfo().getHeader() + ".jpg",R.drawable.place_holder_s);
                    }

                    // Tapping the header marks the visit as coming from the forum, logs an event
                    // and opens the profile screen.
                    fragForum.getView().findViewById(R.id.imgHeader).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            nValue.getGlobal().setFromForum(true);
                            Metrix.newEvent("pilaw");
                            MainActivity.getGlobal().FinishFragStartFrag(new FragProfileTalar());
                        }
                    });
                    // A picture value shorter than 5 characters is read as a numeric avatar type
                    // and matched against avatar_lists; the first match sets the local drawable
                    // and no match leaves the image unchanged. Longer values are loaded as remote
                    // images.
                    if (dataModel.getUserInfo().getProfilePic().length()  < 5) {
                        for (int i = 0; i < avatar_lists.size(); i++) {
                            if (Integer.parseInt(avatar_lists.get(i).getType()) == Integer.parseInt(dataModel.getUserInfo().getProfilePic())) {
                                ((ShapeableImageView) fragForum.getView().findViewById(R.id.imgUserProfile)).setImageResource(avatar_lists.get(i).getImage());
                                break;
                            }
                        }
                    } else {
                        Setting.LoadImageWhitoutSize(getContext(),
                                fragForum.getView().findViewById(R.id.imgUserProfile), "https://media-host.example"  + dataModel.getUserInfo().getProfilePic() + ".jpg",R.drawable.place_holder_s);
                    }

                    if (dataModel.getUserInfo().getRegDate() != null) {
                        String today = DateManager.TodayMiladi(getContext());
                        // One is added to the day difference, so a user who registered today sees
                        // 1.
                        int regDate = new Setting().dateDifferenceMiladi(dataModel.getUserInfo().getRegDate(), today) + 1;
                        ((TextView) fragForum.getView().findViewById(R.id.txtRegDate)).setText(regDate + " روز که مادرانه ای شدی\uD83D\uDE0D");
                    } else {
                        ((TextView) fragForum.getView().findViewById(R.id.txtRegDate)).setText("مدت دوستیمون : خطا در دریافت مدت زمان دوستیمون!");
                    }

                    setDashboardTab(innerPos, dataModelResponse);
                } else {
                    // The parent view has gone away, so the forum screen is started again instead
                    // of filling a missing header.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragForum());
                }

            }

            @Override
            public void onError() {
                // Both errors cancel the pending presenter request. The general error also stops
                // the spinners; the coded error shows a connection snackbar only for code 0.
                Presenter.get_global().cancelReq();
                swipeRefreshLayout.setRefreshing(false);
                ((mProgress) parent.findViewById(R.id.progressGSV)).onSucceed();
            }

            @Override
            public void onError(int error) {
                Presenter.get_global().cancelReq();

                if (error == 0) {
                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.connectionError), 1500);
                }

            }
        });

    }

    /**
     * Builds the action string for the current page and sets per-page globals. The shared page
     * index is updated first so that other screens see which page asked.
     */
    public void setActions(){
        forumSingleton.getGlobal().setvPosition(position);
        // Shared paging is reset for a fresh load (counter 0 or below) or when returning from
        // search; the action below then carries page 0.
        if(counter <= 0 || forumSingleton.getGlobal().isInFragSearch()) {
            forumSingleton.getGlobal().setInFragSearch(false);
            forumSingleton.getGlobal().getList().clear();
            forumSingleton.getGlobal().setCounter(0);
        }
        switch (position) {
            case 0:
                // Dashboard actions carry the shared counter; the event action also carries the
                // saved filter, so the event tab gives for example "dashboard_event4/0/all".
                eventType = mLocalData.getEventDefaultFilter(getContext());
                position = 0;
                if (fragForum != null && fragForum.getView() != null) {
                    fragForum.onControllClicks(false);
                }
                // Back-navigation marker: 0 for the dashboard and -1 for the other pages;
                // setDashboardTab later sets 1 or 2 for the bookmark and post tabs.
                nValue.getGlobal().setBackPage(0);
                switch (innerPos){
                    case 0:
                        action = "dashboard_event4" +"/"+ forumSingleton.getGlobal().getCounter()+"/"+ eventType;
                        break;
                    case 1:
                        action = "dashboard_bookmark2" +"/"+ forumSingleton.getGlobal().getCounter();
                        break;
                    default:
                        action = "dashboard_post2" +"/"+ forumSingleton.getGlobal().getCounter();
                        break;
                }

                break;
            case 1:
                // The event filter row belongs only to the dashboard event tab, so the other pages
                // hide it.
                parent.findViewById(R.id.linFilters).setVisibility(View.GONE);

                nValue.getGlobal().setBackPage(-1);
                nValue.getGlobal().setHasUserData(false);
                position = 1;
                action = "getCats";
                break;
            case 2:
                parent.findViewById(R.id.linFilters).setVisibility(View.GONE);

                nValue.getGlobal().setBackPage(-1);
                nValue.getGlobal().setHasUserData(true);
                nValue.getGlobal().setHasUserData(false);
                position = 2;
                // The hot action is assigned only inside this check on the parent view. The
                // sub-filter comes from the shared hotPos, as in onCreateView.
                if(fragForum != null && fragForum.getView() != null) {
                    if (forumSingleton.getGlobal().getHotPos() == 0) {
                        forumSingleton.getGlobal().setInnerAction("jiz");
                        fragForum.getView().findViewById(R.id.imgIndicatorAll).setVisibility(View.VISIBLE);
                        fragForum.getView().findViewById(R.id.imgIndicatorWeek).setVisibility(View.GONE);
                        fragForum.getView().findViewById(R.id.imgIndicatorDay).setVisibility(View.GONE);
                        Setting.OnAnimationEnd(mAnimation.CustomViberation(fragForum.getView().findViewById(R.id.imgIndicatorAll), 70, 3),
                                () -> fragForum.getView().findViewById(R.id.imgIndicatorAll).clearAnimation());
                    } else if (forumSingleton.getGlobal().getHotPos() == 1) {
                        forumSingleton.getGlobal().setInnerAction("hot");
                        fragForum.getView().findViewById(R.id.imgIndicatorWeek).setVisibility(View.VISIBLE);
                        fragForum.getView().findViewById(R.id.imgIndicatorAll).setVisibility(View.GONE);
                        fragForum.getView().findViewById(R.id.imgIndicatorDay).setVisibility(View.GONE);
                        Setting.OnAnimationEnd(mAnimation.CustomViberation(fragForum.getView().findViewById(R.id.imgIndicatorWeek), 70, 3),
                                () -> fragForum.getView().findViewById(R.id.imgIndicatorWeek).clearAnimation());
                    } else {
                        forumSingleton.getGlobal().setInnerAction("day");
                        fragForum.getView().findViewById(R.id.imgIndicatorDay).setVisibility(View.VISIBLE);
                        fragForum.getView().findViewById(R.id.imgIndicatorAll).setVisibility(View.GONE);
                        fragForum.getView().findViewById(R.id.imgIndicatorWeek).setVisibility(View.GONE);
                        Setting.OnAnimationEnd(mAnimation.CustomViberation(fragForum.getView().findViewById(R.id.imgIndicatorDay), 70, 3),
                                () -> fragForum.getView().findViewById(R.id.imgIndicatorDay).clearAnimation());
                    }
                    // Action format is getList/segment/page: hotPos 1 with a shared counter of 2
                    // gives "getList/hot/2".
                    if (forumSingleton.getGlobal().getInnerAction().equals("jiz")) {
                        action = "getList" + "/"+ "jiz" +"/"+ forumSingleton.getGlobal().getCounter();
                    } else if (forumSingleton.getGlobal().getInnerAction().equals("hot")) {
                        action = "getList" + "/"+ "hot" +"/"+ forumSingleton.getGlobal().getCounter();
                    } else {
                        action = "getList" + "/"+ "day" +"/"+ forumSingleton.getGlobal().getCounter();
                    }
                }
                break;
            case 3:
                parent.findViewById(R.id.linFilters).setVisibility(View.GONE);

                nValue.getGlobal().setBackPage(-1);
                nValue.getGlobal().setHasUserData(true);
                nValue.getGlobal().setHasUserData(false);
                position = 3;
                // The new list uses the "hom" segment with the same page suffix.
                action = "getList" + "/"+ "hom" +"/"+ forumSingleton.getGlobal().getCounter();
                break;
        }
    }

    /**
     * Loads the offline avatar set and styles the load-more row for the current theme. The compose
     * button is shown only if the network was up when the view was created.
     */
    private void setStyle() {
        avatar_lists = new OffLineData().ForumAvatars() ;
        (parent.findViewById(R.id.reLoadMoreCommentPost)).setBackground(Setting.isDark() ? Setting.setBackWithStroke(getContext() , Color.parseColor("#1b2451"), Color.parseColor("#1b2451"), 0) : Setting.setBackWithStroke(getContext(), Color.parseColor("#ffe8ce"), Color.parseColor("#ffe8ce"), 0));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtInfo));
        if(setting.isNetworkConnect()){
            (parent.findViewById(R.id.btnCompose)).setVisibility(View.VISIBLE);
        }else{
            (parent.findViewById(R.id.btnCompose)).setVisibility(View.GONE);
        }
        new Setting().changeSvgColor(getContext(),(ImageView) (parent.findViewById(R.id.btnMorePost)),mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
    }



    // SWIPE REFRESH ITEMS
    @Override
    public void onGlobalLayout() {
        // Trigger distance is the smaller of 20 percent of the parent height and 100 dp in pixels:
        // a 1000 px parent at density 3 gives min(200, 300) = 200 px.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Float distanceToTriggerSync = Math.min(((View) parent.findViewById(R.id.relParent)).getHeight() * MAX_SWIPE_DISTANCE_FACTOR, refreshTriggerDistance * metrics.density);
        Field field = null;

        try {
            // The distance is written to a private SwipeRefreshLayout field through reflection; if
            // the field is missing or cannot be reached, the error is printed and the default
            // stays.
            field = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
            field.setAccessible(true);
            field.setFloat(this, distanceToTriggerSync);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The listener is removed after the first pass so the distance is computed once. Before
        // Jelly Bean the older method name is used.
        ViewTreeObserver obs = parent.findViewById(R.id.refreshLaout).getViewTreeObserver();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            obs.removeOnGlobalLayoutListener(this);
        } else {
            obs.removeGlobalOnLayoutListener(this);
        }

    }

    /**
     * First step of the start-up chain: categories, then properties, then setRequest. The progress
     * started over the list area is stopped by the properties reply or by either error.
     */
    private void getCatList() {
        if (setting.isNetworkConnect()) {
            ((mProgress)parent.findViewById(R.id.progressGSV)).sendReq(parent.findViewById(R.id.relRecycler));

            Presenter.get_global().GetAction(new IView<CatList>() {
                @Override
                public void SendRequest() {

                }

                @Override
                public void OnSucceed(CatList data) {
                    // Storing the categories globally makes isFirstTime false on later checkData
                    // calls, so the chain runs only while that list is empty.
                    nValue.getGlobal().setCat_items(data.getList());
                    nValue.getGlobal().setAnonymousActive(data.getAnonymousActive() == 0 ? false : true);

                    getProperties();
                }

                @Override
                public void OnError(String errorType, int idError) {
                    ((mProgress)parent.findViewById(R.id.progressGSV)).onSucceed();
                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.connectionError), 1500);
                }
            }, "forum", "getCats", "", CatList.class);
        } else {
            NetworkFailed();
        }
    }

    /**
     * Second step of the chain: it stores the post price and shows the stars score, then asks for
     * the page.
     */
    private void getProperties() {
        if (setting.isNetworkConnect()) {
            Presenter.get_global().GetAction(new IView<Properties>() {
                @Override
                public void SendRequest() {

                }

                @Override
                public void OnSucceed(Properties data) {
                    ((mProgress)parent.findViewById(R.id.progressGSV)).onSucceed();
                    nValue.getGlobal().setPriceSendPost(data.getPriceSendPost());
                    if (fragForum != null && fragForum.getView() != null) {
                        ((TextView) fragForum.getView().findViewById(R.id.txtScore)).setText(SplitText.GetOKPrice(String.valueOf(nValue.getGlobal().getStars())));
                    }
                    setRequest(position, false);
                }

                @Override
                public void OnError(String errorType, int idError) {
                    ((mProgress)parent.findViewById(R.id.progressGSV)).onSucceed();
                    MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.connectionError), 1500);

                }
            }, "users", "properties", "", Properties.class);
        } else {
            NetworkFailed();
        }
    }
    void onSetSocialMedia(){
    }
    /**
     * Marks the saved event filter with full opacity and dims the other two to half. Any value
     * other than "all" or "like" is treated as the comment filter.
     */
    public void onSetDefFilters(){
        //Change LIKE , ALL , COMMENT  state

        if(mLocalData.getEventDefaultFilter(getContext()).equals("all")){
            parent.findViewById(R.id.AllFilter).setAlpha(1f);
            parent.findViewById(R.id.CommentFilter).setAlpha(0.5f);
            parent.findViewById(R.id.LikeFilter).setAlpha(0.5f);
        }else if(mLocalData.getEventDefaultFilter(getContext()).equals("like")){
            parent.findViewById(R.id.AllFilter).setAlpha(0.5f);
            parent.findViewById(R.id.CommentFilter).setAlpha(0.5f);
            parent.findViewById(R.id.LikeFilter).setAlpha(1f);
        }else{
            parent.findViewById(R.id.AllFilter).setAlpha(0.5f);
            parent.findViewById(R.id.CommentFilter).setAlpha(1f);
            parent.findViewById(R.id.LikeFilter).setAlpha(0.5f);
        }
    }

    /**
     * The position parameter is the dashboard sub-tab, not the pager page, and hides the field of
     * the same name. The call marks user data as loaded, builds the tab's adapter, restores the
     * scroll position and switches the parent's tab indicators.
     */
    public void setDashboardTab(int position,DataModelResponse dataModel) {
        nValue.getGlobal().setHasUserData(true);
        switch (position) {
            case 1:
                parent.findViewById(R.id.linFilters).setVisibility(View.GONE);

                // The bookmark tab always shows the shared list, which setRequest has already
                // extended with this response's bookmarks.
                Setting.SetRecyclerAdapter(recyclerView,
                        new AdapterForum(forumSingleton.getGlobal().getList(), "all", 0, "post", this, avatar_lists, 1, fragForum,false)
                );
                // After a load-more the list jumps to lastPos; otherwise it goes to the saved post
                // position.
                if(isLoadMore){
                    recyclerView.scrollToPosition(lastPos);
                }else {
                    if ((forumSingleton.getGlobal().getPostPos() != 0) && (forumSingleton.getGlobal().getPostPos() + 1 < forumSingleton.getGlobal().getList().size()))
                        recyclerView.scrollToPosition(forumSingleton.getGlobal().getPostPos());
                    else
                        recyclerView.scrollToPosition(forumSingleton.getGlobal().getPostPos());
                }
                // The empty check uses the bookmarks of this response, not the whole shared list.
                checkEmptyData(dataModel.getListBookmark(), position);
                nValue.getGlobal().setBackPage(1);
                if (fragForum != null && fragForum.getView() != null) {
                    fragForum.getView().findViewById(R.id.imgIndicatorPost).setVisibility(View.GONE);
                    fragForum.getView().findViewById(R.id.imgIndicatorBookmark).setVisibility(View.VISIBLE);
                    fragForum.getView().findViewById(R.id.imgIndicatorAlert).setVisibility(View.GONE);
                }
                break;
            case 2:
                // The own-posts tab replaces the "myPost" cache with every post in this response.
                // Self and admin flags are copied into integer fields first because the table
                // stores them as numbers.
                forum_items.clear();
                deleteTbl("myPost");
                for (int i = 0; i < dataModel.getListPost().size(); i++){
                    if (dataModel.getListPost().get(i).isSelf()){
                        dataModel.getListPost().get(i).setIsSelfOffline(1);
                    }
                    if (dataModel.getListPost().get(i).isAdmin()){
                        dataModel.getListPost().get(i).setIsAdminOffline(1);
                    }
                    saveForum(dataModel.getListPost().get(i),"myPost");
                }
                // On page one the adapter wraps the response list. On later pages it wraps the
                // shared list and shows a hint snackbar for 3000 ms.
                if(forumSingleton.getGlobal().getCounter() == 0){
                    eventAdapter = new AdapterForum(dataModel.getListPost(),
                            "post",0,"post",this,avatar_lists,2,fragForum,false);
                }else{
                    Log.i("jjsjsjs","اینجا صفحه خالی میاد ");
                    eventAdapter = new AdapterForum(forumSingleton.getGlobal().getList(),
                            "post",0,"post",this,avatar_lists,2,fragForum,false);
                    MainActivity.getGlobal().showSnackBar("pending"
                            ,"عزیزم اگه پستی برات نمایش داده نمیشه . انگشتت رو از بالا به پایین 👇🏻 روی صفحه بکش",3000);

                }
                Setting.SetRecyclerAdapter(recyclerView, eventAdapter);
                if(isLoadMore){
                    recyclerView.scrollToPosition( lastPos + 1);
                }else {
                    if ((forumSingleton.getGlobal().getPostPos() != 0) && (forumSingleton.getGlobal().getPostPos() + 1 < forumSingleton.getGlobal().getList().size()))
                        recyclerView.scrollToPosition(forumSingleton.getGlobal().getPostPos());
                    else
                        recyclerView.scrollToPosition(forumSingleton.getGlobal().getPostPos());
                }

                // Here the empty check looks at the shared list, so a later page with no new posts
                // still counts as having content.
                checkEmptyData(forumSingleton.getGlobal().getList(), position);
                nValue.getGlobal().setBackPage(2);
                parent.findViewById(R.id.linFilters).setVisibility(View.GONE);
                if(fragForum != null && fragForum.getView() != null) {
                    fragForum.getView().findViewById(R.id.imgIndicatorPost).setVisibility(View.VISIBLE);
                    fragForum.getView().findViewById(R.id.imgIndicatorBookmark).setVisibility(View.GONE);
                    fragForum.getView().findViewById(R.id.imgIndicatorAlert).setVisibility(View.GONE);
                }
                break;
            case 0:
                // Event tab: the saved filter is highlighted and the filter row is shown.
                onSetDefFilters();
                parent.findViewById(R.id.linFilters).setVisibility(View.VISIBLE);
                //FILTER CLICKS
                parent.findViewById(R.id.AllFilter).setOnClickListener((v)->{
                    mLocalData.setEventDefaultFilter(getContext(),"all");
                    eventType= "all";
                    counter = 0 ;
                    isFinish = false;
                    forumSingleton.getGlobal().getList().clear();
                    forumSingleton.getGlobal().setCounter(0);
                    setRequest(0,false);
                });
                parent.findViewById(R.id.CommentFilter).setOnClickListener((v)->{
                    mLocalData.setEventDefaultFilter(getContext(),"message");
                    eventType = "message";
                    counter = 0 ;
                    isFinish = false;
                    forumSingleton.getGlobal().getList().clear();
                    forumSingleton.getGlobal().setCounter(0);
                    setRequest(0,false);
                });
                parent.findViewById(R.id.LikeFilter).setOnClickListener((v)->{
                    mLocalData.setEventDefaultFilter(getContext(),"like");
                    eventType = "like";
                    counter = 0 ;
                    isFinish = false;
                    forumSingleton.getGlobal().getList().clear();
                    forumSingleton.getGlobal().setCounter(0);
                    setRequest(0,false);
                });
                // An empty event list shows the info panel; otherwise the adapter follows the same
                // first-page and later-page rule as the post tab.
                if (dataModel.getListEvent().size() == 0) {
                    checkEmptyData(dataModel.getListEvent(), position);
                } else {
                    if(forumSingleton.getGlobal().getCounter() == 0){
                        eventAdapter = new AdapterForum(dataModel.getListEvent(),
                                "event",0,"notif",this,avatar_lists,0,fragForum,false);
                    }else{
                        eventAdapter = new AdapterForum(forumSingleton.getGlobal().getList(),
                                "event",0,"notif",this,avatar_lists,0,fragForum,false);
                    }
                    Setting.SetRecyclerAdapter(recyclerView, eventAdapter);
                    if(isLoadMore){
                        recyclerView.scrollToPosition( lastPos + 1);
                    }else {
                        if ((forumSingleton.getGlobal().getPostPos() != 0) && (forumSingleton.getGlobal().getPostPos() + 1 < forumSingleton.getGlobal().getList().size()))
                            recyclerView.scrollToPosition(forumSingleton.getGlobal().getPostPos());
                        else
                            recyclerView.scrollToPosition(forumSingleton.getGlobal().getPostPos());
                    }
                    nValue.getGlobal().setBackPage(0);
                    if (fragForum != null && fragForum.getView() != null) {
                        fragForum.getView().findViewById(R.id.imgIndicatorPost).setVisibility(View.GONE);
                        fragForum.getView().findViewById(R.id.imgIndicatorBookmark).setVisibility(View.GONE);
                        fragForum.getView().findViewById(R.id.imgIndicatorAlert).setVisibility(View.VISIBLE);
                    }
                }
                break;

        }
        if (position != -1)
            recyclerView.setVisibility(View.VISIBLE);


    }

    /**
     * An empty list shows the info panel with a message for the tab (0 events, 1 bookmarks, 2
     * posts), hides the list and resets the saved event filter to "all". A non-empty list hides
     * the panel.
     */
    public void checkEmptyData(List list, int position) {
        if (list.isEmpty()) {
            parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
            mLocalData.setEventDefaultFilter(getContext(),"all");
            eventType = "all";
            recyclerView.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    ((TextView) parent.findViewById(R.id.txtInfo)).setText("عزیزم هنوز اعلانی برات نیومده");
                    break;
                case 1:
                    ((TextView) parent.findViewById(R.id.txtInfo)).setText("عزیزم هنوز پستی رو ذخیره نکردی");
                    break;
                case 2:
                    ((TextView) parent.findViewById(R.id.txtInfo)).setText("عزیزم هنوز پستی منتشر نکردی");
                    break;
            }
        } else {
            parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
        }
    }

    /**
     * Hides the no-wifi icon and shows a message box whose button only closes the box.
     */
    private void NetworkFailed() {
        if(fragForum != null && fragForum.getView() != null) {
            fragForum.getView().findViewById(R.id.imgNoWifi).clearAnimation();
            fragForum.getView().findViewById(R.id.imgNoWifi).setVisibility(View.GONE);
        }

        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButtonWithClick("connectionError",
                MainActivity.getGlobal().getResources().getString(R.string.connectionError), (v) -> {
                    mAnimation.PressClick(v);
                    MainActivity.getGlobal().HideMessageBox();

                }));
    }

    /**
     * The tutorial runs once: the stored flag is set before the target is shown. If anything
     * throws, the flag is cleared again so the next call retries.
     */
    public void CheckHelp() {
        try {
            if (mLocalData.getHelpForom(parent.getContext()))
                return;
            mLocalData.SetHelpForum(parent.getContext(), true);
            List<ShowCaseItem> targets = new ArrayList<>();

            targets.add(new ShowCaseItem(parent.findViewById(R.id.imgHelp),
                    "ایجاد گفتگو", "اگه سوالی تو هر موضوعی داری که میخوای از دخترای مادرانه  بپرسی، کلیک کن ", "forum")
            );


            ShowCase.setTargets(targets, new ShowCaseFinishEvent() {
                @Override
                public void FinishEvent() {
                }

                @Override
                public void onItemId(TapTarget tapTarget) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.printStackTrace();
            mLocalData.SetHelpForum(getContext(), false);
        }


    }

    /**
     * Writes one cached row for an item into forum_table under the given type tag. The database is
     * opened and closed for each row, and any exception is swallowed so one bad item does not stop
     * the save loop.
     */
    private void saveForum(Forum_Item forum_item, String tableType) {
        try {
            mDataBase mHandler = new mDataBase(getContext());
            mHandler.createDB();
            ContentValues values = new ContentValues();
            values.put(mDataBase.ColID, forum_item.getIdP());
            values.put(mDataBase.ColTitle, forum_item.getTitle());
            values.put(mDataBase.ColDesc, forum_item.getQuestion());
            // The image column is stored as the constant 1 and not taken from the item.
            values.put(mDataBase.ColImage, 1);
            values.put(mDataBase.ColCLike, forum_item.getcLike());
            values.put(mDataBase.ColcComent, forum_item.getcComments());
            values.put(mDataBase.ColIsAnswered, forum_item.getAnswered());
            values.put(mDataBase.ColIsAdmin, forum_item.getIsAdminOffline());
            values.put(mDataBase.ColIsSelf, forum_item.getIsSelfOffline());
            values.put(mDataBase.ColStatus, forum_item.getStatus());
            values.put(mDataBase.ColCatID, forum_item.getCatId());
            values.put(mDataBase.ColTime, forum_item.getTimestamp());
            values.put(mDataBase.ColName, forum_item.getOwnerInfo().getName());
            values.put(mDataBase.ColType, tableType);
            mHandler.insert("forum_table", values, null);
            mHandler.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Writes one category row with id, text, icon and count; the insert callbacks do nothing.
     */
    private void saveCategory(Forum_Item category_item) {
        mDataBase mHandler = new mDataBase(getContext());
        mHandler.createDB();
        ContentValues values = new ContentValues();
        values.put(mDataBase.ColID, category_item.getId());
        values.put(mDataBase.ColTitle, category_item.getText());
        values.put(mDataBase.ColImage, category_item.getIcon());
        values.put(mDataBase.ColCount, category_item.getCount());
        mHandler.insert("category_table", values, new dbResults() {
            @Override
            public void onSuccessed() {

            }

            @Override
            public void onError() {
            }
        });
        mHandler.close();
    }

    /**
     * Deletes every cached row with the given type tag; the callers in this class pass "hot",
     * "new" or "myPost".
     */
    private void deleteTbl(String position) {
        mDataBase database = new mDataBase(getContext());
           String query = "DELETE FROM " + "forum_table" + " WHERE " + mDataBase.ColType + " = " + "'" + position + "'";
            SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
            sqLiteDatabase.execSQL(query);
            database.close();
    }

    /**
     * Clears the whole category cache before the new list is saved.
     */
    private void deleteTblCategory() {
        mDataBase database = new mDataBase(getContext());
        String query = "DELETE FROM " + "category_table" ;
        SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
        sqLiteDatabase.execSQL(query);
        database.close();
    }
    /**
     * Opens the URL in whatever app handles ACTION_VIEW, started from the main activity.
     */
    private void openLink(String  url) {
        Uri link = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, link);
        MainActivity.getGlobal().startActivity(i);
    }
    /**
     * After the base back handling, the list is stopped so that no scroll events reach this page.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        onStopRV();
    }
    /**
     * Freezes layout, stops any scroll, empties the view pool and removes the scroll listeners, so
     * no load-more can start from this list afterwards.
     */
    public void onStopRV(){
        if(recyclerView != null) {
            recyclerView.setLayoutFrozen(true);
            recyclerView.stopNestedScroll();
            recyclerView.stopScroll();
            recyclerView.getRecycledViewPool().clear();
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.clearOnScrollListeners();
            recyclerView.canScrollVertically(2);
            recyclerView.canScrollHorizontally(1);

        }
    }
    /**
     * Stops the list first. After 400 ms it resets the counter, shared list, end flag and lastPos,
     * so the request that follows is a page-one load that rebuilds the adapter and rewrites the
     * cache. The scroll listeners stay attached.
     */
    void OnRefresh(){
        recyclerView.setLayoutFrozen(true);
        recyclerView.stopNestedScroll();
        recyclerView.stopScroll();
        recyclerView.getRecycledViewPool().clear();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.canScrollVertically(2);
        recyclerView.canScrollHorizontally(1);
        new Handler().postDelayed(() -> {
                    counter = 0;
                                    forumSingleton.getGlobal().setCounter(counter);
                                    if (forumSingleton.getGlobal().getList() != null) {
                                        forumSingleton.getGlobal().getList().clear();
                                    }
                                     isFinish = false;
                                    lastPos = 0;
                                    setRequest(position,false);
                        }
                , 400);
    }
}
