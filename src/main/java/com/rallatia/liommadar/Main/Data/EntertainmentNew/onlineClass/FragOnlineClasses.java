/*
 * Shows one online class package: its header, price and payment button, a video player and a
 * two-column grid of the package's items. onCreateMyView runs style, setVariableVideo and clicks,
 * then SendRequest. SendRequest posts the category type and id, and OnSucceed fills the time,
 * description, price label, grid and video link, then starts playback. A payment compares the
 * price with the balance from nValue.getGlobal().getGolden(). If the balance is enough,
 * buyWithLiliom posts the purchase. If not, a dialog for the matching shop item opens, and
 * onSuccedBuy finishes the purchase. catObject must be set through setCatObject before the view is
 * created, and the shop item list and buy-package flag are shared through the nValue global.
 */
package com.rallatia.liommadar.Main.Data.EntertainmentNew.onlineClass;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Data.Article.StoreParent;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.RelEntertainmentNew;
import com.rallatia.liommadar.Main.Moshavere.Dialog.RelDialogMoshavere;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.SplitText;
import com.rallatia.liommadar.Setting.UniversalMediaControllerCustom;
import com.rallatia.liommadar.Setting.UniversalVideoViewCustom;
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
import com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage.onlinePackageResult;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._Core.respons.shop.shopResult;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

import static com.rallatia.liommadar.MainActivity.getGlobal;

public class FragOnlineClasses extends CustomFragment implements IView<onlinePackageResult>, View.OnClickListener, StoreParent {
    /**
     * Package being shown. style, clicks and both requests dereference it, so it must be non-null
     * before onCreateMyView runs.
     */
    CatObject catObject;

    UniversalVideoViewCustom mVideoView;
    UniversalMediaControllerCustom mMediaController;
    /**
     * Whether the description is expanded. It starts false, but clicks() fires one programmatic
     * click on relInFo, which flips it once the press animation callback runs.
     */
    boolean showDesc = false;
    /**
     * False while the video plays; flipped by the imgState button, which also pauses or starts
     * mVideoView.
     */
    boolean pause = false;
    /**
     * Video URL from the package response. onSetVideo may rewrite its scheme before playback.
     */
    String linkDL;
    CustomAdapter customAdapter;
    /**
     * Shared by the player's scale callback, the fullscreen button and mBackPressed. Each flips or
     * reads it to choose the player's size.
     */
    boolean isFullScreen;
    /**
     * Items backing the grid. OnSucceed replaces it with the response list, and buyWithLiliom
     * marks each entry bought and non-VIP.
     */
    List<Hobbies_V2> tempList = new ArrayList<>();

    /**
     * Stores the package both here and in the nValue global, and returns this so it can be chained
     * right after construction.
     */
    public FragOnlineClasses setCatObject(CatObject catObject) {
        this.catObject = catObject;
        nValue.getGlobal().setCatObject(catObject);
        return this;
    }

    @Override
    public int layout() {
        return R.layout.frag_online_classes;
    }

    @Override
    public void onCreateMyView() {
        style();
        setVariableVideo();
        clicks();
        SendRequest();
    }

