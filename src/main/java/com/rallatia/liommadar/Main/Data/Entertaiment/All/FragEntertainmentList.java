/*
 * Shows one category of entertainment items (articles by default, or game, video, music or walk)
 * in a two-tab ViewPager, either the full catalogue or, when backPage is "save", the user's saved
 * items. setType must be called before the view is created, because onCreateView switches on type
 * and a switch on a null string throws. onCreateView sets up the shared activity header.
 * setDataFull then loads the SQLite cache and takes one of three paths: a full network fetch
 * (getData), a version check answered through onUpdate, or direct display (setData). getData
 * writes the server list into tbl_hobby_v2 and reloads it before setData splits the rows into the
 * two tab lists, and the refresh button deletes this type's rows and calls getData again.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.All;

import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.HeaderEditTextChange;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.FragSaves.FragSaves;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.ShowCase.ShowCase;
import com.rallatia.liommadar.Setting.ShowCase.ShowCaseFinishEvent;
import com.rallatia.liommadar.Setting.ShowCase.ShowCaseItem;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mProgress;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.OnUpdate;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatPost;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.ResultItems;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.getkeepsafe.taptargetview.TapTarget;

import ir.metrix.Metrix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Handles clicks on the two tab labels itself and receives, as OnUpdate, the result of the version
 * check started in setDataFull.
 */
public class FragEntertainmentList extends mFragment implements View.OnClickListener, OnUpdate {


    private View parent;
    /**
     * type picks the category and filters every DB query. backPage starts as an empty string so
     * the equals("save") checks work when setModel is never called. title is chosen in
     * onCreateView and written into the activity header.
     */
    String title, type, backPage = "";
    /**
     * Passed unchanged to AdapterViewPagerEntertainment; it stays true unless slider(false) is
     * called.
     */
    boolean slider = true;
    ConstraintLayout.LayoutParams params;
    List<Hobbies_V2> modelParent;
    /**
     * Tab to open first. -1 means none was given and opens pager item 1 (right tab), and 0 opens
     * the left tab; each later page change is stored in nValue.
     */
    int page = -1;
    /**
     * Filled through setSearch and setSearch2. Either can stay null, and the header search
     * callback checks each before forwarding.
     */
    HeaderEditTextChange headerEditTextChange, headerEditTextChange2;
    boolean isShowSerach;

    /**
     * Builder-style setters return this so they can be chained on a new fragment before it is
     * shown.
     */
    public FragEntertainmentList setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Stores the list and the screen the user came from. backPage "save" switches titles, loading
     * and back navigation to the saved-items variant.
     */
    public FragEntertainmentList setModel(List<Hobbies_V2> model, String backPage) {
        this.modelParent = model;
        this.backPage = backPage;
        return this;
    }

    public FragEntertainmentList slider(boolean slider) {
        this.slider = slider;
        return this;
    }

    public FragEntertainmentList savePage(int savePage) {
        this.page = savePage;
        return this;
    }

