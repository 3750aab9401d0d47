/*
 * A fragment that shows one Hobbies_V2 item: its title, text, owner name and images, related items
 * from the local database, an optional extra link fetched over the network, and an optional ad
 * banner. Callers set it up before it is shown through chained setters that return this: the item,
 * the parent list and position, the page, and a back-target string. onCreateView needs the item to
 * be set. Without it, the fragment replaces itself with FragSplash. Toggling the bookmark writes
 * the whole item to two tables. The back-target string decides which fragment replaces this one on
 * back.
 */
package com.rallatia.liommadar.Main.Data.Article.ViewPager;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.text.LineBreaker;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.AdZone.RelAdZoneBanner;
import com.rallatia.liommadar.Main.Data.Article.ViewPager.AllArticles.AdapterAllArticles;
import com.rallatia.liommadar.Main.Data.Entertaiment.All.FragEntertainmentList;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.FragSaves.FragSaves;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Start.FragSplash;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.ReqResult;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.requset.Ads.adCallBack;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.google.android.material.imageview.ShapeableImageView;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragReadArticle extends mFragment {
    private View parent;
    /**
     * Parent list that is passed back to FragEntertainmentList when setBack is "Entertaiment".
     */
    List<Hobbies_V2> modelParent;
    /**
     * Item on screen, set through getDeatilsV2. Its bookmark flag is changed in place by the
     * bookmark button and then saved.
     */
    Hobbies_V2 item2;
    /**
     * Page number handed to FragEntertainmentList.savePage when going back to that list.
     */
    int page;
    int position;
    /**
     * The default "article" matches none of the named cases in mBackPressed, so it falls through
     * to FragEntertainmentNew.
     */
    String setBack = "article";
    /**
     * Drawable id chosen when the share animation ends. It is only meaningful for the share that
     * follows.
     */
    int icons;
    /**
     * Related items. setRv fills this list and the adapter uses the same list instance, and
     * GetReadMoreData checks it to decide whether the "more reading" section stays visible.
     */
    List<Hobbies_V2> modelArticle = new ArrayList<>();

    /**
     * Chainable setter for the item. It must be called before the view is created, or onCreateView
     * goes to FragSplash.
     */
    public FragReadArticle getDeatilsV2(Hobbies_V2 item) {
        this.item2 = item;
        return this;
    }

    public FragReadArticle setBack(String article) {
        this.setBack = article;
        return this;
    }

    public FragReadArticle setModel(List<Hobbies_V2> model, int position) {
        this.modelParent = model;
        this.position = position;
        return this;
    }

    public FragReadArticle savePage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        parent = inflater.inflate(R.layout.frag_read_article, container, false);
        // Logs an analytics event each time the view is created.
        Metrix.newEvent("drxhi");
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        // GetReadMoreData runs before the text is bound, but its callbacks only touch the views
        // inflated above.
        if (item2 != null)
            GetReadMoreData(item2);
        else {
            MainActivity.getGlobal().FinishFragStartFrag(new FragSplash());
            return parent;
        }
        ((TextView) parent.findViewById(R.id.txtDesc)).setText(item2.getText());
        ((TextView) parent.findViewById(R.id.txtTitle)).setText(item2.getTitle());
        ((TextView) parent.findViewById(R.id.name)).setText(item2.getNameOwner());
        // The first else belongs to the inner if and the second to the outer one. A null image and
        // an empty image both use the local drawable from getImg(). Any other value is loaded as a
        // remote image with place_holder_s as the placeholder.
        if (item2.getImage() != null) if(item2.getImage().equals(""))((ShapeableImageView) parent.findViewById(R.id.imageViewCollapsing)).setImageResource(Setting.getImageId(item2.getImg(), getContext()));
        else  Setting.LoadImageWhitoutSize(getContext(),(ImageView) parent.findViewById(R.id.imageViewCollapsing),item2.getImage(),R.drawable.place_holder_s);
        else ((ShapeableImageView) parent.findViewById(R.id.imageViewCollapsing)).setImageResource(Setting.getImageId(item2.getImg(), getContext()));
        // The owner icon loads from its URL only when it is non-null and non-empty, and otherwise
        // falls back to app_icon.
        if (item2.getImgOwner() != null && !item2.getImgOwner().equals("")) Setting.LoadImageWhitoutSize(getContext(), parent.findViewById(R.id.imgIconArticle), item2.getImgOwner(), R.drawable.place_holder_s);
        else ((ShapeableImageView) parent.findViewById(R.id.imgIconArticle)).setImageResource(R.drawable.app_icon);
        // setRv runs before the ad request. If the related list is empty, the "more reading"
        // section is already hidden before any network result arrives.
        setRv();
        // When a banner arrives, it replaces anything already in relAd and the description is
        // split around it.
        new AdManager().getCount("article", "banner", new adCallBack() {
            @Override
            public void setAd(ad_item ad_item) {
                parent.findViewById(R.id.relAd).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.txtDescSection2).setVisibility(View.VISIBLE);
                ((RelativeLayout) parent.findViewById(R.id.relAd)).removeAllViews();
                ((RelativeLayout) parent.findViewById(R.id.relAd)).addView(new RelAdZoneBanner(getContext(), ad_item,
                        RelAdZoneBanner.CUSTOM_BANNER));
                // The split is at length / 2 using integer division. For example, an 11-character
                // text puts characters 0–4 above the banner and the remaining 6 below it, so the
                // odd extra character goes to the second half. An empty text gives two empty
                // strings.
                String FStr = item2.getText().substring(0, item2.getText().length() / 2);
                String LStr = item2.getText().substring(item2.getText().length() / 2);
                ((TextView) parent.findViewById(R.id.txtDesc)).setText(FStr);
                ((TextView) parent.findViewById(R.id.txtDescSection2)).setText(LStr);
            }

            // With no ad, relAd and txtDescSection2 keep whatever visibility the layout gives
            // them, and txtDesc keeps the full text.
            @Override
            public void onError() {

            }
        });
        setStyle();
        parent.findViewById(R.id.relBack).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            mBackPressed();
        });
        parent.findViewById(R.id.imgBookMark).setOnClickListener(view -> {
            // Clicks stay off until a database callback turns them back on. Both save methods
            // re-enable the view, so whichever finishes first allows the next tap.
            view.setClickable(false);
            mAnimation.PressClick(parent.findViewById(R.id.imgBookMark));
            String msg;
            // A value of 1 means saved, and tapping it sets 0. Any other value is treated as
            // unsaved and becomes 1. The snackbar text is chosen to match.
            if (item2.getBookmark() == 1) {
                ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.ic_save_not);
                item2.setBookmark(0);
                msg = "از لیست ذخیره ها حذف گردید";
            } else {
                item2.setBookmark(1);
                ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.ic_save);
                msg = "با موفقیت ذخیره شد" ;
            }
            // Both tables get the same row, but only the first write shows the snackbar.
            ArticleSaveInDBNew(item2, view, msg);
            ArticleSaveInDBNewSave(item2, view, msg);
        });
        parent.findViewById(R.id.imgShare).setOnClickListener(view -> {
            mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // With no getImg value, share_pic is used.
                    if (item2.getImg() == null) icons = R.drawable.share_pic;
                    else icons = Setting.getImageId(item2.getImg(), getContext());
                    // The computed icon is used whenever getImage() is null or empty. Otherwise
                    // share_pic is used.
                    MainActivity.getGlobal().share(item2.getImage() == null || item2.getImage().equals("") ? icons : R.drawable.share_pic, item2.getTitle() + "\n\n" + item2.getText());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });
        return parent;
    }

    public void setRv() {
        // Related items are looked up by the key "article@" plus the item id. For example, id 42
        // gives "article@42".
        new DataBaseAccess().setHobbiesV2(getContext(), modelArticle, "article" + "@" + item2.getId(), false);
        AdapterAllArticles Type_5_A = new AdapterAllArticles(modelArticle, true);
        Setting.SetHorizaentalRecyclerAdapter((RecyclerView) parent.findViewById(R.id.rvMore), Type_5_A);
        // Hides the related-items section when nothing was found for this key.
        if (modelArticle.isEmpty()) parent.findViewById(R.id.moreReading).setVisibility(View.GONE);
    }

    private void setStyle() {
        // The icon reflects the stored bookmark: 1 shows ic_save, and any other value shows
        // ic_save_not.
        if (item2.getBookmark() == 1) {
            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.ic_save);
        } else {
            ((ImageView) parent.findViewById(R.id.imgBookMark)).setImageResource(R.drawable.ic_save_not);
        }

        // All three icons are tinted white in dark theme and DrakBlueThem otherwise.
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.imgBookMark)), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.imgShare)), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.btnBack)), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);

        // setJustificationMode exists only from API 26, so older devices keep the default
        // alignment. Only txtDesc is justified, not txtDescSection2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((TextView) parent.findViewById(R.id.txtDesc)).setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtTitle)));
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtLink)));


    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Matching is exact and case-sensitive. "save" goes to FragSaves, "Entertaiment" rebuilds
        // the list from modelParent and page, and "Main" goes to FragMain. Any other value,
        // including the default, opens FragEntertainmentNew with slide animations.
        if (setBack.equals("save")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
        } else if (setBack.equals("Entertaiment")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentList().setType("article").setModel(modelParent, "Entertaiment").savePage(page));
        } else if (setBack.equals("Main")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        } else
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragEntertainmentNew(), R.anim.slide_in_up, R.anim.slide_in_down);

    }

    /**
     * Copies all 16 item fields into a row of tbl_hobby_v2. It updates the row if one with this id
     * exists and inserts one otherwise, so each id keeps at most one row written by this method.
     * The snackbar appears only on success, and the clicked view is re-enabled either way.
     */
    private void ArticleSaveInDBNew(Hobbies_V2 list, View view, String msg) {
        mDataBase db = new mDataBase(getContext());
        db.createDB();
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColID, list.getId());
        cv.put(mDataBase.ColIimg, list.getImg());
        cv.put(mDataBase.ColBookmark, list.getBookmark());
        cv.put(mDataBase.ColPrice, list.getPrice());
        cv.put(mDataBase.ColIsNew, list.getIsNew());
        cv.put(mDataBase.ColIS_Buy, list.getBought());
        cv.put(mDataBase.ColVip, list.getVip());
        cv.put(mDataBase.ColTitle, list.getTitle());
        cv.put(mDataBase.ColDesc, list.getText());
        cv.put(mDataBase.ColLink, list.getLink());
        cv.put(mDataBase.ColSImage, list.getImage());
        cv.put(mDataBase.ColShare, list.getTextShare());
        cv.put(mDataBase.ColType, list.getType());
        cv.put(mDataBase.ColTag, list.getTab());
        cv.put(mDataBase.ColNameOwner, list.getNameOwner());
        cv.put(mDataBase.ColImgOwner, list.getImgOwner());
        // Existence is checked by matching ColID against the id as a string.
        if (db.checkIfExists("tbl_hobby_v2", mDataBase.ColID, String.valueOf(list.getId()), -1)) {
            db.update("tbl_hobby_v2", cv, mDataBase.ColID, String.valueOf(list.getId()), new dbResults() {
                @Override
                public void onSuccessed() {
                    MainActivity.getGlobal().showSnackBar("accept", msg, 1500);
                    view.setClickable(true);
                }

                @Override
                public void onError() {
                    view.setClickable(true);
                }
            });
        } else db.insert("tbl_hobby_v2", cv, new dbResults() {
            @Override
            public void onSuccessed() {
                MainActivity.getGlobal().showSnackBar("accept", msg, 1500);
                view.setClickable(true);
            }

            @Override
            public void onError() {
                view.setClickable(true);
            }
        });
        // The database is closed after the update or insert call returns.
        db.close();
    }

    /**
     * Writes the same 16 columns to tbl_hobby_save, also updating by id or inserting. Removing a
     * bookmark does not delete the row here; it rewrites it with bookmark 0. No snackbar is shown.
     */
    private void ArticleSaveInDBNewSave(Hobbies_V2 list, View view, String msg) {
        mDataBase db = new mDataBase(getContext());
        db.createDB();
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColID, list.getId());
        cv.put(mDataBase.ColIimg, list.getImg());
        cv.put(mDataBase.ColBookmark, list.getBookmark());
        cv.put(mDataBase.ColPrice, list.getPrice());
        cv.put(mDataBase.ColIsNew, list.getIsNew());
        cv.put(mDataBase.ColIS_Buy, list.getBought());
        cv.put(mDataBase.ColVip, list.getVip());
        cv.put(mDataBase.ColTitle, list.getTitle());
        cv.put(mDataBase.ColDesc, list.getText());
        cv.put(mDataBase.ColLink, list.getLink());
        cv.put(mDataBase.ColSImage, list.getImage());
        cv.put(mDataBase.ColShare, list.getTextShare());
        cv.put(mDataBase.ColType, list.getType());
        cv.put(mDataBase.ColTag, list.getTab());
        cv.put(mDataBase.ColNameOwner, list.getNameOwner());
        cv.put(mDataBase.ColImgOwner, list.getImgOwner());
        if (db.checkIfExists("tbl_hobby_save", mDataBase.ColID, String.valueOf(list.getId()), -1)) {
            db.update("tbl_hobby_save", cv, mDataBase.ColID, String.valueOf(list.getId()), new dbResults() {
                @Override
                public void onSuccessed() {
                    view.setClickable(true);
                }

                @Override
                public void onError() {
                    view.setClickable(true);
                }
            });
        } else db.insert("tbl_hobby_save", cv, new dbResults() {
            @Override
            public void onSuccessed() {
                view.setClickable(true);
            }

            @Override
            public void onError() {
                view.setClickable(true);
            }
        });
        db.close();
    }

    /**
     * The "relArticle" request for this item's id is sent only when a network connection is
     * reported. Offline, both extra sections are hidden right away.
     */
    public void GetReadMoreData(Hobbies_V2 item) {
        if (new Setting().isNetworkConnect()) {
            RequestManager requestManager = new RequestManager(getContext());
            requestManager.onSendData("articles", "relArticle", "", item.getId(), new ReqResult() {
                @Override
                public void onSucceed(DataModelResponse list) {
                    // The link block is hidden when either text or link is null.
                    if (list.getText() == null || list.getLink() == null) {
                        parent.findViewById(R.id.linMore).setVisibility(View.GONE);
                    } else {
                        parent.findViewById(R.id.linMore).setVisibility(View.VISIBLE);
                        // Shows "more reading" together with the link, but the check below hides
                        // it again when there are no related items.
                        parent.findViewById(R.id.moreReading).setVisibility(View.VISIBLE);
                        ((TextView) parent.findViewById(R.id.txtLink)).setText(list.getText());
                        // Tapping the link text opens the link with an implicit ACTION_VIEW
                        // intent.
                        parent.findViewById(R.id.txtLink).setOnClickListener(view -> {
                            Uri uri = Uri.parse(list.getLink());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        });
                    }
                    // After a response, "more reading" ends up visible only if there are related
                    // items.
                    if (modelArticle.isEmpty()) {
                        parent.findViewById(R.id.moreReading).setVisibility(View.GONE);
                    }
                }

                // On an error, linMore keeps the visibility from the layout.
                @Override
                public void onError(int error) {

                }

                @Override
                public void onError() {

                }
            });
        } else {
            // The animation is cleared first so that it does not keep running on the view being
            // hidden.
            parent.findViewById(R.id.linMore).clearAnimation();
            parent.findViewById(R.id.linMore).setVisibility(View.GONE);
            parent.findViewById(R.id.moreReading).setVisibility(View.GONE);
        }
    }
}