    private void style() {
        Metrix.newEvent("poafp");
        nValue.getGlobal().setCatObject(catObject);
        new RequestManager(getGlobal()).setUserProperties();
        // Clears FLAG_SECURE on the activity window, so this screen is not protected from
        // screenshots.
        getLifecycleActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        getGlobal().setHeaderAndFooter(true, catObject.getText(), false);
        Setting.setTypeFace(parent.findViewById(R.id.txtCount));
        Setting.setTypeFace(parent.findViewById(R.id.txtTime));
        Setting.setTypeFace(parent.findViewById(R.id.txtPrice));
        Setting.setTypeFace(parent.findViewById(R.id.txtPayment));

        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgArrow), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);
        parent.findViewById(R.id.txtPayment).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#17bd79"), Color.parseColor("#17bd79"), getGlobal().getResources().getDimension(R.dimen._15sdp)));
        parent.findViewById(R.id.imgState).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#ffb31a"), Color.parseColor("#ffb31a"), getGlobal().getResources().getDimension(R.dimen._50sdp)));

        ((TextView) parent.findViewById(R.id.txtCount)).setText(catObject.getCount() + " " + "نفر");


        // A free package gets a zero price and a dimmed, non-clickable payment button. clicks()
        // also skips its listener when the price is 0.
        if (catObject.getPrice() == 0) {
            ((TextView) parent.findViewById(R.id.txtPrice)).setText(0 + " " + "لیلیوم");
            ((TextView) parent.findViewById(R.id.txtPayment)).setText("رایگان");
            parent.findViewById(R.id.txtPayment).setAlpha(0.5f);
            parent.findViewById(R.id.txtPayment).setClickable(false);

        } else {
            ((TextView) parent.findViewById(R.id.txtPrice)).setText(catObject.getPrice() + " " + "لیلیوم");
            ((TextView) parent.findViewById(R.id.txtPayment)).setText("پرداخت شهریه دوره");
            parent.findViewById(R.id.txtPayment).setAlpha(1f);
            parent.findViewById(R.id.txtPayment).setClickable(true);
        }


        // Switches the shared header to search mode, hides its three left buttons, and makes the
        // right button act as back through mBackPressed.
        getGlobal().isShowSerach = true;
        getGlobal().ClickOnSearch("");
        getGlobal().findViewById(R.id.relLeft2).setVisibility(View.GONE);
        getGlobal().findViewById(R.id.relLeft).setVisibility(View.GONE);
        getGlobal().findViewById(R.id.relLeft3).setVisibility(View.GONE);
        getGlobal().findViewById(R.id.relRight).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            mBackPressed();
        });

    }


    /**
     * Links the media controller to the video view. The scale callback stretches cardPlayer to
     * fill its parent in fullscreen, or restores it to full width and _120sdp height otherwise.
     */
    private void setVariableVideo() {
        mVideoView = (UniversalVideoViewCustom) parent.findViewById(R.id.videoView);
        mMediaController = (UniversalMediaControllerCustom) parent.findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);

        mVideoView.setVideoViewCallback(new UniversalVideoViewCustom.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                isFullScreen = isFullscreen;
                if (isFullscreen) {
                    ViewGroup.LayoutParams layoutParams = parent.findViewById(R.id.cardPlayer).getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    parent.findViewById(R.id.cardPlayer).setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = parent.findViewById(R.id.cardPlayer).getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = (int) getGlobal().getResources().getDimension(R.dimen._120sdp);

                    parent.findViewById(R.id.cardPlayer).setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onStart(MediaPlayer mp) {

            }

            @Override
            public void onBufferingStart(MediaPlayer mp) {

            }

            @Override
            public void onBufferingEnd(MediaPlayer mp) {

            }

            @Override
            public void onPause(MediaPlayer mp) {
            }
        });
    }

    private void clicks() {
        parent.findViewById(R.id.relInFo).setOnClickListener(this);
        // Programmatic click so the description toggle runs once at startup, expanding it.
        parent.findViewById(R.id.relInFo).callOnClick();
        parent.findViewById(R.id.imgFullScreen).setOnClickListener(this);
        parent.findViewById(R.id.imgState).setOnClickListener(this);
        // The payment listener is attached only for an unbought, priced package, so bought or free
        // packages never start a purchase from here.
        if (catObject.getBought() == 0 && catObject.getPrice() > 0) {
            parent.findViewById(R.id.txtPayment).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {

        // The switch runs only after the press animation ends, so every branch below is deferred,
        // not immediate.
        Setting.OnAnimationEnd(mAnimation.PressClick(view), () -> {
            switch (view.getId()) {
                case R.id.relInFo:
                    showDesc = showDesc ? false : true;

                    // Arrow rotation 0 means expanded and 180 means collapsed, kept in step with
                    // the description's visibility.
                    parent.findViewById(R.id.imgArrow).setRotation(showDesc ? 0 : 180);
                    parent.findViewById(R.id.txtDescription).setVisibility(showDesc ? View.VISIBLE : View.GONE);
                    new Setting().TransitionResize(view);
                    break;
                // Path depends on balance: for a price of 50 and a balance of 30, a shop item
                // dialog opens; with a balance of 60, buyWithLiliom posts directly. Offline, only
                // an unbought package gets a warning.
                case R.id.txtPayment: {
                    if (new Setting().isNetworkConnect()) {
                        if (catObject.getBought() == 0) {
                            if (catObject.getPrice() > nValue.getGlobal().getGolden()) {
                                if (!nValue.getGlobal().getShop_itemList().isEmpty()) {

                                    for (int i = 0; i < nValue.getGlobal().getShop_itemList().size(); i++) {
                                        // The flag is set before the id check, so it ends true
                                        // whenever the shop list is non-empty. OnSucceed and
                                        // onSuccedBuy read it later.
                                        nValue.getGlobal().setBuyPackage(true);
                                        if (catObject.getShopID() == nValue.getGlobal().getShop_itemList().get(i).getId())
                                            getGlobal().FinishRelStartRel(new RelDialogMoshavere(parent.getContext(), false, nValue.getGlobal().getShop_itemList().get(i), catObject.getPrice(), null, this).setTextCustom("عزیزم برای شرکت در کلاس " + "'" + catObject.getText() + "' " + catObject.getPrice() + " " + "لیلیوم نیاز داری"));
                                    }
                                } else {
                                    // No shop items cached yet: fetch them with click=true, so the
                                    // callback re-clicks this button once the list is filled.
                                    getShopData(true);
                                }
                            } else {
                                buyWithLiliom();
                            }
                        }
                    } else {
                        if (!new Setting().isNetworkConnect())
                            if (catObject.getBought() == 0) {
                                getGlobal().showSnackBar("warning", "عزیزم اینترنتت وصل نیست \uD83C\uDF10 ", 1500);
                            }
                    }


                }
                break;
                // Toggles between two layouts. In fullscreen the player is full width and _150sdp
                // tall, with the info block centred below the controller. Otherwise the player is
                // a _120sdp square, with the info block to the controller's right and _10sdp
                // margins. The button and its shadow hide themselves either way.
                case R.id.imgFullScreen: {

                    view.setVisibility(View.GONE);
                    parent.findViewById(R.id.imgShadowVideo).setVisibility(View.GONE);
                    isFullScreen = !isFullScreen;
                    ViewGroup.LayoutParams layoutParams = parent.findViewById(R.id.cardPlayer).getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    if (isFullScreen) {
                        layoutParams1.addRule(RelativeLayout.BELOW, R.id.relController);
                        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.relController);
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = (int) getGlobal().getResources().getDimension(R.dimen._150sdp);

                    } else {
                        layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.relController);

                        int ws = (int) getGlobal().getResources().getDimension(R.dimen._10sdp);
                        layoutParams1.setMargins(ws, ws, ws, 0);
                        layoutParams.width = (int) getGlobal().getResources().getDimension(R.dimen._120sdp);
                        layoutParams.height = (int) getGlobal().getResources().getDimension(R.dimen._120sdp);
                    }

                    parent.findViewById(R.id.cardPlayer).setLayoutParams(layoutParams);
                    parent.findViewById(R.id.relInfoVideo).setLayoutParams(layoutParams1);
                    parent.findViewById(R.id.cardPlayer).requestLayout();
                    parent.findViewById(R.id.relInfoVideo).requestLayout();

                    new Setting().TransitionResize(parent.findViewById(R.id.relHeaderVideo));
                }
                break;

                case R.id.imgState: {
                    // Swaps the icon and the background colour to match the new state before
                    // pausing or resuming playback.
                    pause = pause ? false : true;
                    ((ImageView) parent.findViewById(R.id.imgState)).setImageResource(pause ? R.drawable.play : R.drawable.ic_pause);
                    parent.findViewById(R.id.imgState).setBackground(Setting.setBackGradiantFullRad(getContext(),
                            pause ? Color.parseColor("#cccccc") : Color.parseColor("#ffb31a"),
                            pause ? Color.parseColor("#cccccc") : Color.parseColor("#ffb31a"),
                            getGlobal().getResources().getDimension(R.dimen._50sdp)));

                    if (pause) mVideoView.pause();
                    else mVideoView.start();
                }
            }
        });

    }

    /**
     * GETs the shop list and appends it to the global list rather than replacing it. When the
     * balance is short, the price label shows the first matching item's price in toman; otherwise
     * it shows the package price formatted by SplitText.GetOKPrice. With click true it then
     * re-triggers the payment button, which now finds a non-empty list.
     */
    private void getShopData(boolean click) {
        Presenter.get_global().GetAction(new IView<shopResult>() {
            @Override
            public void OnSucceed(shopResult dataMain) {
                nValue.getGlobal().getShop_itemList().addAll(dataMain.getList());

                if (catObject.getPrice() > nValue.getGlobal().getGolden()) {
                    for (int i = 0; i < nValue.getGlobal().getShop_itemList().size(); i++) {
                        if (catObject.getShopID() == nValue.getGlobal().getShop_itemList().get(i).getId()) {
                            ((TextView) parent.findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice(String.valueOf(nValue.getGlobal().getShop_itemList().get(i).getPrice())) + " " + "تومان");
                            break;
                        }
                    }
                } else
                    ((TextView) parent.findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice(String.valueOf(catObject.getPrice())) + " " + "لیلیوم");

                if (click)
                    parent.findViewById(R.id.txtPayment).callOnClick();
            }

            @Override
            public void SendRequest() {
            }

            @Override
            public void OnError(String error, int errorCode) {
                getGlobal().showSnackBar("reject", "لطفا از متصل بودن اینترنتت مطمئن شو ", 1500);
            }
        }, "shop", "get", "", shopResult.class);

    }

    /**
     * Posts the purchase for this package's id and type while the payment button shows a progress
     * state. On error the listener is handed to the progress view, and its SendRequest re-runs
     * buyWithLiliom.
     */
    private void buyWithLiliom() {
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.txtPayment));
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {
                buyWithLiliom();
            }

            @Override
            public void OnSucceed(globalResult dataMain) {
                ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
                new RequestManager(getContext()).setUserProperties();
                // Only a successful response disables the payment button and shows the bought
                // text. The loop below runs for every response, successful or not.
                if (dataMain.isSuccess()) {
                    getGlobal().HideMyRelDialog();
                    parent.findViewById(R.id.txtPayment).setClickable(false);
                    parent.findViewById(R.id.txtPayment).setAlpha(0.5f);
                    ((TextView) parent.findViewById(R.id.txtPayment)).setText("خریداری شده");
                    getGlobal().showSnackBar("accept", "خریدت با موفقیت انجام شد", 2500);
                }
                for (int i = 0; i < tempList.size(); i++) {
                    tempList.get(i).setBought(1);
                    tempList.get(i).setVip(0);
                }
                // customAdapter is created in setRecycler, so this relies on OnSucceed having
                // built the grid first.
                customAdapter.notifyMyDataSetChanged();
            }

            @Override
            public void OnError(String error, int errorCode) {
                ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
                getGlobal().showSnackBar("reject", "لطفا از متصل بودن اینترنتت مطمئن شو ", 1500);
            }
        }, "hobbies", "buy", "", new reqPackage(catObject.getId(), catObject.getType()), globalResult.class);
    }

    /**
     * Covers the content with the progress view and posts the category type and id. OnError passes
     * this fragment to the progress view, so its retry comes back through here.
     */
    @Override
    public void SendRequest() {
        ((mProgress) parent.findViewById(R.id.progressGSV)).sendReq(parent.findViewById(R.id.parentNested));
        Presenter.get_global().PostAction(this, "hobbies", "getHobbies3", "", new CatPost(catObject.getType(), catObject.getId()), onlinePackageResult.class);
    }

    @Override
    public void OnSucceed(onlinePackageResult dataMain) {
        new RequestManager(getGlobal()).setUserProperties();
        // A pending buy-package flag from an earlier shop purchase re-triggers the payment click,
        // then the flag is cleared.
        if (nValue.getGlobal().isBuyPackage()) {
            parent.findViewById(R.id.txtPayment).callOnClick();
            nValue.getGlobal().setBuyPackage(false);
        }
        // A bought, priced package gets a dimmed, disabled payment button regardless of the flag
        // above.
        if (catObject.getBought() != 0 && catObject.getPrice() > 0) {
            parent.findViewById(R.id.txtPayment).setClickable(false);
            parent.findViewById(R.id.txtPayment).setAlpha(0.5f);
            ((TextView) parent.findViewById(R.id.txtPayment)).setText("خریداری شده");
        }

        // Price label for priced packages. If the price exceeds the balance, it shows the matching
        // shop item's toman price, and with no break the last match wins. An empty shop list
        // triggers getShopData(false), which fills the label without clicking. Otherwise it shows
        // the package price in lilium.
        if (catObject.getPrice() > 0)
            if (catObject.getPrice() > nValue.getGlobal().getGolden()) {
                if (!nValue.getGlobal().getShop_itemList().isEmpty()) {

                    for (int i = 0; i < nValue.getGlobal().getShop_itemList().size(); i++) {
                        if (catObject.getShopID() == nValue.getGlobal().getShop_itemList().get(i).getId()) {
                            ((TextView) parent.findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice(String.valueOf(nValue.getGlobal().getShop_itemList().get(i).getPrice())) + " " + "تومان");
                        }
                    }
                } else {
                    getShopData(false);
                }
            } else
                ((TextView) parent.findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice(String.valueOf(catObject.getPrice())) + " " + "لیلیوم");

        linkDL = dataMain.getData().getVideo();

        ((TextView) parent.findViewById(R.id.txtTime)).setText(dataMain.getData().getTime());
        ((TextView) parent.findViewById(R.id.txtDescription)).setText(dataMain.getData().getDescc());
        ((mProgress) parent.findViewById(R.id.progressGSV)).onSucceed();

        // The response list replaces tempList before the grid is built, so later buy updates touch
        // the same objects the adapter shows.
        tempList = dataMain.getData().getList();
        setRecycler(tempList);
        onSetVideo();

    }

    @Override
    public void OnError(String error, int errorCode) {
        ((mProgress) parent.findViewById(R.id.progressGSV)).onError(this);
    }

    /**
     * Builds a two-column grid. Each cell is a new RelEntertainmentNew bound through
     * onStartOnlineClass with its item, the package and this fragment.
     */
    private void setRecycler(List<Hobbies_V2> tempList) {
        customAdapter = new CustomAdapter.RecyclerBuilder<>(getContext(), parent.findViewById(R.id.recycler)
                , tempList)
                .setView(() -> new RelEntertainmentNew(getContext()))
                .setBind((Int, items, rel, type, adapter) -> rel.onStartOnlineClass(items.get(Int), catObject, FragOnlineClasses.this))
                .grid(2)
                .build();
    }

    private void onSetVideo() {
        if (!linkDL.startsWith("https")) linkDL = linkDL.replaceFirst("^http", "https");
        mVideoView.setVideoPath(linkDL);
        mVideoView.start();
    }

    /**
     * Calls super first. When fullscreen, back only leaves fullscreen and resets the video view to
     * full width and _150sdp height. Otherwise it clears the buy-package flag and replaces this
     * screen with the category list of type "package".
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (isFullScreen) {
            isFullScreen = !isFullScreen;

            mVideoView.setFullscreen(false, 1);
            ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) getGlobal().getResources().getDimension(R.dimen._150sdp);

            mVideoView.setLayoutParams(layoutParams);

        } else {
            nValue.getGlobal().setBuyPackage(false);
            getGlobal().FinishFragStartFrag(new FragOnlineClassCategory().setType("package"));
        }


    }

    /**
     * No action is needed when the purchase dialog closes.
     */
    @Override
    public void onHideDialog() {
    }

    /**
     * Called after a store purchase. When the buy-package flag is set, it marks the package
     * bought, spends lilium through buyWithLiliom and clears the flag, so the purchase runs once.
     */
    @Override
    public void onSuccedBuy() {
        new RequestManager(getGlobal()).setUserProperties();
        getGlobal().showSnackBar("accept", "عزیزم خریدت با موفقیت انجام شد \uD83E\uDD73", 3000);
        if (nValue.getGlobal().isBuyPackage()) {
            catObject.setBought(1);
            buyWithLiliom();
            nValue.getGlobal().setBuyPackage(false);
        }
    }

    /**
     * A failed store purchase clears the flag, so a later OnSucceed will not re-trigger the
     * payment click.
     */
    @Override
    public void onErrorBuy() {
        nValue.getGlobal().setBuyPackage(false);
        getGlobal().showSnackBar("reject", "عزیزم خریدت انجام نشد! \u2639\uFE0F", 3000);
    }
}