    public FragEntertainmentList() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Steps run in a fixed order: setStyle and initValues need parent inflated, and initValues
     * must run before any tab click because onClick edits the params it captures.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_enterrainment_list, container, false);

        MainActivity.getGlobal().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Logs an analytics event each time the view is built.
        Metrix.newEvent("bcubi");
        setStyle();
        initValues();
        // default covers "article" and any other type. The tab bar constTop is always hidden for
        // game and walk, whose items all go to one page in setData, and it is hidden for every
        // saved list. video and music rename the two tab labels.
        switch (type) {
            default:
                title = backPage.equals("save") ? "مقالات ذخیره شده" : "مقالات";
                parent.findViewById(R.id.constTop).setVisibility(backPage.equals("save") ? GONE : VISIBLE);
                break;
            case "game":
                title = backPage.equals("save") ? "بازی های ذخیره شده" : "بازی";
                parent.findViewById(R.id.constTop).setVisibility(GONE);
                break;
            case "video":
                title = backPage.equals("save") ? "ویدئو های ذخیره شده" : "ویدیو";
                parent.findViewById(R.id.constTop).setVisibility(backPage.equals("save") ? GONE : VISIBLE);
                ((TextView) parent.findViewById(R.id.txtRight)).setText("آموزشی");
                ((TextView) parent.findViewById(R.id.txtLeft)).setText("سرگرمی");
                break;
            case "music":
                title = backPage.equals("save") ? "موسیقی های ذخیره شده" : "موسیقی";
                parent.findViewById(R.id.constTop).setVisibility(backPage.equals("save") ? GONE : VISIBLE);
                ((TextView) parent.findViewById(R.id.txtRight)).setText("موسیقی");
                ((TextView) parent.findViewById(R.id.txtLeft)).setText("پادکست");
                break;
            case "walk":
                title = backPage.equals("save") ? "تور های ذخیره شده" : "تور مجازی";
                parent.findViewById(R.id.constTop).setVisibility(GONE);
                break;
        }
        // The header belongs to MainActivity and other screens use it too, so this fragment swaps
        // its left icons: relLeft3 becomes the search button, which opens search with an empty
        // query.
        MainActivity.getGlobal().findViewById(R.id.relLeft2).setVisibility(GONE);
        MainActivity.getGlobal().findViewById(R.id.relLeft).setVisibility(GONE);
        MainActivity.getGlobal().findViewById(R.id.relLeft3).setVisibility(VISIBLE);
        ((TextView) MainActivity.getGlobal().findViewById(R.id.txtTitle)).setText(title);
        MainActivity.getGlobal().findViewById(R.id.relLeft3).setOnClickListener(v -> {
            MainActivity.getGlobal().ClickOnSearch("");
        });
        // Each query typed in the header goes to both registered page listeners; one that has not
        // registered yet is skipped.
        MainActivity.getGlobal().search(s -> {
            if (headerEditTextChange != null)
                headerEditTextChange.Search(s);
            if (headerEditTextChange2 != null)
                headerEditTextChange2.Search(s);
        });


        // Replaces the listener set in setStyle, because a view keeps a single click listener.
        // Back navigation here starts right after the press animation begins, not at its end.
        MainActivity.getGlobal().findViewById(R.id.relRight).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();
        });
        // Loading runs last because setData clicks a tab label, which needs the params captured by
        // initValues and the labels set above.
        setDataFull();
        return parent;
    }

    /**
     * modelFull holds the rows shown in the pager. modelFullSave holds saved rows, which getData
     * writes into tbl_hobby_v2 after a successful fetch.
     */
    List<Hobbies_V2> modelFull = new ArrayList<>();
    List<Hobbies_V2> modelFullSave = new ArrayList<>();

    /**
     * Both lists are filled from the database first. With a network and an empty cache, a full
     * fetch runs, except for the saved list, which shows only what is stored. With a network and
     * the normal list, a version check runs and its result comes back through onUpdate. Otherwise
     * the cache is shown as is.
     */
    private void setDataFull() {
        new DataBaseAccess().setHobbiesV2Saves(getContext(), modelFullSave, type, backPage.equals("save"));
        new DataBaseAccess().setHobbiesV2(getContext(), modelFull, type, backPage.equals("save"));
        if (new Setting().isNetworkConnect() && modelFull.size() == 0 && !backPage.equals("save")) {
            getData();
        } else {
            if (new Setting().isNetworkConnect() && !backPage.equals("save")) {
                ((mProgress) parent.findViewById(R.id.progressEntertainment))
                        .sendReq(parent.findViewById(R.id.relParent));
                // Passes this fragment as the receiver; onUpdate decides whether to show the
                // refresh button and then displays the cache.
                new RequestManager(getContext()).updeteReq(type, FragEntertainmentList.this, -1);
            } else {
                setData();
            }
        }
    }

    /**
     * Shows the progress overlay, then posts CatPost(type, 0) to the hobbies/getHobbies3 endpoint.
     * A success ends in setData, and an error is handed to the progress view.
     */
    private void getData() {
        ((mProgress) parent.findViewById(R.id.progressEntertainment))
                .sendReq(parent.findViewById(R.id.relParent));
        Presenter.get_global().PostAction(new IView<ResultItems>() {
            // This IView is passed to mProgress.onError, and calling getData again restarts the
            // whole fetch, overlay included.
            @Override
            public void SendRequest() {
                getData();
            }

            @Override
            public void OnSucceed(ResultItems result) {
                // Clearing first means a response with an empty or null list shows an empty pager
                // rather than the old rows.
                modelFull.clear();
                // Stops the repeating rotation started in onClickUpdate and hides the button until
                // a later version check reports an update.
                parent.findViewById(R.id.btnCompose).clearAnimation();
                parent.findViewById(R.id.btnCompose).setVisibility(GONE);
                if (result.getData().getList() != null && result.getData().getList().size() != 0) {
                    // For a non-empty result, each server item is upserted into tbl_hobby_v2, then
                    // each item from modelFullSave is upserted into the same table. This puts
                    // saved items back even when deleteTbl has just emptied this type's rows.
                    modelFull = result.getData().getList();
                    for (int i = 0; i < modelFull.size(); i++) {
                        saveInDB(modelFull.get(i));
                    }
                    for (int i = 0; i < modelFullSave.size(); i++) {
                        saveInDB(modelFullSave.get(i));
                    }
                    // The list is then rebuilt from the database rather than from the response,
                    // with the save flag false, and every reloaded row is also upserted into
                    // tbl_hobby_save.
                    modelFull = new ArrayList<>();
                    modelFull.clear();
                    new DataBaseAccess().setHobbiesV2(getContext(), modelFull, type, false);
                    for (int i = 0; i < modelFull.size(); i++) {
                        saveInDBSaveHobbies(modelFull.get(i));
                    }
                }
                // The response version is stored per type for music, video, article and game; a
                // walk fetch stores none.
                if (type.equals("music"))
                    mLocalData.setMusicVersion(getContext(), result.getData().getVersion());
                if (type.equals("video"))
                    mLocalData.setVideoVersion(getContext(), result.getData().getVersion());
                if (type.equals("article"))
                    mLocalData.setArticleVersion(getContext(), result.getData().getVersion());
                if (type.equals("game"))
                    mLocalData.setGameVersion(getContext(), result.getData().getVersion());
                setData();
            }

            @Override
            public void OnError(String msg, int type) {
                ((mProgress) parent.findViewById(R.id.progressEntertainment))
                        .onError(this);
            }
        }, "hobbies", "getHobbies3", "", new CatPost(type, 0), ResultItems.class);
    }

    /**
     * Marks one item as downloaded by setting ColDownloaded to 1 where ColID matches, first in
     * tbl_hobby_save and then in tbl_hobby_v2 through UpdateDownloadedCol. An id with no row
     * changes nothing.
     */
    private void UpdateDownloadedColSave(int id) {
        mDataBase mDataBase = new mDataBase(getContext());
        String query = "UPDATE " + "tbl_hobby_save" + " SET " + com.rallatia.liommadar._Core.DB.mDataBase.ColDownloaded + " = " + 1 +
                " where " + com.rallatia.liommadar._Core.DB.mDataBase.ColID + " = " + id;
        mDataBase.getWritableDatabase().execSQL(query);
        mDataBase.close();
        UpdateDownloadedCol(id);
    }

    /**
     * Same update for tbl_hobby_v2 alone; each call opens and closes its own mDataBase.
     */
    private void UpdateDownloadedCol(int id) {
        mDataBase mDataBase = new mDataBase(getContext());
        String query = "UPDATE " + "tbl_hobby_v2" + " SET " + com.rallatia.liommadar._Core.DB.mDataBase.ColDownloaded + " = " + 1 +
                " where " + com.rallatia.liommadar._Core.DB.mDataBase.ColID + " = " + id;
        mDataBase.getWritableDatabase().execSQL(query);
        mDataBase.close();
    }

    /**
     * Builds the file name as type + id + format and looks for it in the public Downloads
     * directory, then in a directory named "Downloads" under external storage. For type "music",
     * id 12 and format ".mp3" the name is "music12.mp3". Returns true if either file exists.
     */
    public boolean isFilePresent(Hobbies_V2 model, String type, String format) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + type + model.getId() + format;
        File file = new File(path);
        if (file.exists()) {
            return file.exists();
        } else {
            String path2 = Environment.getExternalStoragePublicDirectory("Downloads") + "/" + type + model.getId() + format;
            File file2 = new File(path2);
            return file2.exists();
        }
    }

    /**
     * Per-tab lists rebuilt on each setData call; the adapter receives the right list first, then
     * the left.
     */
    List<Hobbies_V2> modelFullRight = new ArrayList<>();
    List<Hobbies_V2> modelFullLeft = new ArrayList<>();

    /**
     * Closes the progress overlay, splits modelFull into the two tab lists, installs a new adapter
     * and selects the first page. game, walk and saved lists put every item on the left page;
     * otherwise getTab() == 0 goes left and any other value goes right.
     */
    private void setData() {
        ((mProgress) parent.findViewById(R.id.progressEntertainment))
                .onSucceed();
        modelFullLeft.clear();
        modelFullRight.clear();
        for (int i = 0; i < modelFull.size(); i++) {
            if (type.equals("game") || type.equals("walk") || backPage.equals("save")) {
                modelFullLeft.add(modelFull.get(i));
            } else {
                if (modelFull.get(i).getTab() == 0)
                    modelFullLeft.add(modelFull.get(i));
                else
                    modelFullRight.add(modelFull.get(i));
            }
        }
        ((ViewPager) parent.findViewById(R.id.viewPagerEntertainment)).setAdapter(new AdapterViewPagerEntertainment(getChildFragmentManager(), 0, modelFullRight, modelFullLeft, type, slider, FragEntertainmentList.this, backPage));
        ((ViewPager) parent.findViewById(R.id.viewPagerEntertainment)).setCurrentItem(page == -1 ? 1 : page);
        // Syncs the indicator with the chosen page. page 0 clicks txtLeft (item 0). The default
        // -1, or 1, clicks txtRight, which moves the indicator to glvSpliter–glv1 and selects item
        // 1 again.
        parent.findViewById(((page != -1 && page == 0)) ? R.id.txtLeft : R.id.txtRight).callOnClick();
        ((ViewPager) parent.findViewById(R.id.viewPagerEntertainment)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Each page change stores the index in nValue and clicks the matching label, so swipes
            // and label taps end in the same indicator state.
            @Override
            public void onPageSelected(int i) {
                nValue.getGlobal().setArticlePage(i);
                parent.findViewById((i == 0) ? R.id.txtLeft : R.id.txtRight).callOnClick();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Puts the activity header into this screen's mode and applies the app font to both tab
     * labels. It also turns relRight into a back arrow whose click waits for the press animation
     * to end before calling mBackPressed.
     */
    private void setStyle() {
        MainActivity.getGlobal().setHeaderAndFooter(true, "", false);
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtRight));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtLeft));
        ((ImageView) MainActivity.getGlobal().findViewById(R.id.relRight)).setImageResource(R.drawable.ic_arrows);
        MainActivity.getGlobal().findViewById(R.id.relRight).setOnClickListener(v -> {
            mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mBackPressed();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        });
    }

    /**
     * Returns to the screen this list was opened from, decided only by backPage: "save" goes to
     * FragSaves, anything else to FragEntertainmentNew.
     */
    @Override
    public void mBackPressed() {
        if (backPage.equals("save")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
        } else {
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
        }
    }

    /**
     * Captures tabLayout's ConstraintLayout params once. onClick edits this same object and sets
     * it back on each tab switch.
     */
    private void initValues() {
        params = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.tabLayout).getLayoutParams();
        parent.findViewById(R.id.txtRight).setOnClickListener(this);
        parent.findViewById(R.id.txtLeft).setOnClickListener(this);
    }

    /**
     * The selected label turns white. The other is colorSorme in light theme and also white in
     * dark theme, so there the labels look the same and only the indicator position differs.
     */
    private void setTabStyle(String VarTab) {
        if (VarTab.equals("right")) {
            ((TextView) parent.findViewById(R.id.txtRight)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView) parent.findViewById(R.id.txtLeft)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        } else {
            ((TextView) parent.findViewById(R.id.txtLeft)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView) parent.findViewById(R.id.txtRight)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        }
    }

    /**
     * Moves the indicator between guidelines: the left tab spans glv0 to glvSpliter and the right
     * tab spans glvSpliter to glv1. It then recolors the labels, selects pager item 0 or 1 and
     * animates the resize of constTop; any other view id goes straight to the resize.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtLeft:
                params.rightToRight = R.id.glvSpliter;
                params.leftToLeft = R.id.glv0;
                parent.findViewById(R.id.tabLayout).setLayoutParams(params);
                setTabStyle("left");
                ((ViewPager) parent.findViewById(R.id.viewPagerEntertainment)).setCurrentItem(0);
                break;
            case R.id.txtRight:
                params.rightToRight = R.id.glv1;
                params.leftToLeft = R.id.glvSpliter;
                parent.findViewById(R.id.tabLayout).setLayoutParams(params);
                setTabStyle("right");
                ((ViewPager) parent.findViewById(R.id.viewPagerEntertainment)).setCurrentItem(1);
                break;
        }
        new Setting().TransitionResize(parent.findViewById(R.id.constTop));
    }


    /**
     * Pages call this to receive header search text; a later call replaces the earlier listener.
     */
    public void setSearch(HeaderEditTextChange headerEditTextChange) {
        this.headerEditTextChange = headerEditTextChange;
    }

    public void setSearch2(HeaderEditTextChange headerEditTextChange) {
        this.headerEditTextChange2 = headerEditTextChange;
    }

    /**
     * Other screens use the same header, so leaving this fragment restores relRight to the drawer
     * icon and to a click that opens the drawer, undoing setStyle and onCreateView.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ImageView) MainActivity.getGlobal().findViewById(R.id.relRight)).setImageResource(R.drawable.ic_drawer);
        MainActivity.getGlobal().findViewById(R.id.relRight).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            MainActivity.getGlobal().showDrawer();
        });
    }

    /**
     * Callback for the version check started in setDataFull. When nValue reports an update, the
     * one-time guide may run and the refresh button is shown and wired. The cache is reloaded only
     * if modelFull is still empty, and then it is always displayed.
     */
    @Override
    public void onUpdate() {
        if (nValue.getGlobal().isUpdate()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);
            CheckHelp();
            parent.findViewById(R.id.btnCompose).setVisibility(VISIBLE);
            onClickUpdate();
        }
        if (modelFull.isEmpty()) {
            new DataBaseAccess().setHobbiesV2(getContext(), modelFull, type, false);
        }
        setData();
    }

    /**
     * The refresh runs when the rotation animation ends: deleteTbl empties this type's rows in
     * tbl_hobby_v2, then getData fetches again, and its OnSucceed stops and hides the button.
     */
    private void onClickUpdate() {
        parent.findViewById(R.id.btnCompose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.CycleRollRepeat(v, 360f).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        deleteTbl();
                        getData();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * Upserts one item into tbl_hobby_v2 keyed by ColID. checkIfExists decides between update and
     * insert, so a duplicate id overwrites the stored row instead of adding a second one. The
     * dbResults callbacks are empty, so a failed write is not reported here.
     */
    public void saveInDB(Hobbies_V2 model) {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        boolean il = mDataBase.checkIfExists("tbl_hobby_v2",
                com.rallatia.liommadar._Core.DB.mDataBase.ColID,
                model.getId() + "", -1);
        ContentValues cv = new ContentValues();
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColID, model.getId());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColIimg, model.getImg());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColBookmark, model.getBookmark());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColPrice, model.getPrice());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColIsNew, model.getIsNew());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColIS_Buy, model.getBought());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColVip, model.getVip());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColTitle, model.getTitle());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColDesc, model.getText());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColLink, model.getLink());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColSImage, model.getImage());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColShare, model.getTextShare());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColType, model.getType());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColTag, model.getTab());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColNameOwner, model.getNameOwner());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColImgOwner, model.getImgOwner());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColshareText, model.getShareText());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColPreview, model.getPreview());
        if (il) {
            mDataBase.update("tbl_hobby_v2", cv,
                    com.rallatia.liommadar._Core.DB.mDataBase.ColID,
                    String.valueOf(model.getId()), new dbResults() {
                        @Override
                        public void onSuccessed() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
        } else {
            mDataBase.insert("tbl_hobby_v2", cv, new dbResults() {
                @Override
                public void onSuccessed() {
                }

                @Override
                public void onError() {
                }
            });
        }
        mDataBase.close();
    }

    /**
     * Same upsert into tbl_hobby_save, except that ColshareText is not written.
     */
    public void saveInDBSaveHobbies(Hobbies_V2 model) {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        boolean il = mDataBase.checkIfExists("tbl_hobby_save",
                com.rallatia.liommadar._Core.DB.mDataBase.ColID,
                model.getId() + "", -1);
        ContentValues cv = new ContentValues();
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColID, model.getId());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColIimg, model.getImg());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColBookmark, model.getBookmark());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColPrice, model.getPrice());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColIsNew, model.getIsNew());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColIS_Buy, model.getBought());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColVip, model.getVip());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColTitle, model.getTitle());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColDesc, model.getText());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColLink, model.getLink());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColSImage, model.getImage());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColShare, model.getTextShare());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColType, model.getType());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColTag, model.getTab());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColNameOwner, model.getNameOwner());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColImgOwner, model.getImgOwner());
        cv.put(com.rallatia.liommadar._Core.DB.mDataBase.ColPreview, model.getPreview());
        if (il) {
            mDataBase.update("tbl_hobby_save", cv,
                    com.rallatia.liommadar._Core.DB.mDataBase.ColID,
                    String.valueOf(model.getId()), new dbResults() {
                        @Override
                        public void onSuccessed() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
        } else {
            mDataBase.insert("tbl_hobby_save", cv, new dbResults() {
                @Override
                public void onSuccessed() {
                }

                @Override
                public void onError() {
                }
            });
        }
        mDataBase.close();
    }

    /**
     * Deletes only rows whose ColType equals this fragment's type, passed as a bound argument;
     * other categories stay cached.
     */
    public void deleteTbl() {
        mDataBase mDataBase = new mDataBase(getContext());
        String query = "DELETE FROM " + "tbl_hobby_v2" + " WHERE " + com.rallatia.liommadar._Core.DB.mDataBase.ColType + " = ?";
        mDataBase.getWritableDatabase().execSQL(query, new Object[]{type});
        mDataBase.close();
    }

    /**
     * Shows the refresh-button guide once. The flag is stored before the guide is built; if
     * building it throws, the flag is cleared again so the guide can show next time.
     */
    public void CheckHelp() {
        try {
            // A stored true means the guide was already shown once, so nothing more happens.
            if (mLocalData.getHelpEntertainment(parent.getContext())) {
                return;
            } else {
                mLocalData.SetHelpEntertainment(parent.getContext(), true);
            }
            List<ShowCaseItem> showCaseItems = new ArrayList<>();
            showCaseItems.add(new ShowCaseItem(parent.findViewById(R.id.btnCompose),
                    "به روز رسانی",
                    "با ضربه روی این گزینه میتونی از آخرین مطالبی که برات درست کردیم بهره مند بشی",
                    "entertainment"));
            // Both guide callbacks are empty; finishing or tapping the guide triggers nothing
            // further here.
            ShowCase.setTargets(showCaseItems, new ShowCaseFinishEvent() {
                @Override
                public void FinishEvent() {

                }

                @Override
                public void onItemId(TapTarget tapTarget) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
            mLocalData.SetHelpEntertainment(getContext(), false);
        }
    }
}
