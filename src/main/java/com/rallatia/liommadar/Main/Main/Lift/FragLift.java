/*
 * Shows a course screen with an intro video, a collapsible description, a list or two-page pager
 * of items, and payment for a paid course. When page is 1, onCreateMyView calls SendRequest, and
 * the onlineCatList result fills the description, the video and the item lists. Otherwise getData
 * posts a CatPost built from catObject, and the onlinePackageResult sets up the pager, the video,
 * the price label and the payment button. Payment spends the balance through buyWithLiliom, or
 * opens a RelDialogMoshavere for the matching shop item when the price is above nValue's golden
 * balance, fetching shop items first if needed. State is shared through nValue (current CatObject,
 * shop items, pending-purchase flag) and the MainActivity header, which this fragment restyles.
 */
package com.rallatia.liommadar.Main.Main.Lift;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.rallatia.liommadar.Main.Data.Article.StoreParent;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.RelEntertainmentNew;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Main.Lift.ViewPager.AdapterLiftPager;
import com.rallatia.liommadar.Main.Moshavere.Dialog.RelDialogMoshavere;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.CustomViewPager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.SplitText;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.shop.reqPackage;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatPost;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage.onlineCatList;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage.onlinePackageResult;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._Core.respons.shop.shopResult;
import com.rallatia.liommadar.Setting.UniversalMediaControllerCustom;
import com.rallatia.liommadar.Setting.UniversalVideoViewCustom;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

/**
 * T is used only as the element type for the unchecked list casts passed to setRecycler; the lists
 * handed over are really CatObject or Hobbies_V2 lists.
 */
public class FragLift<T> extends CustomFragment implements IView<onlineCatList>, StoreParent {


    /**
     * Every view id looked up through parent below must exist in this layout, or the chained calls
     * on findViewById's result throw.
     */
    @Override
    public int layout() {
        return R.layout.frag_lift;
    }

    /**
     * back and page are set together by setBack. page picks the loading mode in onCreateMyView (1
     * means the category request, anything else the package request) and the back target in
     * mBackPressed.
     */
    String back = "";
    int page = 0;
    /**
     * Set only by setPage and separate from page.
     */
    int pages = 1;

    /**
     * Returns this so calls chain, as in mBackPressed's new FragLift().setBack("main", 1).
     */
    public FragLift setBack(String back, int page) {
        this.back = back;
        this.page = page;
        return this;
    }

    /**
     * Copied onto nValue's CatObject when the package response arrives; stays null if setName is
     * never called.
     */
    String name;

    public FragLift setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * May be null when setCatObject was not called; getData and onSuccedBuy then fall back to the
     * CatObject stored in nValue.
     */
    CatObject catObject;

    /**
     * Video URL from the latest response; onSetVideo may rewrite its scheme before playing it.
     */
    String linkDL;

    /**
     * Also stores the object in nValue, which getData and onSuccedBuy later use as a fallback when
     * this field is null.
     */
    public FragLift setCatObject(CatObject catObject) {
        this.catObject = catObject;
        nValue.getGlobal().setCatObject(catObject);
        return this;
    }

    /**
     * Title colour passed to each row bound in setRecycler; it stays empty unless assigned
     * elsewhere.
     */
    String colorTitle = "";

    public FragLift setPage(int pages) {
        this.pages = pages;
        return this;
    }

