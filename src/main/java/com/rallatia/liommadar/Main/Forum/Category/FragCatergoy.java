/*
 * Shows one forum category's posts in a paged RecyclerView. The header holds the title, the count
 * and the banner, and below it are an "all" tab and a "hot" tab whose three sub-options each pick
 * a different list action. Every request path combines action, catID and the page counter kept in
 * forumSingleton. The first page is fetched through Presenter in setRecycler, and later pages
 * through RequestManager in getMoreList when the list reaches its bottom. The shared list,
 * counter, hot sub-option and saved scroll position live in forumSingleton, so they outlast this
 * fragment until mBackPressed resets them, while cancelClicks locks tabs and scrolling during
 * requests.
 */
package com.rallatia.liommadar.Main.Forum.Category;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rallatia.liommadar.Main.Forum.FragForum;
import com.rallatia.liommadar.Main.Forum.Recycler.AdapterForum;
import com.rallatia.liommadar.Main.Forum.SendPost.FragSendPost;
import com.rallatia.liommadar.Main.Forum.ViewPager._FragForumClasses;
import com.rallatia.liommadar.Main.Forum.forumSingleton;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.ReqResult;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.catModel;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragCatergoy extends CustomFragment {

    /**
     * Packs title, count and category id into the arguments Bundle under the TITLE, COUNT and
     * CATID keys that onCreateMyView reads back.
     */
    public static FragCatergoy getInstance(String title, String count, int id) {
        FragCatergoy frg = new FragCatergoy();
        Bundle bn = new Bundle();
        bn.putString(TITLE, title);
        bn.putString(COUNT, count);
        bn.putInt(CATID, id);
        frg.setArguments(bn);
        return frg;
    }

    /**
     * Bundle keys shared by getInstance and onCreateMyView; they are public and not final, so
     * reassigning one changes both sides at once.
     */
    public static String TITLE = "title";
    public static String COUNT = "count";
    public static String CATID = "catid";
    String title, count;
    /**
     * counter mirrors the page number but is overwritten from forumSingleton in onCreateMyView and
     * getMoreList; the singleton's value is the one sent in requests.
     */
    int catID, counter = 1;
    ConstraintLayout.LayoutParams layoutParams;
    RelativeLayout.LayoutParams params;
    RecyclerView recyclerView;
    /**
     * Holds the list first handed to the adapter; getMoreList uses its size to pick the row to
     * scroll back to after appending.
     */
    List<Forum_Item> tempList = new ArrayList<>();
    List<avatar_list> avatar_lists = new ArrayList<>();
    Setting setting = new Setting();
    /**
     * Path segment after "getListV2/": "hom" for the all tab, and "jiz", "hot" or "day" for the
     * three hot sub-options set in clicks().
     */
    String action = "hom";
    /**
     * isFinish stops paging once a page comes back empty; isLoading keeps the scroll listener from
     * starting a second load-more while one is in flight.
     */
    boolean isFinish, isLoading;
    public int lastPos = 0;
    /**
     * Taken from the global catModel and passed unchanged to every AdapterForum built here.
     */
    _FragForumClasses fragForumClasses;
    @Override
    public int layout() {
        return R.layout.frag_category;
    }

    @Override
    public void onCreateMyView() {
        title = getStringBundle(TITLE);
        count = getStringBundle(COUNT);
        catID = getIntBundle(CATID);
        // Reuses the fragForumClasses stored in the global catModel; if none is there the forum
        // screen is started instead, and the catModel below is still stored, with a null
        // fragForumClasses.
        if (nValue.getGlobal().getCatModel() != null && nValue.getGlobal().getCatModel().getFragForumClasses() != null)
            fragForumClasses = nValue.getGlobal().getCatModel().getFragForumClasses();
        else
            MainActivity.getGlobal().FinishFragStartFrag(new FragForum());
        // Stores this category's title, count, id and fragForumClasses globally so the next
        // instance finds them in the check above.
        nValue.getGlobal().setCatModel(new catModel(title, count, catID, fragForumClasses));
        Metrix.newEvent("mbelu");
        // Resumes from the page counter kept in forumSingleton instead of the field's default of
        // 1.
        counter = forumSingleton.getGlobal().getCounter();
        // Order matters: initValues sets recyclerView and layoutParams used by setTabView,
        // setRecycler and cancelClicks, and setStyle loads avatar_lists before setData's request
        // can build an adapter.
        initValues();
        setStyle();
        setData();
        clicks();
        //region refreshControl
        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout)
                parent.findViewById(R.id.refreshLaout);
        // Pull to refresh freezes the list, stops any scroll and clears the recycled view pool
        // before reloading.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            recyclerView.setLayoutFrozen(true);
            recyclerView.stopNestedScroll();
            recyclerView.stopScroll();
            recyclerView.getRecycledViewPool().clear();
            recyclerView.canScrollVertically(2);
            recyclerView.canScrollHorizontally(1);
            // After 400 ms paging is reset: isFinish is cleared so an ended list can page again,
            // and page 0 is requested.
            new Handler().postDelayed(() -> {
                isFinish = false;
                counter = 0;
                forumSingleton.getGlobal().setCounter(0);
                setRecycler();
            }, 400);
        });
    }

    //endregion
    private void initValues() {
        // Kept so setTabView can move the tab indicator between guideline pairs by editing these
        // same params.
        layoutParams = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.imgTabLayout).getLayoutParams();
        recyclerView = parent.findViewById(R.id.rvCategory);
        //region ClickEvents
        parent.findViewById(R.id.btnCompose).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            MainActivity.getGlobal().FinishFragStartFrag(FragSendPost.getInstance(1));
        });
        // Load-more handler; it is also fired by callOnClick from the scroll listener, which runs
        // it even though it made itself unclickable, so isLoading is what blocks repeats.
        // getMoreList's result handlers clear isLoading and restore clickability.
        parent.findViewById(R.id.reLoadMoreCommentPost).setOnClickListener(view -> {
            isLoading = true;
            view.setClickable(false);
            ((mProgress) parent.findViewById(R.id.mProgressComPost)).sendReq();
            parent.findViewById(R.id.btnMorePost).setVisibility(View.INVISIBLE);
            getMoreList();
        });
        // All tab: resets the shared counter to 0, switches the layout and sets action to "hom" in
        // setTabView, then loads page 0.
        parent.findViewById(R.id.txtAll).setOnClickListener(view -> {
            forumSingleton.getGlobal().setCounter(0);
            setTabView(1);
            setRecycler();
        });
        // Hot tab only calls setTabView(0); the load comes from the saved sub-option being clicked
        // there.
        parent.findViewById(R.id.txtCatHot).setOnClickListener(view -> setTabView(0));
        //endregion
    }

    //region Action
    private void setTabView(int index) {
        // Clears the shared list so the next load takes a fresh response instead of the cached
        // posts.
        forumSingleton.getGlobal().getList().clear();
        params = (RelativeLayout.LayoutParams) parent.findViewById(R.id.refreshLaout).getLayoutParams();
        // Index 0 is the hot tab: the indicator spans glV0 to glV5, the hot options row is shown
        // and the list sits below it. Any other index is the all tab: glV5 to glV1, the row is
        // gone and the list sits below constTop.
        if (index == 0) {
            layoutParams.rightToRight = R.id.glV5;
            layoutParams.leftToLeft = R.id.glV0;
            parent.findViewById(R.id.imgTabLayout).setLayoutParams(layoutParams);
            // addRule on the same params object replaces the earlier BELOW anchor, since
            // RelativeLayout keeps one anchor per rule.
            params.addRule(RelativeLayout.BELOW, R.id.relHotCat);
            parent.findViewById(R.id.refreshLaout).setLayoutParams(params);
            parent.findViewById(R.id.relHotCat).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.txtAll)).setTextColor(Setting.isDark() ?
                    getResources().getColor(R.color.white) : getResources().getColor(R.color.black2));
            ((TextView) parent.findViewById(R.id.txtCatHot)).setTextColor(getResources().getColor(R.color.white));
            // Re-selects the hot sub-option saved in forumSingleton: 0 is all, 1 is week, any
            // other value is day; the click handler sets action and reloads.
            if (forumSingleton.getGlobal().getHotPos() == 0) {
                parent.findViewById(R.id.relAllList).callOnClick();
            } else if (forumSingleton.getGlobal().getHotPos() == 1) {
                parent.findViewById(R.id.relWeekList).callOnClick();
            } else
                parent.findViewById(R.id.relDayList).callOnClick();
        } else {
            action = "hom";
            layoutParams.rightToRight = R.id.glV1;
            layoutParams.leftToLeft = R.id.glV5;
            parent.findViewById(R.id.imgTabLayout).setLayoutParams(layoutParams);
            parent.findViewById(R.id.relHotCat).setVisibility(View.GONE);
            params.addRule(RelativeLayout.BELOW, R.id.constTop);
            parent.findViewById(R.id.refreshLaout).setLayoutParams(params);
            ((TextView) parent.findViewById(R.id.txtAll)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) parent.findViewById(R.id.txtCatHot)).setTextColor(Setting.isDark() ?
                    getResources().getColor(R.color.white) : getResources().getColor(R.color.black2));


        }
        new Setting().TransitionResize(parent.findViewById(R.id.constTop));


    }

    /**
     * The three hot sub-options share one pattern: reset the page counter to 0, save their index
     * as hotPos to match setTabView's 0/1/2 check, set action, show only their own indicator,
     * animate it and clear the animation when it ends, then reload.
     */
    private void clicks() {
        //region SetClick
        parent.findViewById(R.id.relAllList).setOnClickListener(view -> {
            forumSingleton.getGlobal().setCounter(0);
            forumSingleton.getGlobal().setHotPos(0);
            action = "jiz";
            parent.findViewById(R.id.imgIndicatorWeek).setVisibility(View.GONE);
            parent.findViewById(R.id.imgIndicatorDay).setVisibility(View.GONE);
            parent.findViewById(R.id.imgIndicatorAll).setVisibility(View.VISIBLE);
            Setting.OnAnimationEnd(mAnimation.CustomViberation(parent.findViewById(R.id.imgIndicatorAll), 70, 3),
                    () -> parent.findViewById(R.id.imgIndicatorAll).clearAnimation());
            setRecycler();

        });
        parent.findViewById(R.id.relWeekList).setOnClickListener(view -> {
            forumSingleton.getGlobal().setCounter(0);
            forumSingleton.getGlobal().setHotPos(1);
            action = "hot";
            parent.findViewById(R.id.imgIndicatorDay).setVisibility(View.GONE);
            parent.findViewById(R.id.imgIndicatorAll).setVisibility(View.GONE);
            parent.findViewById(R.id.imgIndicatorWeek).setVisibility(View.VISIBLE);
            Setting.OnAnimationEnd(mAnimation.CustomViberation(parent.findViewById(R.id.imgIndicatorWeek), 70, 3),
                    () -> parent.findViewById(R.id.imgIndicatorWeek).clearAnimation());
            setRecycler();
        });
        parent.findViewById(R.id.relDayList).setOnClickListener(view -> {
            forumSingleton.getGlobal().setCounter(0);
            forumSingleton.getGlobal().setHotPos(2);
            action = "day";
            parent.findViewById(R.id.imgIndicatorWeek).setVisibility(View.GONE);
            parent.findViewById(R.id.imgIndicatorAll).setVisibility(View.GONE);
            parent.findViewById(R.id.imgIndicatorDay).setVisibility(View.VISIBLE);
            Setting.OnAnimationEnd(mAnimation.CustomViberation(parent.findViewById(R.id.imgIndicatorDay), 70, 3),
                    () -> parent.findViewById(R.id.imgIndicatorDay).clearAnimation());
            setRecycler();
        });
        //endregion
    }

    private void setStyle() {
        // Avatars come from offline data and are handed to each AdapterForum built later.
        avatar_lists = new OffLineData().ForumAvatars();

        parent.findViewById(R.id.reLoadMoreCommentPost).setBackground(
                Setting.isDark() ?
                        Setting.setBackWithStroke(getContext(), Color.parseColor("#1b2451"),
                                Color.parseColor("#1b2451"), 0) :
                        Setting.setBackWithStroke(getContext(), Color.parseColor("#ffe8ce"),
                                Color.parseColor("#ffe8ce"), 0));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtCatComment)));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtCount)));
        //region TextFont
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtAll));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtCatHot));
        //endregion
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        parent.findViewById(R.id.imgFadeTop).setBackground(Setting.isDark() ?
                Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#334689"),
                        android.R.color.transparent, 0) : Setting.setBackGradiantFullRadTB(getContext(),
                Color.parseColor("#FFF9F9"), android.R.color.transparent, 0));
        parent.findViewById(R.id.imgFadeBot).setBackground(Setting.isDark() ?
                Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#334689"),
                        android.R.color.transparent, 0) : Setting.setBackGradiantFullRadTB(getContext(),
                Color.parseColor("#FFF9F9"), android.R.color.transparent, 0));
        // Both icons get white in dark theme and DrakBlueThem otherwise; the two conditions are
        // written in opposite order but give the same colour per theme.
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btnMorePost), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgCart), !mLocalData.getDarkThemeStatus(getContext()) ? R.color.DrakBlueThem : R.color.colorWhite);


    }

    /**
     * Fills the header texts, sets both banner images from catID, then starts the first page load.
     */
    private void setData() {
        ((TextView) parent.findViewById(R.id.txtCatComment)).setText(title);
        ((TextView) parent.findViewById(R.id.txtCount)).setText(count);
        setting.setCatBanner(getContext(), catID, ((ImageView) parent.findViewById(R.id.imgCat)));
        setting.setCatBanner(getContext(), catID, ((ImageView) parent.findViewById(R.id.imgBanner)));
        setRecycler();
    }

    //endregion
    //region SetRecycler
    public void setRecycler() {
        // Before the request: paging is reopened, tabs and scrolling are locked, the shared list
        // is emptied and the progress view covers rvCategory.
        isFinish = false;
        cancelClicks(false);
        // Because the list is cleared here, OnSucceed normally stores the response; its else
        // branch reuses the shared list only if something refilled it before the reply.
        forumSingleton.getGlobal().getList().clear();
        ((mProgress) parent.findViewById(R.id.progressGSVCat)).sendReq(parent.findViewById(R.id.rvCategory));
        // The request uses controller "forum", action "getListV2/" + action and parameters
        // catID/counter; for example action "hot", catID 7, counter 0 gives "getListV2/hot" with
        // "7/0".
        Presenter.get_global().GetAction(new IView<DataModelResponse>() {
            @Override
            public void SendRequest() {
                // When Presenter calls SendRequest the whole of setRecycler runs again, including
                // the clearing and the progress view.
                setRecycler();

            }

            @Override
            public void OnSucceed(DataModelResponse respons) {
                // Unlocks tabs and scrolling, stops the refresh spinner and ends the progress view
                // before the list is handled.
                cancelClicks(true);
                ((SwipeRefreshLayout) parent.findViewById(R.id.refreshLaout)).setRefreshing(false);
                ((mProgress) parent.findViewById(R.id.progressGSVCat)).onSucceed();
                if (forumSingleton.getGlobal().getList().isEmpty()) {
                    tempList = respons.getList();
                    forumSingleton.getGlobal().setList(respons.getList());
                } else
                    tempList = forumSingleton.getGlobal().getList();

                // An empty result shows linInfo and sets no adapter, so no scroll listener is
                // attached for paging.
                if (tempList.size() == 0)
                    parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
                else {
                    parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
                    setting.SetRecyclerAdapter((RecyclerView) parent.findViewById(R.id.rvCategory), new AdapterForum(tempList,
                            "all", 1, "post", fragForumClasses, avatar_lists,-1,null,true));
                    // Restores the row position saved in forumSingleton after the new adapter is
                    // set.
                    recyclerView.scrollToPosition(forumSingleton.getGlobal().getPostPos());
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // canScrollVertically(1) being false means the bottom is reached;
                            // load-more starts only when scrolling has stopped there, paging isn't
                            // finished and no load is running.
                            if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !isFinish && !isLoading) {
                                //region GetMoreData
                                parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.VISIBLE);
                                parent.findViewById(R.id.reLoadMoreCommentPost).callOnClick();
                            }
                            //endregion

                        }
                    });
                }

            }

            @Override
            public void OnError(String message, int code) {
                // On failure only the locks, refresh spinner and progress view are reset; the list
                // on screen is left as it was.
                cancelClicks(true);
                ((SwipeRefreshLayout) parent.findViewById(R.id.refreshLaout)).setRefreshing(false);
                ((mProgress) parent.findViewById(R.id.progressGSVCat)).onSucceed();
            }
        }, "forum", "getListV2/" + action, catID + "/" + forumSingleton.getGlobal().getCounter(),
                DataModelResponse.class);

    }

    /**
     * An empty list counts as at the top; otherwise the first attached child must have its top
     * exactly at 0.
     */
    private boolean IsRecyclerViewAtTop() {
        if (recyclerView.getChildCount() == 0) return true;
        return recyclerView.getChildAt(0).getTop() == 0;
    }

    //endregion
    @Override
    public void mBackPressed() {
        // Clears the shared nested height, list, page counter and post position so the category
        // opens fresh next time, then returns to the forum at the saved position and back page.
        super.mBackPressed();
        forumSingleton.getGlobal().setNestedHeight(0);
        forumSingleton.getGlobal().setList();
        forumSingleton.getGlobal().setCounter(0);
        forumSingleton.getGlobal().setPostPos(0);
        MainActivity.getGlobal().FinishFragStartFrag(FragForum.getInstance(1, true,
                forumSingleton.getGlobal().getPosition(), nValue.getGlobal().getBackPage()));
    }

    //region getMoreList
    public void getMoreList() {
        // The shared counter is raised before the request, so the page asked for is one past the
        // last: after page 0 the next call requests page 1, as "getListV2/hot/7/1" for action
        // "hot" and catID 7.
        if (!isFinish) {
            cancelClicks(false);
            counter = forumSingleton.getGlobal().getCounter() + 1;
            forumSingleton.getGlobal().setCounter(counter);
            new RequestManager(getContext()).onGetData("forum", "getListV2/" + action + "/" + catID + "/" + forumSingleton.getGlobal().getCounter(),
                    new ReqResult() {
                        @Override
                        public void onSucceed(DataModelResponse list) {
                            cancelClicks(true);
                            isLoading = false;

                            parent.findViewById(R.id.reLoadMoreCommentPost).setClickable(true);
                            forumSingleton.getGlobal().setDontCheck(true);
                            ((mProgress) parent.findViewById(R.id.mProgressComPost)).onSucceed();

                            parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.GONE);
                            if (list.getList() != null && !list.getList().isEmpty() && list.getList().size() != 0) {
                                // lastPos is the last index of tempList, e.g. 19 when it holds 20
                                // posts; after the adapter is rebuilt the list scrolls back to
                                // that row.
                                lastPos = (tempList.size() - 1);
                                forumSingleton.getGlobal().getList().addAll(list.getList());
                                // The adapter is rebuilt over the whole shared list rather than
                                // notified of the appended items.
                                setting.SetRecyclerAdapter((RecyclerView) parent.findViewById(R.id.rvCategory), new AdapterForum(forumSingleton.getGlobal().getList(),
                                        "all", 1, "post", fragForumClasses, avatar_lists,-1,null,true));
                                recyclerView.scrollToPosition(lastPos);
                            } else {
                                // An empty page sets isFinish, so later calls and scroll events
                                // only show the warning without sending a request.
                                isFinish = true;
                                MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر داده بیشتری وجود نداره", 1500);
                            }
                        }

                        @Override
                        public void onError(int i) {
                            cancelClicks(true);
                            isLoading = false;
                            forumSingleton.getGlobal().setDontCheck(true);
                            ((mProgress) parent.findViewById(R.id.mProgressComPost)).onSucceed();
                            parent.findViewById(R.id.reLoadMoreCommentPost).setVisibility(View.GONE);
                            parent.findViewById(R.id.reLoadMoreCommentPost).setClickable(true);
                            // Only error code 0 shows the connection-error snackbar; other codes
                            // just reset the load-more row.
                            if (i == 0)
                                MainActivity.getGlobal().showSnackBar("reject", MainActivity.getGlobal().getResources().getString(R.string.connectionError), 1500);
                        }

                        // The no-argument onError leaves isLoading, the locks and the load-more
                        // row as they are.
                        @Override
                        public void onError() {
                        }
                    });
        } else
            MainActivity.getGlobal().showSnackBar("warning", "عزیزم درحال حاضر پست بیشتری وجود نداره", 1500);
    }

    //endregion
    //region Cancel Clicks
    void cancelClicks(boolean isCancel) {
        // false disables the tab controls and stops the list from scrolling. true lets the list
        // scroll again and enables the tabs again after 500 ms.
        if (!isCancel) {
            parent.findViewById(R.id.relAllList).setEnabled(false);
            parent.findViewById(R.id.relWeekList).setEnabled(false);
            parent.findViewById(R.id.relDayList).setEnabled(false);

            parent.findViewById(R.id.txtAll).setEnabled(false);
            parent.findViewById(R.id.txtCatHot).setEnabled(false);

            recyclerView.setLayoutFrozen(true);
            recyclerView.stopNestedScroll();
            recyclerView.stopScroll();

        } else {
            recyclerView.setLayoutFrozen(false);
            new Handler().postDelayed(() -> {
                parent.findViewById(R.id.relAllList).setEnabled(true);
                parent.findViewById(R.id.relWeekList).setEnabled(true);
                parent.findViewById(R.id.relDayList).setEnabled(true);

                parent.findViewById(R.id.txtAll).setEnabled(true);
                parent.findViewById(R.id.txtCatHot).setEnabled(true);
            }, 500);
        }


    }
//endregion

}
