/*
 * Binds one entertainment-section card from a Hobbies_V2 or CatObject record and decides where a
 * tap on it leads. Each onStart variant fills the views for one kind of list (home tiles, saved
 * items, categories, online classes, videos, article images, lift items), then installs a click
 * listener. The listener checks connectivity and, in some variants, cached database rows or a
 * downloaded file, then either swaps the current fragment through
 * MainActivity.getGlobal().FinishFragStartFrag or shows a connection-error or purchase dialog.
 * Call exactly one bind method per view, after construction, with a layout that holds the view ids
 * that method looks up.
 */
package com.rallatia.liommadar.Main.Data.EntertainmentNew;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Data.Entertaiment.All.FragEntertainmentList;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayer;
import com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer.FragVideoPlayerTraining;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.Category.FragCategoryEntertainment;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.Category.FragChildCategoryEntertainment;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.onlineClass.FragOnlineClassCategory;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.onlineClass.FragOnlineClasses;
import com.rallatia.liommadar.Main.Main.Lift.FragLift;
import com.rallatia.liommadar.Main.Main.Lift.FragVideoLift;
import com.rallatia.liommadar.Main.Main.PDFArticle.FragListArticleWithPDF;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.ISendOBJECT;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.google.android.gms.ads.AdView;

import ir.tapsell.sdk.bannerads.TapsellBannerView;

/**
 * A card view whose bind methods set both its content and its tap behaviour; rebinding replaces
 * the previous click listener because setOnClickListener keeps only one.
 */
public class RelEntertainmentNew extends CustomRel {
    /**
     * Receiver for onStartArticle taps; it is only assigned by the two-argument constructor and
     * stays null with the one-argument one.
     */
    ISendOBJECT<CatObject> iSendOBJECT;
    /**
     * Per-instance guard so onStartArticle auto-opens the preselected article at most once;
     * nothing in this class resets it, so a reused view never auto-clicks again.
     */
    private boolean clicked;

    /**
     * Builds the card on the image_item layout and keeps the callback; this is the constructor
     * onStartArticle needs, since its click handler calls iSendOBJECT.
     */
    public RelEntertainmentNew(Context context, ISendOBJECT<CatObject> iSendOBJECT) {
        super(context, R.layout.image_item);
        this.iSendOBJECT = iSendOBJECT;
    }

    /**
     * Builds the card on the rel_entertainment_new layout with no callback, for the bind methods
     * that navigate directly.
     */
    public RelEntertainmentNew(Context context) {
        super(context, R.layout.rel_entertainment_new);
    }