    /**
     * In page-1 mode only the video view is shown until the response arrives. In other modes
     * getData sends the request first and the pager, controller and info views are made visible
     * right after.
     */
    @Override
    public void onCreateMyView() {
        setStyle();
        if (page == 1) {
            parent.findViewById(R.id.videoView).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relViewPager).setVisibility(View.GONE);
            parent.findViewById(R.id.media_controller).setVisibility(View.GONE);
            parent.findViewById(R.id.relInfoVideo).setVisibility(View.GONE);
            SendRequest();
        } else {
            getData();
            parent.findViewById(R.id.videoView).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relViewPager).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.media_controller).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relInfoVideo).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restyles the shared MainActivity header for this screen and reports an event through Metrix.
     */
    private void setStyle() {
        Metrix.newEvent("qvuwa");
        // Clearing FLAG_SECURE lets this window be captured in screenshots and screen recordings
        // again.
        getLifecycleActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        MainActivity.getGlobal().setHeaderAndFooter(true, "", false);
        ((ImageView) MainActivity.getGlobal().findViewById(R.id.relRight)).setImageResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.arrow_white : R.drawable.arrow_sorme);
        // The tint is applied after the arrow drawable is chosen, so the icon shows in white in
        // both themes.
        Setting.setIconTinitColor(getContext(), MainActivity.getGlobal().findViewById(R.id.relRight), R.color.white);
        // A horizontal mirror turns the arrow image around so it points the back direction.
        MainActivity.getGlobal().findViewById(R.id.relRight).setScaleX(-1.0f);
        // The header's right button acts as back for this screen and goes through the same
        // mBackPressed logic as the system back key.
        MainActivity.getGlobal().findViewById(R.id.relRight).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();
        });
        Setting setting = new Setting();
        // The arrow beside the description toggle is coloured to match the theme.
        setting.changeSvgColor(getContext(), parent.findViewById(R.id.imgArrow), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);
        // The left header buttons are hidden, leaving only the back arrow.
        MainActivity.getGlobal().findViewById(R.id.relLeft).setVisibility(View.GONE);
        MainActivity.getGlobal().findViewById(R.id.relLeft2).setVisibility(View.GONE);
    }

    /**
     * Built in setViewPager; pages are nested fragments taken from getChildFragmentManager.
     */
    public CustomViewPager viewPager;
    FragmentManager fm;
    AdapterLiftPager adapterLiftPager;
    /**
     * These casts assume viewPager sits in a RelativeLayout and imgTabLayout in a
     * ConstraintLayout; otherwise setViewPager throws ClassCastException.
     */
    RelativeLayout.LayoutParams params;
    ConstraintLayout.LayoutParams layoutParams;

    /**
     * Must run after objectt is set, because the adapter receives objectt as its list; getData's
     * success callback keeps that order.
     */
    private void setViewPager() {
        fm = getChildFragmentManager();

        viewPager = parent.findViewById(R.id.viewPager);

        params = (RelativeLayout.LayoutParams) parent.findViewById(R.id.viewPager).getLayoutParams();
        layoutParams = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.imgTabLayout).getLayoutParams();


        adapterLiftPager = new AdapterLiftPager(fm, this);
        adapterLiftPager.setList(objectt);
        viewPager.setAdapter(adapterLiftPager);

        viewPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the page at the left edge, so the tab colours follow
                // the swipe before the page settles.
                setTabStyles(position);
            }

            @Override
            public void onPageSelected(int position) {
                // The tab indicator is re-anchored between guidelines: page 0 spans glv0 to glv5,
                // page 1 spans glv5 to glv1. Any other position leaves the constraints as they
                // were.
                if (position == 0) {
                    layoutParams.rightToRight = R.id.glv5;
                    layoutParams.leftToLeft = R.id.glv0;
                } else if (position == 1) {
                    layoutParams.rightToRight = R.id.glv1;
                    layoutParams.leftToLeft = R.id.glv5;
                }

                // Assigning the layout params back to the view is what makes the changed
                // constraints take effect.
                parent.findViewById(R.id.imgTabLayout).setLayoutParams(layoutParams);
                setTabStyles(position);
                Setting set = new Setting();
                set.TransitionResize(parent.findViewById(R.id.relContent));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The pager opens on page 1, which the txtVideos tab maps to; txtComments maps to page 0.
        viewPager.setCurrentItem(1);

        parent.findViewById(R.id.txtVideos).setOnClickListener(e -> {
            viewPager.setCurrentItem(1);

        });
        parent.findViewById(R.id.txtComments).setOnClickListener(e -> {
            viewPager.setCurrentItem(0);

        });

    }

    /**
     * In dark theme both tab labels are white. In light theme the label of the current page is
     * white and the other is veryDarkSorme; for example, position 0 gives white comments and dark
     * videos. Positions other than 0 and 1 change nothing.
     */
    private void setTabStyles(int position) {
        if (mLocalData.getDarkThemeStatus(parent.getContext())) {
            setTextColors(R.color.colorWhite, R.color.colorWhite);
        } else {
            switch (position) {
                case 0:
                    setTextColors(R.color.colorWhite, R.color.veryDarkSorme);
                    break;
                case 1:
                    setTextColors(R.color.veryDarkSorme, R.color.colorWhite);
                    break;
            }
        }
    }

    /**
     * Both arguments are colour resource ids, resolved through getResources before being applied.
     */
    private void setTextColors(int commentsColor, int videosColor) {
        ((TextView) parent.findViewById(R.id.txtComments)).setTextColor(getResources().getColor(commentsColor));
        ((TextView) parent.findViewById(R.id.txtVideos)).setTextColor(getResources().getColor(videosColor));
    }


    /**
     * Shows the progress view over relContent, then sends the fixed getCat request in the hobbies
     * group; the reply comes back to this fragment's OnSucceed or OnError.
     */
    @Override
    public void SendRequest() {
        ((mProgress) parent.findViewById(R.id.progressGSV)).sendReq(parent.findViewById(R.id.relContent));
        Presenter.get_global().GetAction(this, "hobbies", "getCat", "faceYouga", onlineCatList.class);
    }

    /**
     * The steps run in order: stop the progress view, keep the video link, set the description,
     * wire the toggle, and start or hide the player. The description then opens expanded, the top
     * list is bound, and the second list is built.
     */
    @Override
    public void OnSucceed(onlineCatList data) {
        ((mProgress) parent.findViewById(R.id.progressGSV)).onSucceed();
        linkDL = data.getData().getVideo();
        ((TextView) parent.findViewById(R.id.txtDescription)).setText(data.getData().getDescc());
        setClicks();

        if (data.getData().getVideo() != null && data.getData().getVideo().length() >= 1 && data.getData().getVideo().startsWith("http")) {
            onSetVideo();
        } else {
            parent.findViewById(R.id.media_controller).setVisibility(View.GONE);
            parent.findViewById(R.id.videoView).setVisibility(View.GONE);
        }
        // In this mode the description starts expanded: the arrow is at 0 degrees and the text is
        // visible.
        showDesc = true;
        parent.findViewById(R.id.imgArrow).setRotation(showDesc ? 0 : 180);
        parent.findViewById(R.id.txtDescription).setVisibility(showDesc ? View.VISIBLE : View.GONE);
        Setting set = new Setting();
        set.TransitionResize(parent.findViewById(R.id.relInFo));


        // Every returned item is bound into recyclerMain with an empty title colour.
        new CustomAdapter.RecyclerBuilder<>(parent.getContext(), parent.findViewById(R.id.recyclerMain), data.getData().getList())
                .setView(() -> new RelEntertainmentNew(parent.getContext()))
                .setBind((position, items, holder, viewType, adapter) -> {
                    holder.onStartCatOnlineClass(items.get(position), "", true);
                })
                .build();

        // An empty list shows the linInfo placeholder and hides the second recycler. Otherwise
        // setRecycler with page 1 fills that recycler from the same list.
        if (data.getData().getList().isEmpty()) {
            parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.recycler).setVisibility(View.GONE);
        } else {
            // The unchecked cast is erased at runtime. The items must really be CatObject for
            // setRecycler's binder.
            setRecycler((List<T>) data.getData().getList(), 1);
        }


    }


    /**
     * Only the progress view reacts to a failed category request; no message is shown here.
     */
    @Override
    public void OnError(String msg, int value) {
        ((mProgress) parent.findViewById(R.id.progressGSV)).onError(this);
    }

    /**
     * Both fields are assigned only in onSetVideo. mBackPressed touches mVideoView only when
     * isFullScreen is true, and only this video's callback sets that flag.
     */
    UniversalVideoViewCustom mVideoView;
    UniversalMediaControllerCustom mMediaController;

    /**
     * Callers reach this only after checking that linkDL starts with "http", so linkDL is non-null
     * here. The header and footer are hidden while a video is shown.
     */
    private void onSetVideo() {
        mVideoView = parent.findViewById(R.id.videoView);
        mMediaController = parent.findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);

        mVideoView.setVideoViewCallback(new UniversalVideoViewCustom.VideoViewCallback() {
            @Override
            public void onStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) {
            }

            @Override
            public void onScaleChange(boolean isFullscreen) {
                // Stored so that mBackPressed can leave fullscreen before it navigates.
                FragLift.this.isFullScreen = isFullscreen;
                ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
                // Fullscreen fills the parent in both directions. Otherwise the width stays full
                // and the height returns to the _150sdp dimension. Both branches keep the header
                // and footer hidden.
                if (isFullscreen) {
                    MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
                    layoutParams.height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._150sdp);
                }
                mVideoView.setLayoutParams(layoutParams);
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {
            }
        });


        if (!linkDL.startsWith("https"))
            linkDL = linkDL.replaceFirst("^http:", "https:");
        mVideoView.setVideoPath(linkDL);
        // Playback starts as soon as the path is set.
        mVideoView.start();

    }

    /**
     * Each click flips showDesc. The arrow is at 0 degrees when the text is shown and 180 when it
     * is hidden. Setting the listener again replaces the earlier one, so repeated calls are
     * harmless.
     */
    private void setClicks() {
        parent.findViewById(R.id.relInFo).setOnClickListener(v -> {
            showDesc = showDesc ? false : true;
            parent.findViewById(R.id.imgArrow).setRotation(showDesc ? 0 : 180);
            parent.findViewById(R.id.txtDescription).setVisibility(showDesc ? View.VISIBLE : View.GONE);
            Setting set = new Setting();
            set.TransitionResize(v);
        });
    }

    /**
     * catAdapter exists only after setRecycler runs with page 1. objectt is set in getData just
     * before setViewPager reads it.
     */
    CustomAdapter catAdapter;
    onlinePackageResult objectt;

    /**
     * Only page 1 builds the adapter, hides constTop and keeps the adapter in catAdapter; any
     * other page value leaves the list as it is. The cast to List<CatObject> is unchecked, so a
     * wrong element type fails only when a row is bound.
     */
    private void setRecycler(List<T> list, int page) {
        if (page == 1) {
            parent.findViewById(R.id.constTop).setVisibility(View.GONE);
            catAdapter = new CustomAdapter.RecyclerBuilder<CatObject>(getContext(), parent.findViewById(R.id.recycler), ((List<CatObject>) list))
                    .setView(() -> new RelEntertainmentNew(getContext()))
                    .setBind((position, items, holder, viewType, adapter) -> {
                        holder.onStartCatOnlineClass(items.get(position), colorTitle, true);
                    })
                    .build();
        }


    }

    /**
     * Set by the video callback's onScaleChange.
     */
    boolean isFullScreen = false;


    /**
     * Every back press first forces portrait orientation. Then fullscreen video is exited and the
     * screen stays. Page 2 is replaced by a page-1 FragLift, and the pending-purchase flag is
     * cleared. Any other page clears the inLift flag and returns to FragMain.
     */
    @Override
    public void mBackPressed() {
        MainActivity.getGlobal().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (isFullScreen == true) {

            mVideoView.setFullscreen(false);
            return;
        } else if (page == 2) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragLift().setBack("main", 1));
            nValue.getGlobal().setBuyFaceYoga(false);
        } else {
            nValue.getGlobal().setInLift(false);
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        }
    }

    /**
     * showDesc holds whether the description is visible. tempList holds the items of the last
     * package response, which buyWithLiliom marks as bought.
     */
    boolean showDesc = false;
    List<Hobbies_V2> tempList = new ArrayList<>();

    /**
     * catObject must come from either setCatObject or nValue. If both are null, building the
     * CatPost for the hobbies getHobbies3 request throws.
     */
    public void getData() {
        if (catObject == null)
            catObject = nValue.getGlobal().getCatObject();
        ((mProgress) parent.findViewById(R.id.progressGSV)).sendReq(parent.findViewById(R.id.relContent));
        Presenter.get_global().PostAction(new IView<onlinePackageResult>() {
                                              @Override
                                              public void OnSucceed(onlinePackageResult object) {
                                                  ((mProgress) parent.findViewById(R.id.progressGSV)).onSucceed();
                                                  // In package mode the description starts collapsed:
                                                  // the arrow is at 180 degrees and the text is
                                                  // hidden.
                                                  showDesc = false;
                                                  tempList = object.getData().getList();
                                                  // An empty package list shows the linInfo
                                                  // placeholder and hides the recycler, but the pager
                                                  // and video are still set up below.
                                                  if (object.getData().getList().isEmpty()) {
                                                      parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
                                                      parent.findViewById(R.id.recycler).setVisibility(View.GONE);
                                                  }
                                                  objectt = object;


                                                  // setViewPager reads objectt, so it must come after
                                                  // the assignment above.
                                                  setViewPager();
                                                  setClicks();

                                                  // Uses the same URL test as OnSucceed; linkDL is
                                                  // updated only when the link passes it.
                                                  if (object.getData().getVideo() != null && object.getData().getVideo().length() >= 1 && object.getData().getVideo().startsWith("http")) {
                                                      linkDL = object.getData().getVideo();

                                                      onSetVideo();
                                                  } else {
                                                      parent.findViewById(R.id.media_controller).setVisibility(View.GONE);
                                                      parent.findViewById(R.id.videoView).setVisibility(View.GONE);
                                                  }
                                                  parent.findViewById(R.id.imgArrow).setRotation(showDesc ? 0 : 180);
                                                  // A null description keeps whatever text the view
                                                  // already had.
                                                  if (object.getData().getDescc() != null) {
                                                      ((TextView) parent.findViewById(R.id.txtDescription)).setText(object.getData().getDescc());
                                                  }
                                                  parent.findViewById(R.id.txtDescription).setVisibility(showDesc ? View.VISIBLE : View.GONE);
                                                  Setting set = new Setting();
                                                  set.TransitionResize(parent.findViewById(R.id.relInFo));


                                                  parent.findViewById(R.id.txtPrice).setVisibility(View.VISIBLE);
                                                  nValue.getGlobal().getCatObject().setName(name);
                                                  MainActivity.getGlobal().HideMessageBox();
                                                  RequestManager rm = new RequestManager(MainActivity.getGlobal());
                                                  rm.setUserProperties();
                                                  // The header title becomes the category's text.
                                                  MainActivity.getGlobal().setHeaderAndFooter(false, catObject.getText(), false);

                                                  Setting setting = new Setting();
                                                  setting.setTypeFace((TextView) parent.findViewById(R.id.txtPrice));
                                                  setting = new Setting();
                                                  setting.setTypeFace((TextView) parent.findViewById(R.id.txtPayment));

                                                  setting = new Setting();
                                                  setting.setTypeFace((TextView) parent.findViewById(R.id.txtVideos));
                                                  setting = new Setting();
                                                  setting.setTypeFace((TextView) parent.findViewById(R.id.txtComments));

                                                  // Runs only while online and not yet bought. A price
                                                  // above the golden balance takes the shop route, for
                                                  // example price 50 with balance 30. A price at or
                                                  // below the balance buys directly through
                                                  // buyWithLiliom, for example price 50 with balance
                                                  // 80.
                                                  parent.findViewById(R.id.txtPayment).setOnClickListener(view -> {
                                                      boolean internetAvailable = new Setting().isNetworkConnect();
                                                      if (internetAvailable) {
                                                          if (catObject.getBought() == 0) {
                                                              if (catObject.getPrice() > nValue.getGlobal().getGolden()) {
                                                                  if (!nValue.getGlobal().getShop_itemList().isEmpty()) {

                                                                      for (int i = 0; i < nValue.getGlobal().getShop_itemList().size(); i++) {
                                                                          // This sets the pending-purchase flag, which
                                                                          // onSuccedBuy, onErrorBuy and a reloaded screen
                                                                          // read.
                                                                          nValue.getGlobal().setBuyFaceYoga(true);

                                                                          // The dialog opens for the shop item whose id equals
                                                                          // catObject's shop id; with no match, nothing opens.
                                                                          if (catObject.getShopID() == nValue.getGlobal().getShop_itemList().get(i).getId()) {
                                                                              MainActivity.getGlobal().FinishRelStartRel(
                                                                                      new RelDialogMoshavere(parent.getContext(),
                                                                                              false,
                                                                                              nValue.getGlobal().getShop_itemList().get(i),
                                                                                              catObject.getPrice(),
                                                                                              null, FragLift.this));
                                                                          }
                                                                      }


                                                                  } else {
                                                                      // With no shop items cached, getShopData(true) loads
                                                                      // them and then clicks the payment button again.
                                                                      getShopData(true);
                                                                  }

                                                              } else {
                                                                  buyWithLiliom();
                                                              }
                                                          }
                                                      } else if (!new Setting().isNetworkConnect()) {
                                                          if (catObject.getBought() == 0)
                                                              MainActivity.getGlobal().showSnackBar("warning", "عزیزم اینترنتت وصل نیست \uD83C\uDF10 ", 1500);
                                                      }
                                                  });
                                                  // A purchase still pending from before is resumed by
                                                  // clicking the payment button once, and the flag is
                                                  // then cleared.
                                                  if (nValue.getGlobal().isBuyFaceYoga()) {
                                                      parent.findViewById(R.id.txtPayment).callOnClick();
                                                      nValue.getGlobal().setBuyFaceYoga(false);
                                                  }

                                                  // A free course gets the free label on both views
                                                  // and a dimmed, non-clickable button.
                                                  if (catObject.getPrice() == 0) {
                                                      ((TextView) parent.findViewById(R.id.txtPrice)).setText("رایگان");
                                                      ((TextView) parent.findViewById(R.id.txtPayment)).setText("رایگان");
                                                      parent.findViewById(R.id.txtPayment).setAlpha(0.5f);
                                                      parent.findViewById(R.id.txtPayment).setClickable(false);
                                                  } else {

                                                      ((TextView) parent.findViewById(R.id.txtPrice)).setText(catObject.getPrice() + " لیمادرانه");
                                                      ((TextView) parent.findViewById(R.id.txtPayment)).setText("پرداخت شهریه دوره");
                                                      parent.findViewById(R.id.txtPayment).setAlpha(1f);
                                                      parent.findViewById(R.id.txtPayment).setClickable(true);
                                                  }

                                                  // A paid course already bought overrides the labels
                                                  // above with a dimmed, non-clickable bought state.
                                                  if (catObject.getBought() != 0 && catObject.getPrice() > 0) {
                                                      parent.findViewById(R.id.txtPayment).setClickable(false);
                                                      parent.findViewById(R.id.txtPayment).setAlpha(0.5f);
                                                      ((TextView) parent.findViewById(R.id.txtPayment)).setText("خریداری شده");
                                                  }

                                                  // For a paid course, the price label shows the
                                                  // matching shop item's price, formatted by
                                                  // SplitText.GetOKPrice, when the price is above the
                                                  // golden balance. Otherwise it shows catObject's own
                                                  // price.
                                                  if (catObject.getPrice() > 0) {
                                                      if (catObject.getPrice() > nValue.getGlobal().getGolden()) {
                                                          if (!nValue.getGlobal().getShop_itemList().isEmpty()) {
                                                              for (int i = 0; i < nValue.getGlobal().getShop_itemList().size(); i++) {
                                                                  if (catObject.getShopID() == nValue.getGlobal().getShop_itemList().get(i).getId()) {
                                                                      ((TextView) parent.findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice(String.valueOf(nValue.getGlobal().getShop_itemList().get(i).getPrice())) + " تومان");
                                                                  }
                                                              }
                                                          } else {
                                                              // With no shop items cached, getShopData(false)
                                                              // loads them and sets the price label without
                                                              // clicking.
                                                              getShopData(false);
                                                          }

                                                      } else {
                                                          ((TextView) parent.findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice(String.valueOf(catObject.getPrice())) + " لیلیوم");
                                                      }
                                                  }
                                                  // The start and end colours are the same, so the
                                                  // button gets a solid green fill with fully rounded
                                                  // corners.
                                                  parent.findViewById(R.id.txtPayment).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#17bd79"), Color.parseColor("#17bd79"), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));

                                                  // For an unbought paid course this listener replaces
                                                  // the one set above. Its logic is the same, except
                                                  // that the shop dialog also gets custom text naming
                                                  // the course and its price.
                                                  if (catObject.getBought() == 0 && catObject.getPrice() > 0) {
                                                      parent.findViewById(R.id.txtPayment).setOnClickListener(e -> {
                                                          boolean internetAvailable = new Setting().isNetworkConnect();
                                                          if (internetAvailable) {
                                                              if (catObject.getBought() == 0) {
                                                                  if (catObject.getPrice() > nValue.getGlobal().getGolden()) {

                                                                      if (!nValue.getGlobal().getShop_itemList().isEmpty()) {
                                                                          for (int i = 0; i < nValue.getGlobal().getShop_itemList().size(); i++) {
                                                                              nValue.getGlobal().setBuyFaceYoga(true);

                                                                              if (catObject.getShopID() == nValue.getGlobal().getShop_itemList().get(i).getId()) {
                                                                                  MainActivity.getGlobal().FinishRelStartRel(
                                                                                          new RelDialogMoshavere(parent.getContext(),
                                                                                                  false,
                                                                                                  nValue.getGlobal().getShop_itemList().get(i),
                                                                                                  catObject.getPrice(),
                                                                                                  null, FragLift.this)
                                                                                                  .setTextCustom("عزیزم برای استفاده از تمام این دوره '" + catObject.getText() + "' " + catObject.getPrice() + " لیلیوم نیاز داری"));
                                                                              }
                                                                          }
                                                                      } else {
                                                                          getShopData(true);
                                                                      }

                                                                  } else {
                                                                      buyWithLiliom();
                                                                  }
                                                              }
                                                          } else if (!new Setting().isNetworkConnect()) {
                                                              if (catObject.getBought() == 0)
                                                                  MainActivity.getGlobal().showSnackBar("warning", "عزیزم اینترنتت وصل نیست \uD83C\uDF10 ", 1500);
                                                          }
                                                      });
                                                  }


                                              }

                                              // A failed package request shows an error in the
                                              // progress view and a reject snackbar.
                                              @Override
                                              public void OnError(String msg, int value) {
                                                  ((mProgress) parent.findViewById(R.id.progressGSV)).onError(this);
                                                  MainActivity.getGlobal().showSnackBar("reject", "لطفا بعدا مجدد امتحان کن ", 1500);
                                              }

                                              // Left empty, so nothing is re-sent through this
                                              // callback.
                                              @Override
                                              public void SendRequest() {

                                              }
                                          }, "hobbies", "getHobbies3", "", new CatPost(catObject.getType(), catObject.getId()),
                onlinePackageResult.class);


    }

    /**
     * Fetches the shop items and appends them to the shared list in nValue. It then sets the price
     * label the same way getData does, stopping at the first shop item whose id matches.
     */
    private void getShopData(final boolean click) {
        Presenter.get_global().GetAction(new IView<shopResult>() {
                                             @Override
                                             public void OnSucceed(shopResult object) {
                                                 nValue.getGlobal().getShop_itemList().addAll(object.getList());

                                                 if (catObject.getPrice() > nValue.getGlobal().getGolden()) {
                                                     for (int i = 0; i < nValue.getGlobal().getShop_itemList().size(); i++) {
                                                         if (catObject.getShopID() == nValue.getGlobal().getShop_itemList().get(i).getId()) {
                                                             ((TextView) parent.findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice(String.valueOf(nValue.getGlobal().getShop_itemList().get(i).getPrice())) + " تومان");
                                                             break;
                                                         }
                                                     }
                                                 } else {
                                                     ((TextView) parent.findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice(String.valueOf(catObject.getPrice())) + " لیلیوم");
                                                 }
                                                 // With click set, the payment listener runs again;
                                                 // once the shop list is non-empty it opens the
                                                 // dialog instead of fetching again.
                                                 if (click)
                                                     parent.findViewById(R.id.txtPayment).callOnClick();
                                             }

                                             @Override
                                             public void OnError(String msg, int value) {
                                                 MainActivity.getGlobal().showSnackBar("reject", "لطفا از متصل بودن اینترنتت مطمئن شو ", 1500);
                                             }

                                             @Override
                                             public void SendRequest() {
                                             }
                                         }, "shop", "get", "",
                shopResult.class);

    }

    /**
     * Shows progress over the payment button and posts a hobbies buy request built from the
     * category's id and type. SendRequest calls this method again, so a retry re-posts the same
     * purchase.
     */
    private void buyWithLiliom() {
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.txtPayment));
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                buyWithLiliom();
            }

            @Override
            public void OnSucceed(globalResult object) {
                ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
                RequestManager rm = new RequestManager(getContext());
                rm.setUserProperties();

                // Only a successful result switches the button to its dimmed bought state and
                // shows the success message.
                if (object.isSuccess()) {
                    parent.findViewById(R.id.txtPayment).setClickable(false);
                    parent.findViewById(R.id.txtPayment).setAlpha(0.5f);
                    ((TextView) parent.findViewById(R.id.txtPayment)).setText("خریداری شده");
                    MainActivity.getGlobal().showSnackBar("accept", "خریدت با موفقیت انجام شد",2500);
                }

                // Each item of the last package list is marked bought with vip 0, so rows rebound
                // from it show the purchased state.
                for (int i = 0; i < tempList.size(); i++) {
                    tempList.get(i).setBought(1);
                    tempList.get(i).setVip(0);
                }
                // the list adapter only exists once the recycler has been built
                if (catAdapter != null)
                    catAdapter.notifyMyDataSetChanged();

            }

            @Override
            public void OnError(String msg, int value) {
                ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
                MainActivity.getGlobal().showSnackBar("reject", "لطفا از متصل بودن اینترنتت مطمئن شو ", 1500);
            }
        }, "hobbies", "buy", "", new reqPackage
                (catObject.getId(), catObject.getType()), globalResult.class);
    }

    /**
     * Called by the purchase dialog through StoreParent; this screen has nothing to close.
     */
    @Override
    public void onHideDialog() {

    }

    /**
     * Called after a successful shop purchase. If a purchase was pending, catObject is marked
     * bought and buyWithLiliom registers it with the server before the flag is cleared.
     * setRecycler is then called with page 2.
     */
    @Override
    public void onSuccedBuy() {
        RequestManager rm = new RequestManager(MainActivity.getGlobal());
        rm.setUserProperties();
        onHideDialog();
        MainActivity.getGlobal().showSnackBar("accept", "عزیزم خریدت با موفقیت انجام شد \uD83E\uDD73", 3000);


                if (nValue.getGlobal().isBuyFaceYoga()) {
                    // Same fallback as getData, in case this fragment never received setCatObject.
                    if (catObject == null)
                        catObject = nValue.getGlobal().getCatObject();
                    catObject.setBought(1);
                    buyWithLiliom();
                    nValue.getGlobal().setBuyFaceYoga(false);
                }

               setRecycler((List<T>) tempList, 2);

    }

    /**
     * Clearing the flag stops a reloaded screen from clicking the payment button again after a
     * failed purchase.
     */
    @Override
    public void onErrorBuy() {
        nValue.getGlobal().setBuyFaceYoga(false);
        MainActivity.getGlobal().showSnackBar("reject", "عزیزم خریدت انجام نشد! ☹️", 3000);
    }

}
