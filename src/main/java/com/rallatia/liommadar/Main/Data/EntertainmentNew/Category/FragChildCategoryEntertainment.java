/*
 * Shows the video or podcast items of one entertainment category, read from the local SQLite
 * tables or fetched from the server. The chained setters supply the category, the saves-page tab
 * and the back page. They must run before the view is created, because onStyle and startFrag read
 * catObject straight away. startFrag fills modelParent from the database and then does one of
 * three things: it fetches with getData, it asks RequestManager whether an update exists (which
 * can lead to onUpdate), or it shows the cached rows. getData and onUpdate both write to the
 * tables, refresh modelParent and finish in setRecyclerView. Search and scrolling then work on the
 * list that is already loaded.
 */
package com.rallatia.liommadar.Main.Data.EntertainmentNew.Category;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.RelEntertainmentNew;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.FragSaves.FragSaves;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.ShowCase.ShowCase;
import com.rallatia.liommadar.Setting.ShowCase.ShowCaseFinishEvent;
import com.rallatia.liommadar.Setting.ShowCase.ShowCaseItem;
import com.rallatia.liommadar.Setting.mAnimation;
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
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatPost;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.ResultItems;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.getkeepsafe.taptargetview.TapTarget;

import ir.metrix.Metrix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragChildCategoryEntertainment extends CustomFragment implements OnUpdate, View.OnClickListener {

    /**
     * Category whose type ("video" or "podcast"), id, text and banner drive every query, request,
     * icon and title in this fragment.
     */
    CatObject catObject;
    /**
     * The value "save" means the saves screen opened this fragment. It switches the titles to
     * fixed saved-item text, passes the saved flag and tab to the loaders, skips the update check,
     * and makes back return to FragSaves.
     */
    String backPage = "";
    /**
     * Stays -1 unless set. It only reaches the database loaders when backPage is "save".
     */
    int tab = -1;
    /**
     * Set once in onStyle. The scroll listener writes it back into txtTitle when the user scrolls
     * back near the top.
     */
    String title = "";


    /**
     * Only the adapter matching catObject's type is ever built, and filter sends results to that
     * same adapter.
     */
    CustomAdapter<Hobbies_V2, RelEntertainmentNew> customAdapterVideo;
    CustomAdapter<Hobbies_V2, RelItemPodcast> customAdapterPodcast;

    /**
     * Returns this so the setters can be chained on a new instance before it is shown.
     */
    public FragChildCategoryEntertainment setCatItem(CatObject catobj) {
        this.catObject = catobj;
        return this;
    }

    public FragChildCategoryEntertainment setTab(int position) {
        this.tab = position;
        return this;
    }

    public FragChildCategoryEntertainment setBack(String backPage) {
        this.backPage = backPage;
        return this;
    }


    /**
     * onStyle runs first so the title, listeners and header are ready before startFrag can build
     * the list.
     */
    @Override
    public void onCreateMyView() {
        onStyle();
        startFrag();

    }

    private void onStyle() {
        // Records an analytics event each time the view is created.
        Metrix.newEvent("nvtiz");
        // The header slides in, and its animation is cleared at the end so the view keeps its
        // final laid-out position.
        Setting.OnAnimationEnd(mAnimation.myTransInTop(parent.findViewById(R.id.relHeader), 0, 800, -2), () -> {
            parent.findViewById(R.id.relHeader).clearAnimation();
        });

        // The three header icons are tinted white in dark theme and veryDarkSorme otherwise.
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgIconHeader), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgSearch), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);

        (((ImageView) parent.findViewById(R.id.imgIconHeader))).setImageResource(catObject.getType().equals("video") ? R.drawable.video_iconn : R.drawable.podcast);

        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtTitle)));
        onScrollListener();
        // Hides the activity's shared header and footer while this page is open.
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);

        // Only two types set a title; any other type leaves title as the empty string. Video falls
        // back to fixed text when the category text is null, and podcast uses the text as it is.
        switch (catObject.getType()) {

            case "podcast":
                title = (backPage.equals("save") ? "پادکست های ذخیره شده" : catObject.getText());
                break;
            case "video":
                title = (backPage.equals("save") ? "ویدئو های ذخیره شده"
                        : catObject.getText() == null ? "ویدئو های سرگرمی" : catObject.getText());
                break;
        }

        ((TextView) parent.findViewById(R.id.txtTitle)).setText(title);

        // An empty banner string hides the banner card. Otherwise the same banner image loads into
        // both imgBanner and the small imgCat shown while scrolling.
        if (catObject.getBanner().equals("")) {
            (parent.findViewById(R.id.crdParentRemember)).setVisibility(View.GONE);
        } else {
            Setting.LoadImageWhitoutSize(getContext(), parent.findViewById(R.id.imgBanner), catObject.getBanner(), R.drawable.place_holder_b);
            Setting.LoadImageWhitoutSize(getContext(), parent.findViewById(R.id.imgCat), catObject.getBanner(), R.drawable.place_holder_b);
        }

        (parent.findViewById(R.id.imgSearch)).setOnClickListener(this);
        (parent.findViewById(R.id.imgBack)).setOnClickListener(this);
    }


    /**
     * The list that is displayed and searched. getData replaces the reference, so each adapter
     * built later binds whichever list is current at that moment.
     */
    List<Hobbies_V2> modelParent = new ArrayList<>();
    /**
     * Saved rows read before a fetch. getData writes them back into tbl_hobby_v2 after the server
     * rows.
     */
    List<Hobbies_V2> modelParentSave = new ArrayList<>();

    /**
     * Both loaders fill the lists in place. With a network and an empty cache, it fetches. With a
     * network and a page not opened from saves, it shows progress and asks for an update check. In
     * every other case (offline, or saves with cached rows) it shows the cache.
     */
    private void startFrag() {
        new DataBaseAccess().setHobbiesV2SavesNew(getContext(), modelParentSave, catObject.getType(), backPage.equals("save"), catObject.getId(), backPage.equals("save") ? tab : -1);
        new DataBaseAccess().setHobbiesV2New(getContext(), modelParent, catObject.getType(), backPage.equals("save"), catObject.getId(), backPage.equals("save") ? tab : -1);

        if (new Setting().isNetworkConnect() && modelParent.size() == 0) {
            getData();
        } else if (new Setting().isNetworkConnect() && !backPage.equals("save")) {
            ((mProgress) parent.findViewById(R.id.progressEntertainment)).sendReq(parent.findViewById(R.id.relParent));
            // The update key is type and id joined by a dash, for example "video-7", and this
            // fragment is passed as the OnUpdate listener.
            new RequestManager(getContext()).updeteReq(catObject.getType() + "-" + catObject.getId(),this,catObject.getId());


        } else
            setRecyclerView();
    }


    /**
     * Shows progress over relParent and posts to "hobbies"/"getHobbies3" with the category type
     * and id. SendRequest calls getData again, and OnError hands this IView to the progress view.
     */
    private void getData() {
        ((mProgress) parent.findViewById(R.id.progressEntertainment)).sendReq(parent.findViewById(R.id.relParent));
        Presenter.get_global().PostAction(new IView<ResultItems>() {
                    @Override
                    public void SendRequest() {
                        getData();
                    }

                    @Override
                    public void OnSucceed(ResultItems result) {
                        ((mProgress) parent.findViewById(R.id.progressEntertainment)).onSucceed();
                        // Stores the server's list version per category id, with separate keys for
                        // video and podcast. No other type is stored.
                        if (catObject.getType().equals("video")) {
                            mLocalData.setVideoEducationVersion(getContext(), result.getData().getVersion(), catObject.getId());
                        } else if (catObject.getType().equals("podcast")) {
                            mLocalData.setPodcastVersion(getContext(), result.getData().getVersion(), catObject.getId());

                        }
                        // An empty server list skips every write, so the list shown afterwards is
                        // whatever modelParent already held.
                        if (result.getData().getList().size() != 0) {
                            modelParent =new ArrayList<>();
                            modelParent= result.getData().getList();

                                // Server items are upserted with their like and comment counts
                                // (isAllSave true).
                                for (int i = 0; i < modelParent.size(); i++) {
                                    saveInDB(modelParent.get(i), true);
                                }

                                // Saved items are written with isAllSave false, so like and
                                // comment counts are left out of their values and an existing row
                                // keeps its stored counts.
                                for (int j = 0; j < modelParentSave.size(); j++) {
                                    saveInDB(modelParentSave.get(j), false);
                                }
                            // Reloads from the table with the saved flag false and tab -1, so
                            // modelParent now holds the merged rows of this category.
                            modelParent = new ArrayList<>();
                            modelParent.clear();
                            new DataBaseAccess().setHobbiesV2New(getContext(), modelParent, catObject.getType(),false, catObject.getId(), -1);

                            // Each reloaded row is copied into tbl_hobby_save with its counts.
                            for (int i = 0; i < modelParent.size(); i++) {
                                saveInDBSaveHobbies(modelParent.get(i));
                            }

                                // An item counts as downloaded when "liomVideo" + id + ".mp4"
                                // exists, for example liomVideo42.mp4 for id 42 (for podcasts
                                // "liomMusic" + id + ".mp3"), and a match is flagged in both tables.
                                for (int i = 0; i < modelParent.size(); i++) {
                                    if (isFilePresent(modelParent.get(i), catObject.getType().equals("podcast") ? "liomMusic" : "liomVideo", catObject.getType().equals("podcast") ? ".mp3" : ".mp4")) {
                                        modelParent.get(i).setDownloaded(1);
                                        UpdateDownloadedColSave(modelParent.get(i).getId());

                                    }
                                }

                        }
                        // With nothing to show, the banner card and the list are hidden and the
                        // linInfo block takes their place.
                        if(modelParent.isEmpty()){
                        (parent.findViewById(R.id.crdParentRemember)).setVisibility(View.GONE);
                        (parent.findViewById(R.id.recyclerViewChildCategory)).setVisibility(View.GONE);
                        (parent.findViewById(R.id.linInfo)).setVisibility(View.VISIBLE);}
                        else
                            setRecyclerView();

                    }

                    @Override
                    public void OnError(String message, int code) {
                        ((mProgress) parent.findViewById(R.id.progressEntertainment)).onError(this);

                    }
                }, "hobbies", "getHobbies3",
                "", new CatPost(catObject.getType(),catObject.getId()), ResultItems.class
        );
    }

    /**
     * Worker used by updateLikeComment. It is kept as a field so the main-thread callback can
     * reach it.
     */
    Thread thread;

    /**
     * Deletes only this category's rows of this type from tbl_hobby_v2. The type is bound as a
     * parameter and the id is concatenated into the SQL. tbl_hobby_save is not touched.
     */
    private void deleteTbl() {
        mDataBase mDB = new mDataBase(getContext());
        SQLiteDatabase mSql = mDB.getWritableDatabase();
        String query = "DELETE FROM tbl_hobby_v2 WHERE " + mDB.ColType + " = ? AND col_cat= " + catObject.getId();
        mSql.execSQL(query, new Object[]{catObject.getType()});
        mDB.close();

    }

    /**
     * Posts to "hobbies"/"getHobbiesData" for fresh counts. SendRequest is empty, so nothing is
     * retried. When modelParent is empty, the success path does nothing further.
     */
    private void updateLikeComment() {
        Presenter.get_global().PostAction(new IView<ResultItems>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(ResultItems result) {

                List<Hobbies_V2> hobbiesV2List= result.getData().getList();
                if (!modelParent.isEmpty()) {
                    // Matches items by id in a nested loop. For example, 20 local and 20 server
                    // items make 400 comparisons. Each match updates the in-memory item and its
                    // row before the list is rebuilt.
                    thread = new Thread(() -> {
                        for (int i = 0; i < modelParent.size(); i++) {
                            for (int j = 0; j < hobbiesV2List.size(); j++) {
                                if (modelParent.get(i).getId() == hobbiesV2List.get(j).getId()) {
                                    modelParent.get(i).setcLike(hobbiesV2List.get(j).getcLike());
                                    modelParent.get(i).setcComments(hobbiesV2List.get(j).getcComments());
                                    updateDataLikeComment(modelParent.get(i));
                                }
                            }
                        }
                        // Progress and list updates are posted to the main looper because views
                        // must be touched on the UI thread. This handler's queue is then emptied.
                        handler.post(() -> {
                            ((mProgress) parent.findViewById(R.id.progressEntertainment)).onSucceed();
                            setRecyclerView();
                            handler.removeCallbacksAndMessages(null);
                            thread.interrupt();
                        });
                    });
                    thread.start();
                }

            }

            @Override
            public void OnError(String message, int code) {
                // On failure the cached list is shown without refreshed counts.
                setRecyclerView();
            }
        }, "hobbies", "getHobbiesData",
                "", new CatPost(catObject.getType(), catObject.getId()), ResultItems.class
        );


    }


    /**
     * Writes one item's counts to the row matching this type, category and id. It runs on the
     * worker thread, and the counts are concatenated into the SQL as numbers.
     */
    private void updateDataLikeComment(Hobbies_V2 model) {
        mDataBase mDB = new mDataBase(getContext());
        SQLiteDatabase mSql = mDB.getWritableDatabase();
        String query = "UPDATE tbl_hobby_v2 SET " +

                mDataBase.ColLike + " = " + model.getcLike() +

                " , " +

                mDataBase.ColComment + " = " + model.getcComments() +

                " where ( " +
                mDataBase.ColType + " = ? and " +
                "col_cat = " + catObject.getId() +

                " and " +
                mDataBase.ColID + " = " + model.getId() +
                " )";
        mSql.execSQL(query, new Object[]{catObject.getType()});
        mDB.close();

    }

    /**
     * Bound to the main looper so worker threads can hand UI work back to it.
     */
    Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Builds a new adapter over the current modelParent on every call. Video uses a two-column
     * grid and podcast uses the builder's default layout. Each bind gets the last search text and
     * backPage. Any other type builds nothing.
     */
    private void setRecyclerView() {
        ((mProgress) parent.findViewById(R.id.progressEntertainment)).onSucceed();
        if (catObject.getType().equals("video")) {
            customAdapterVideo = new CustomAdapter.RecyclerBuilder<>(getContext(),
                    parent.findViewById(R.id.recyclerViewChildCategory), modelParent)
                    .setView(() -> new RelEntertainmentNew(getContext()))
                    .setBind((i, list, ren, position, adapter) -> ren.onStartVideo(list.get(i), catObject, colorTitle, backPage))
                    .grid(2)
                    .build();
        } else if (catObject.getType().equals("podcast")) {
            customAdapterPodcast = new CustomAdapter.RecyclerBuilder<>(getContext(),
                    parent.findViewById(R.id.recyclerViewChildCategory), modelParent)
                    .setView(() -> new RelItemPodcast(getContext()))
                    .setBind((i, list, podcast, position, adapter) -> podcast.onStart(list.get(i), catObject, colorTitle, backPage))
                    .build();
        }

    }

    /**
     * When the global update flag is set, the refresh button appears, gets its handler, and a
     * one-time help hint runs. An empty list is reloaded from the table, and counts are then
     * requested in every case.
     */
    @Override
    public void onUpdate() {
        if (nValue.getGlobal().isUpdate()) {
            (parent.findViewById(R.id.btnCompose)).setVisibility(View.VISIBLE);
            onClickUpdate();
            CheckHelp();
        }
        if (modelParent.isEmpty()) {
            new DataBaseAccess().setHobbiesV2New(getContext(), modelParent, catObject.getType(), false, catObject.getId(), -1);
        }


        updateLikeComment();
    }


    /**
     * The refresh button spins 360 degrees, and when the spin ends it hides itself. It then
     * deletes this category's rows before getData, so the upserts rebuild them from the new server
     * list.
     */
    private void onClickUpdate() {
        (parent.findViewById(R.id.btnCompose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.CycleRollRepeat(v, 360).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        (parent.findViewById(R.id.btnCompose)).clearAnimation();
                        (parent.findViewById(R.id.btnCompose)).setVisibility(View.GONE);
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
     * Flags the row in tbl_hobby_save, then in tbl_hobby_v2. Both are matched by id alone, without
     * type or category.
     */
    private void UpdateDownloadedColSave(int iDlid) {
        mDataBase mDB = new mDataBase(getContext());
        SQLiteDatabase mSql = mDB.getWritableDatabase();
        String query = "UPDATE tbl_hobby_save SET " + mDataBase.ColDownloaded + " = 1 where " + mDataBase.ColID + " = " + iDlid;
        mSql.execSQL(query);
        mDB.close();
        UpdateDownloadedCol(iDlid);
    }

    private void UpdateDownloadedCol(int iDlid) {
        mDataBase mDB = new mDataBase(getContext());
        SQLiteDatabase mSql = mDB.getWritableDatabase();
        String query = "UPDATE tbl_hobby_v2 SET " + mDataBase.ColDownloaded + " = 1 where " + mDataBase.ColID + " = " + iDlid;
        mSql.execSQL(query);
        mDB.close();
    }

    /**
     * Looks for the file name prefix + id + extension (for example liomMusic5.mp3) in the public
     * "Download" directory, then in "Downloads". It returns true on the first hit and false if
     * neither exists.
     */
    public boolean isFilePresent(Hobbies_V2 model, String title, String type) {
        String path = Environment
                .getExternalStoragePublicDirectory("Download") + "/" + title + model.getId() + type;
        File file = new File(path);
        if (file.exists())
            return file.exists();
        path = Environment
                .getExternalStoragePublicDirectory("Downloads") + "/" + title + model.getId() + type;
        file = new File(path);
        if (file.exists())
            return file.exists();
        return false;
    }

    /**
     * Upserts into tbl_hobby_v2: it updates when a row with this ColID exists and inserts
     * otherwise. col_cat is always the current category. The dbResults callbacks are empty, so the
     * outcome of a write is not acted on.
     */
    public void saveInDB(Hobbies_V2 model, boolean isAllSave) {
        mDataBase mDB = new mDataBase(getContext());
        mDB.createDB();
        boolean isUpdate;
        isUpdate = mDB.checkIfExists("tbl_hobby_v2", mDataBase.ColID, "" + model.getId(), -1);

        ContentValues values = new ContentValues();
        values.put(mDataBase.ColID, model.getId());

        values.put(mDataBase.ColIimg, model.getImg());
        values.put(mDataBase.ColBookmark, model.getBookmark());
        values.put(mDataBase.ColPrice, model.getPrice());
        values.put(mDataBase.ColIsNew, model.getIsNew());
        values.put(mDataBase.ColIS_Buy, model.getBought());
        values.put(mDataBase.ColVip, model.getVip());
        values.put(mDataBase.ColTitle, model.getTitle());
        values.put(mDataBase.ColDesc, model.getText());
        values.put(mDataBase.ColLink, model.getLink());
        values.put(mDataBase.ColSImage, model.getImage());
        values.put(mDataBase.ColShare, model.getTextShare());
        values.put(mDataBase.ColType, model.getType());
        values.put(mDataBase.ColTag, model.getTab());
        values.put(mDataBase.ColNameOwner, model.getNameOwner());
        values.put(mDataBase.ColImgOwner, model.getImgOwner());
        values.put(mDataBase.ColshareText, model.getShareText());
        values.put(mDataBase.ColPreview, model.getPreview());
        values.put("col_cat", catObject.getId());

        // Only full saves carry like and comment counts. A partial save leaves those columns as
        // they were on update.
        if (isAllSave) {
            values.put(mDataBase.ColLike, model.getcLike());
            values.put(mDataBase.ColComment, model.getcComments());
        }
        if (isUpdate)
            mDB.update("tbl_hobby_v2", values,
                    mDataBase.ColID, String.valueOf(model.getId()), new dbResults() {
                        @Override
                        public void onSuccessed() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        else {
            mDB.insert("tbl_hobby_v2",
                    values, new dbResults() {
                        @Override
                        public void onSuccessed() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
        mDB.close();


    }

    /**
     * Same upsert as saveInDB but on tbl_hobby_save. It always includes the counts and does not
     * write ColshareText.
     */
    public void saveInDBSaveHobbies(Hobbies_V2 model) {
        mDataBase mDB = new mDataBase(getContext());
        mDB.createDB();
        boolean isUpdate;
        isUpdate = mDB.checkIfExists("tbl_hobby_save", mDataBase.ColID, "" + model.getId(), -1);

        ContentValues values = new ContentValues();
        values.put(mDataBase.ColID, model.getId());

        values.put(mDataBase.ColIimg, model.getImg());
        values.put(mDataBase.ColBookmark, model.getBookmark());
        values.put(mDataBase.ColPrice, model.getPrice());
        values.put(mDataBase.ColIsNew, model.getIsNew());
        values.put(mDataBase.ColIS_Buy, model.getBought());
        values.put(mDataBase.ColVip, model.getVip());
        values.put(mDataBase.ColTitle, model.getTitle());
        values.put(mDataBase.ColDesc, model.getText());
        values.put(mDataBase.ColLink, model.getLink());
        values.put(mDataBase.ColSImage, model.getImage());
        values.put(mDataBase.ColShare, model.getTextShare());
        values.put(mDataBase.ColType, model.getType());
        values.put(mDataBase.ColTag, model.getTab());
        values.put(mDataBase.ColNameOwner, model.getNameOwner());
        values.put(mDataBase.ColImgOwner, model.getImgOwner());
        values.put(mDataBase.ColPreview, model.getPreview());
        values.put("col_cat", catObject.getId());
        values.put(mDataBase.ColLike, model.getcLike());
        values.put(mDataBase.ColComment, model.getcComments());

        if (isUpdate)
            mDB.update("tbl_hobby_save", values,
                    mDataBase.ColID, String.valueOf(model.getId()), new dbResults() {
                        @Override
                        public void onSuccessed() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        else {
            mDB.insert("tbl_hobby_save",
                    values, new dbResults() {
                        @Override
                        public void onSuccessed() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
        mDB.close();
    }


    /**
     * Uses two thresholds. Scrolling past 300 shows imgCat and puts the item count in the title.
     * Scrolling under 250 hides imgCat and restores the title. Between 250 and 300 nothing
     * changes, so small movements do not toggle it.
     */
    private void onScrollListener() {
        ((NestedScrollView) parent.findViewById(R.id.relParent)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > 300) {
                // The visibility check stops the show animation from restarting on every scroll
                // event past 300.
                if (parent.findViewById(R.id.imgCat).getVisibility() != View.VISIBLE) {
                    mAnimation.myFadeIn(parent.findViewById(R.id.txtTitle), 0, 500);
                    ((TextView) parent.findViewById(R.id.txtTitle)).setText(String.valueOf(modelParent.size()));
                    parent.findViewById(R.id.imgCat).setVisibility(View.VISIBLE);
                    parent.findViewById(R.id.txtTitle).clearAnimation();
                    mAnimation.myTransInTopCustom(parent.findViewById(R.id.imgCat), 0, 500, 1);

                }

            } else if (scrollY < 250) {
                if (parent.findViewById(R.id.imgCat).getVisibility() == View.VISIBLE) {
                    // The title is swapped back only once the slide-out animation ends.
                    mAnimation.myTrans_ToBottomCustom(parent.findViewById(R.id.imgCat), 0, 300, 1).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            parent.findViewById(R.id.imgCat).setVisibility(View.INVISIBLE);
                            parent.findViewById(R.id.txtTitle).clearAnimation();
                            mAnimation.myFadeIn(parent.findViewById(R.id.txtTitle), 0, 500);
                            ((TextView) parent.findViewById(R.id.txtTitle)).setText(title);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });


                }
            }
        });
    }


    /**
     * Plays the press animation, then dispatches by the id of the clicked view.
     */
    @Override
    public void onClick(View v) {
        mAnimation.PressClick(v);
        switch (v.getId()) {
            case R.id.imgSearch:
                onSearch();
                break;
            case R.id.imgBack:
                mBackPressed();
                break;
        }

    }

    boolean isShowSearch;
    TextWatcher searchWatcher;

    /**
     * Toggles the search box. On hiding, setText("") runs while the previous watcher is still
     * attached, so filter("") matches every title and the full list returns. The watcher is then
     * replaced so only one is attached.
     */
    private void onSearch() {
        isShowSearch = !isShowSearch;
        parent.findViewById(R.id.edtSearch).setVisibility(isShowSearch ? View.VISIBLE : View.GONE);
        new Setting().TransitionResize(parent.findViewById(R.id.relEdtText));
        if (!isShowSearch) {
            new Setting().HideKeyBoard();
            ((EditText) parent.findViewById(R.id.edtSearch)).setText("");
            parent.findViewById(R.id.edtSearch).clearFocus();
            ((NestedScrollView) parent.findViewById(R.id.relParent)).smoothScrollTo(0, 0);
        }
        if (isShowSearch) {
            // Focus is requested in a posted runnable so it runs after the box becomes visible and
            // is laid out.
            parent.findViewById(R.id.edtSearch).post(() -> parent.findViewById(R.id.edtSearch).requestFocus());
            InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        ((EditText) parent.findViewById(R.id.edtSearch)).removeTextChangedListener(searchWatcher);
        ((EditText) parent.findViewById(R.id.edtSearch)).addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Filtering is skipped while there are no items to search.
                if (!modelParent.isEmpty())
                    filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * The last search text that matched at least one title. It is passed to each bound item.
     */
    String colorTitle = "";

    /**
     * Uses a case-sensitive substring test, so for example "ab" matches "cab" but not "Abc". An
     * empty result still replaces the shown items. Any type other than video goes to the podcast
     * adapter.
     */
    public void filter(String text) {

        List<Hobbies_V2> mlist = new ArrayList<>();
        for (Hobbies_V2 item : modelParent) {
            if (item.getTitle().contains(text)) {
                colorTitle = text;
                mlist.add(item);
            }
        }

        if (catObject.getType().equals("video")) {
            customAdapterVideo.searchOfflineOnItem(mlist);
        } else {
            customAdapterPodcast.searchOfflineOnItem(mlist);
        }
    }


    /**
     * Shows the refresh-button hint once. The flag is set before showing, and an exception clears
     * it so the hint can show again next time.
     */
    public void CheckHelp() {
        try {
            if (mLocalData.getHelpEntertainment(parent.getContext())) return;
            mLocalData.SetHelpEntertainment(parent.getContext(), true);
            List<ShowCaseItem> mi = new ArrayList<>();
            mi.add(new ShowCaseItem(parent.findViewById(R.id.btnCompose), "به روز رسانی", "با ضربه روی این گزینه میتونی از اخرین مطالبی که برات درست کردیم بهره مند بشی", "entertainment"));

            ShowCase.setTargets(mi, new ShowCaseFinishEvent() {
                @Override
                public void FinishEvent() {

                }


                @Override
                public void onItemId(TapTarget TP) {

                }
            });

        } catch (Exception s) {
            s.printStackTrace();
            s.printStackTrace();
            mLocalData.SetHelpEntertainment(getContext(), false);

        }
    }


    /**
     * Stops any running scroll animations on imgCat and the title when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        parent.findViewById(R.id.imgCat).clearAnimation();
        parent.findViewById(R.id.txtTitle).clearAnimation();
    }

    /**
     * Checks in order. An open search is closed first. A page opened from saves goes back to
     * FragSaves. A nonzero category id goes to that type's category list, and otherwise to the
     * entertainment home.
     */
    @Override
    public void mBackPressed() {
        if (isShowSearch) {
            onSearch();
            return;
        }
        if (backPage.equals("save")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragSaves());
            return;
        }
        if (catObject.getId() != 0)
            MainActivity.getGlobal().FinishFragStartFrag(new FragCategoryEntertainment()
                    .setType(catObject.getType()));
        else {
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
        }
    }

    /**
     * Layout inflated by the base fragment for this screen.
     */
    @Override
    public int layout() {
        return R.layout.frag_child_category_entertainment;
    }
}