    /**
     * Binds a top-level entertainment tile; pos and size mark the last row, which becomes an ad
     * slot instead of a tile.
     */
    public void onStart(Hobbies_V2 object, int pos,int size) {
        // Tiles whose image key is "online_class" get the purple background; others keep the
        // layout's default.
        if (object.getImg().equals("online_class"))
            ((ImageView) findViewById(R.id.imgBack)).setImageResource(R.drawable.shape_purple_15);
        ((ImageView) findViewById(R.id.imgPlay)).setImageResource(Setting.getImageId(object.getIconType(), getContext()));
        ((ImageView) findViewById(R.id.card)).setImageResource(Setting.getImageId(object.getImg(), getContext()));
        ((TextView) findViewById(R.id.txtDescBottom)).setText(object.getTitle());
        // Lookups run on each tap, not at bind time, so the cached-data checks reflect rows saved
        // after the list was shown.
        setOnClickListener((e) -> {
            new Setting().HideKeyBoard();
            mDataBase db = new mDataBase(getContext());
            // The package check maps "video_entertainment" to "video" before searching
            // tbl_hobby_v2, so that type counts as cached when plain video rows exist.
            boolean existPackage = db.checkIfExists("tbl_hobby_v2", mDataBase.ColType, String.valueOf(object.getType().equals("video_entertainment") ? "video" : object.getType()), -1);
            boolean existCat = db.checkIfExists(mDataBase.tblCatEntertainment, mDataBase.ColType, String.valueOf(object.getType()), -1);
            // The database is closed before any navigation, because only the two booleans are
            // needed from here on.
            db.close();
            // Branch order decides the destination, for example: "package" with a cached category
            // or a connection opens the class category list; an offline "package" with a cached
            // package row falls to the second branch instead.
            if ((existCat || new Setting().isNetworkConnect()) && object.getType().equals("package")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragOnlineClassCategory().setType(object.getType()));
            } else if ((existPackage || new Setting().isNetworkConnect()) && !object.getType().equals("video") && !object.getType().equals("podcast") && !object.getType().equals("video_entertainment")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType(object.getType()));
            } else if ((existCat || new Setting().isNetworkConnect()) && !object.getType().equals("video_entertainment")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragCategoryEntertainment().setType(object.getType()));
            } else if ((existPackage || new Setting().isNetworkConnect()) && !object.getType().equals("video") && !object.getType().equals("podcast") && object.getType().equals("video_entertainment")) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragChildCategoryEntertainment().setCatItem(new CatObject(0, "", "video")));
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "\u0644\u0637\u0641\u0627 \u0627\u0632 \u0645\u062a\u0635\u0644 \u0628\u0648\u062f\u0646 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648 "));
            }
        });
        // The row at pos == size - 1 hides its content; with size 5, pos 4 shows only the ad area.
        findViewById(R.id.relParent).setVisibility(pos==size-1?View.GONE:View.VISIBLE);
        // The ad manager is wired only on that last row, so the other rows never set up banner
        // views.
        if(pos ==size-1){
            AdManager adManager = new AdManager();
            adManager.setCustomAdView((RelativeLayout) findViewById(R.id.relAd));
            // Both the Tapsell banner and the AdMob AdView are registered with the same AdManager,
            // with relAd passed as the Tapsell container.
            adManager.setTapsellView((TapsellBannerView) findViewById(R.id.banner),findViewById(R.id.relAd),AdManager.TAPSELL_BANNER);
            adManager.setAdmobView((AdView) findViewById(R.id.adView),AdManager.ADMOB_BANNER);
            // Passes the "entertainment" and "banner" keys to the AdManager after all views are
            // registered.
            adManager.getCount("entertainment","banner");

        }

    }
    /**
     * Binds an item from the saved list; unlike onStart it does no database or network check
     * before navigating.
     */
    public void onSavedStart(Hobbies_V2 object) {
        ((ImageView) findViewById(R.id.imgPlay)).setImageResource(Setting.getImageId(object.getIconType(), getContext()));
        ((ImageView) findViewById(R.id.card)).setImageResource(Setting.getImageId(object.getImg(), getContext()));
        ((TextView) findViewById(R.id.txtDescBottom)).setText(object.getTitle());
        // VIP items get the purple background and hide the bookmark view.
        if (object.getVip()==1) {
            ((ImageView) findViewById(R.id.back)).setImageResource(R.drawable.shape_purple_15);
            ((ImageView) findViewById(R.id.relBookmark)).setVisibility(View.GONE);

        }
        // The tap path depends only on the item type.
        setOnClickListener((e) -> {
            new Setting().HideKeyBoard();
            mDataBase db = new mDataBase(getContext());
            db.close();
            // Media types open their child category using the item's own category id and tab, with
            // back set to "save"; "video_entertainment" is passed as "video".
            if ((object.getType().equals("video") || object.getType().equals("podcast")|| object.getType().equals("video_entertainment"))) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragChildCategoryEntertainment().setTab(object.getTab()).setCatItem(new CatObject(object.getCat(), "", object.getType().equals("video_entertainment")?"video":object.getType())).setBack("save"));
            } else if (((object.getType().equals("video") || object.getType().equals("podcast"))|| object.getType().equals("video_entertainment"))) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "\u0644\u0637\u0641\u0627 \u0627\u0632 \u0645\u062a\u0635\u0644 \u0628\u0648\u062f\u0646 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648 "));
            } else {
                // Non-media types open the entertainment list in its saved mode, with no model
                // object.
                MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType(object.getType()).setModel(null, "save"));
            }
        });
    }

    /**
     * Binds a category tile; a non-empty text is highlighted inside the category name.
     */
    public void onStartCat(CatObject object, String text) {
        // Highlighting wraps each case-sensitive match in a green font tag, for example text
        // "yoga" in "Morning yoga" gives "Morning <font color='#00FF00'>yoga</font>", and
        // Html.fromHtml renders it as a span; with no match the name is still parsed as HTML.
        if (!text.equals("")) {
            String finalStr = "<font color='#00FF00'>" + text + "</font>";
            String output = object.getText().replace(text, finalStr);
            ((TextView) findViewById(R.id.txtDescBottom)).setText(Html.fromHtml(output), TextView.BufferType.SPANNABLE);
        } else {
            ((TextView) findViewById(R.id.txtDescBottom)).setText(object.getText());
        }
        // Category tiles show their item count and hide the play icon.
        findViewById(R.id.txtCountCat).setVisibility(View.VISIBLE);
        // The corner badge gets a purple gradient background built from the 15sdp and 5sdp
        // dimensions.
        findViewById(R.id.relBookmark).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#9287ff"), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0));
        ((TextView) findViewById(R.id.txtCountCat)).setText(object.getCount() + "");
        Setting.setTypeFace((TextView) findViewById(R.id.txtDescBottom));
        Setting.setTypeFace((TextView) findViewById(R.id.txtCountCat));
        findViewById(R.id.imgPlay).setVisibility(View.GONE);
        // The icon loads from a URL, with place_holder_b as the placeholder.
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.card), object.getIcon(), R.drawable.place_holder_b);


        setOnClickListener((e) -> {
            new Setting().HideKeyBoard();
            // Opens the category when online or when DataBaseAccess reports this category type and
            // id as already stored, so cached categories open offline.
            if (new Setting().isNetworkConnect() || new DataBaseAccess().CheckExistsCatInDB(getContext(), object.getType(), object.getId())) {
                // setBack("") marks the navigation as coming from a category list, not from the
                // saved list.
                MainActivity.getGlobal().FinishFragStartFrag(new FragChildCategoryEntertainment().setCatItem(object).setBack(""));
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "\u0644\u0637\u0641\u0627 \u0627\u0632 \u0645\u062a\u0635\u0644 \u0628\u0648\u062f\u0646 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648 "));
            }
        });
    }

    /**
     * Binds an online-class category; isBanner switches both the image (banner or icon) and the
     * screen a tap opens.
     */
    public void onStartCatOnlineClass(CatObject object, String text, boolean isBanner) {
        if (!text.equals("")) {
            String finalStr = "<font color='#00FF00'>" + text + "</font>";
            String output = object.getText().replace(text, finalStr);
            ((TextView) findViewById(R.id.txtDescBottom)).setText(Html.fromHtml(output), TextView.BufferType.SPANNABLE);
        } else {
            ((TextView) findViewById(R.id.txtDescBottom)).setText(object.getText());
        }
        // The count field shows the category count with a fixed suffix appended.
        findViewById(R.id.txtCount).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtCount)).setText(object.getCount() + " نفر");
        findViewById(R.id.relBookmark).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#9287ff"), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0));

        new Setting().setTypeFace(((TextView) findViewById(R.id.txtDescBottom)));
        findViewById(R.id.imgPlay).setVisibility(View.GONE);
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.card), isBanner ? object.getBanner() : object.getIcon(), R.drawable.place_holder_b);


        // Online classes need a live connection; there is no cached fallback here.
        setOnClickListener((e) -> {
            new Setting().HideKeyBoard();
            if (new Setting().isNetworkConnect()) {
                // Banner cards open the lift screen with back ("tools", 2) and the category name;
                // plain cards open the class list.
                if (isBanner)
                    MainActivity.getGlobal().FinishFragStartFrag(new FragLift<>().setCatObject(object).setBack("tools", 2).setName(object.getText()));
                else
                    MainActivity.getGlobal().FinishFragStartFrag(new FragOnlineClasses().setCatObject(object));
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "\u0644\u0637\u0641\u0627 \u0627\u0632 \u0645\u062a\u0635\u0644 \u0628\u0648\u062f\u0646 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648 "));

            }
        });

        new Setting().setTypeFace(((TextView) findViewById(R.id.txtCount)));

        // An unpurchased paid category (bought 0 and price above 0) gets the orange background;
        // free or bought ones use the dark or light shape from the theme setting.
        if (object.getBought() == 0 && object.getPrice() > 0)
            findViewById(R.id.imgBack).setBackgroundResource(R.drawable.orange_shape);
        else
            findViewById(R.id.imgBack).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext())?R.drawable.shape_cerv_dark:R.drawable.shape_cerv_light);

    }

    /**
     * Binds one online-class video; the FragOnlineClasses argument is used only to trigger its
     * payment button from the purchase dialog.
     */
    public void onStartOnlineClass(Hobbies_V2 object, CatObject catObject, FragOnlineClasses EntertainmentNew) {
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.card), object.getImage(), R.drawable.place_holder_b);
        findViewById(R.id.imgPlay).setVisibility(View.GONE);

        // Shows comment and like counts; each icon switches to its filled form when its count is
        // above 0.
        findViewById(R.id.linLikeComment).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtCommentNum)).setText(String.valueOf(object.getcComments()));
        ((TextView) findViewById(R.id.txtLikeNum)).setText(String.valueOf(object.getcLike()));
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgCommentPost), R.color.lightGreen);
        ((ImageView) findViewById(R.id.imgCommentPost)).setImageResource(object.getcComments() > 0 ? R.drawable.ic_commented : R.drawable.ic_comment);
        ((ImageView) findViewById(R.id.imgLikePost)).setImageResource(object.getcLike() > 0 ? R.drawable.ic_liked : R.drawable.ic_like);


        // The bookmark marker is visible only when getBookmark() is exactly 1.
        findViewById(R.id.relBookmark).setVisibility(object.getBookmark() == 1 ? View.VISIBLE : View.GONE);


        // Locked means VIP (non-zero) and not bought; locked items show the grey lock badge and
        // the orange background.
        if (object.getVip()!=0&& object.getBought()==0) {
            findViewById(R.id.imgLock).setVisibility(View.VISIBLE);
            findViewById(R.id.imgLock).setBackground(Setting.setBackGradiantWithRadiuseTB(Color.parseColor("#aaaaaa"), Color.parseColor("#aaaaaa"), Color.parseColor("#aaaaaa"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
            findViewById(R.id.imgBack).setBackgroundResource(R.drawable.orange_shape);

        } else {
            findViewById(R.id.imgLock).setVisibility(View.GONE);
            findViewById(R.id.imgBack).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext())?R.drawable.shape_cerv_dark:R.drawable.shape_cerv_light);
        }
        ((TextView) findViewById(R.id.txtDescBottom)).setText(object.getTitle());
        setOnClickListener((e) -> {
            new Setting().HideKeyBoard();



            // Plays when online and the item is free or already bought, returning to
            // "packageClassOnline" on back.
            if (new Setting().isNetworkConnect() && (object.getVip()==0 || object.getBought() != 0)) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragVideoPlayer().setModel(null, object).setCat(catObject).setBack("packageClassOnline"));
            } else if((new Setting().isNetworkConnect()) && (object.getVip()!=0 || object.getBought() == 0)){
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                        .DialogNotIsBuyPackage(object, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The purchase dialog's button closes the dialog, then clicks
                                // txtPayment in the list fragment's view, so that fragment must
                                // still have a view holding that id.
                                MainActivity.getGlobal().HideMessageBox();
                                EntertainmentNew.getView().findViewById(R.id.txtPayment).callOnClick();

                            }
                        }));
            }else
            {
                // Offline taps always end here, whatever the item's VIP state.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "\u0644\u0637\u0641\u0627 \u0627\u0632 \u0645\u062a\u0635\u0644 \u0628\u0648\u062f\u0646 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648"));

            }


        });


    }

    /**
     * Binds a video item; text is highlighted in the title the same way as in onStartCat, and back
     * chooses the player's return target.
     */
    public void onStartVideo(Hobbies_V2 object, CatObject catObject, String text, String back) {
        if (!text.equals("")) {
            String finalStr = "<font color='#00FF00'>" + text + "</font>";
            String output = object.getTitle().replace(text, finalStr);
            ((TextView) findViewById(R.id.txtDescBottom)).setText(Html.fromHtml(output), TextView.BufferType.SPANNABLE);
        } else {
            ((TextView) findViewById(R.id.txtDescBottom)).setText(object.getTitle());
        }
        // VIP videos show the tinted relVip badge and the purple background; others hide the badge
        // and use the theme shape.
        if (object.getVip() == 1) {
            findViewById(R.id.relVip).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.imgBack)).setImageResource(R.drawable.shape_purple_15);
            new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.relVip), R.color.colorWhite);
            findViewById(R.id.relVip).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#a88fff"), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0));

        } else {
            findViewById(R.id.relVip).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.imgBack)).setImageResource(mLocalData.getDarkThemeStatus(getContext())?R.drawable.shape_cerv_dark:R.drawable.shape_cerv_light);
        }

        // This bookmark gradient takes the 15sdp and 5sdp dimensions in different argument
        // positions than the category variants, giving a differently rounded badge.
        findViewById(R.id.relBookmark).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#9287ff"), 0, 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp)));

        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.relBookmark), R.color.colorWhite);
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.card), object.getImage(), R.drawable.place_holder_b);
        findViewById(R.id.imgPlay).setVisibility(View.GONE);

        findViewById(R.id.linLikeComment).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtCommentNum)).setText(String.valueOf(object.getcComments()));
        ((TextView) findViewById(R.id.txtLikeNum)).setText(String.valueOf(object.getcLike()));
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgCommentPost), R.color.lightGreen);
        ((ImageView) findViewById(R.id.imgCommentPost)).setImageResource(object.getcComments() > 0 ? R.drawable.ic_commented : R.drawable.ic_comment);
        ((ImageView) findViewById(R.id.imgLikePost)).setImageResource(object.getcLike() > 0 ? R.drawable.ic_liked : R.drawable.ic_like);


        findViewById(R.id.relBookmark).setVisibility(object.getBookmark() == 1 ? View.VISIBLE : View.GONE);
        setOnClickListener((e) -> {
            new Setting().HideKeyBoard();

            // The downloaded flag is refreshed from disk on every tap, so a file saved or deleted
            // after binding is noticed.
            object.setDownloaded(new Setting().isFilePresent(object, "liomVideo", ".mp4") ? 1 : 0);

            // Plays when the link starts with "http" and the device is online, or when a local mp4
            // exists; for example, offline with the file present still plays.
            if ((object.getLink().startsWith("http") && new Setting().isNetworkConnect()) || object.getDownloaded() == 1) {
                // Both branches open the training player with Tapsell on; back "save" maps to
                // "PassTime", any other value to "CatVideo".
                if(object.getVip()==1)
                MainActivity.getGlobal().FinishFragStartFrag(new FragVideoPlayerTraining().setTapsell(true).setCat(catObject).setModel(null, object).setBack(back.equals("save") ? "PassTime" : "CatVideo"));
                else
                    MainActivity.getGlobal().FinishFragStartFrag(new FragVideoPlayerTraining().setTapsell(true).setCat(catObject).setModel(null, object).setBack(back.equals("save") ? "PassTime" : "CatVideo"));
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "\u0644\u0637\u0641\u0627 \u0627\u0632 \u0645\u062a\u0635\u0644 \u0628\u0648\u062f\u0646 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648 "));

            }
        });
    }

    /**
     * Binds an article image for the PDF article list and registers this view as the fragment's
     * current item.
     */
    public void onStartArticle(CatObject catObject, FragListArticleWithPDF fragListArticleWithPDF, int SelectedId) {
        fragListArticleWithPDF.item = this;
        // The tag picks the image height: "s" 60sdp, "m" 90sdp, "x" 120sdp, "xl" 160sdp; any other
        // tag leaves the layout's height.
        switch (catObject.getTag()) {
            case "m":
                findViewById(R.id.image).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._90sdp);
                break;
            case "s":
                findViewById(R.id.image).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._60sdp);
                break;
            case "x":
                findViewById(R.id.image).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._120sdp);
                break;
            case "xl":
                findViewById(R.id.image).getLayoutParams().height = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._160sdp);
                break;
        }
        // Placeholder 0 means no placeholder drawable is given while the image loads.
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.image), catObject.getIcon2(), 0);
        findViewById(R.id.txtWaterMark).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#aaaaaa"), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, 0));
        ((TextView) findViewById(R.id.txtWaterMark)).setText(catObject.getText());
        // Taps play the press animation, then hand the category to the receiver given at
        // construction when online.
        setOnClickListener((e) -> {
            mAnimation.PressClick(e);
            new Setting().HideKeyBoard();

            if (new Setting().isNetworkConnect()) {
                iSendOBJECT.sendObject(catObject);
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "\u0644\u0637\u0641\u0627 \u0627\u0632 \u0645\u062a\u0635\u0644 \u0628\u0648\u062f\u0646 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648 "));

            }
        });

        // The bookmark slot is reused as a star badge with a yellow gradient.
        findViewById(R.id.relBookmark).setVisibility(View.VISIBLE);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.relBookmark), R.color.colorWhite);
        ((ImageView) findViewById(R.id.relBookmark)).setImageResource(R.drawable.ic_yellow_star);
        findViewById(R.id.relBookmark).setBackground(Setting.setBackGradiantWithRadiuse(Color.parseColor("#ffb31a"), 0, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0));


        // Auto-opens the preselected article: with SelectedId 7, the first bind of item 7 fires
        // the click and sets clicked, so later binds of this view do not.
        if (SelectedId == catObject.getId() && !clicked) {
            callOnClick();
            clicked = true;
        }

    }

    /**
     * Binds a lift video item; the FragLift argument supplies the payment button for the purchase
     * dialog.
     */
    public void onStartLift(Hobbies_V2 object, FragLift fragEntertainmentList) {
        Setting.LoadImageWhitoutSize(getContext(), (ImageView) findViewById(R.id.card), object.getImage(), R.drawable.place_holder_b);
        findViewById(R.id.imgPlay).setVisibility(View.GONE);

        findViewById(R.id.linLikeComment).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtCommentNum)).setText(String.valueOf(object.getcComments()));
        ((TextView) findViewById(R.id.txtLikeNum)).setText(String.valueOf(object.getcLike()));
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgCommentPost), R.color.lightGreen);
        ((ImageView) findViewById(R.id.imgCommentPost)).setImageResource(object.getcComments() > 0 ? R.drawable.ic_commented : R.drawable.ic_comment);
        ((ImageView) findViewById(R.id.imgLikePost)).setImageResource(object.getcLike() > 0 ? R.drawable.ic_liked : R.drawable.ic_like);


        findViewById(R.id.relBookmark).setVisibility(object.getBookmark() == 1 ? View.VISIBLE : View.GONE);


        // Same lock rule as online classes: VIP and not bought shows the lock badge and the orange
        // background.
        if (object.getVip()!=0&& object.getBought()==0) {
            findViewById(R.id.imgLock).setVisibility(View.VISIBLE);
            findViewById(R.id.imgLock).setBackground(Setting.setBackGradiantWithRadiuseTB(Color.parseColor("#aaaaaa"), Color.parseColor("#aaaaaa"), Color.parseColor("#aaaaaa"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
            findViewById(R.id.imgBack).setBackgroundResource(R.drawable.orange_shape);

        } else {
            findViewById(R.id.imgLock).setVisibility(View.GONE);
            findViewById(R.id.imgBack).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext())?R.drawable.shape_cerv_dark:R.drawable.shape_cerv_light);
        }
        ((TextView) findViewById(R.id.txtDescBottom)).setText(object.getTitle());
        // The like/comment row filled above is hidden again, so lift cards end without it visible.
        findViewById(R.id.linLikeComment).setVisibility(View.GONE);
        setOnClickListener((e) -> {
            new Setting().HideKeyBoard();

            // Free or bought items open the lift video player when online.
            if (new Setting().isNetworkConnect() && (object.getVip()==0 || object.getBought() != 0)) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragVideoLift().setModel(null, object));
            } else if(new Setting().isNetworkConnect() && (object.getVip()!=0|| object.getBought()==0)){
                // Online but locked shows the purchase dialog, whose button clicks txtPayment in
                // the lift fragment's view; that view must still exist.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).DialogNotIsBuyPackage(object, cView -> {
                    MainActivity.getGlobal().HideMessageBox();
                    fragEntertainmentList.getView().findViewById(R.id.txtPayment).callOnClick();

                }));
            }
            else
                {
                // Offline taps show the connection-error dialog.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ExitButton("connectionError", "\u0644\u0637\u0641\u0627 \u0627\u0632 \u0645\u062a\u0635\u0644 \u0628\u0648\u062f\u0646 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u062a \u0645\u0637\u0645\u06cc\u0646 \u0634\u0648"));

            }


        });

    }
}
