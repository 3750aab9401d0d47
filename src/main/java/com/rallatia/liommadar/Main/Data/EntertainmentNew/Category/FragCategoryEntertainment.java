/*
 * Shows the category list for one entertainment type ("video" or "podcast", set through setType
 * before the view is created) and keeps a local database copy of it in sync. On view creation it
 * loads cached categories of that type into catObjects. It then either requests the server list
 * (online with an empty cache), asks RequestManager for an update check (online with cached rows),
 * or renders the cache (offline). A server response lands in OnSucceed, which replaces this type's
 * rows, stores the version and rebuilds the recycler. An update check lands in onUpdate, which may
 * show a refresh button wired back to SendRequest. Search toggles a text field whose watcher
 * filters catObjects into the adapter.
 */
package com.rallatia.liommadar.Main.Data.EntertainmentNew.Category;

import android.content.ContentValues;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Data.EntertainmentNew.FragEntertainmentNew;
import com.rallatia.liommadar.Main.Data.EntertainmentNew.RelEntertainmentNew;
import com.rallatia.liommadar.MainActivity;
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
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatList;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;
import com.getkeepsafe.taptargetview.TapTarget;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragCategoryEntertainment extends CustomFragment implements IView<CatList>, OnUpdate, View.OnClickListener {

    mProgress mProgress;
    /**
     * Starts empty, so setType must run before onCreateMyView; with an empty type no title is set
     * and the database and request calls use an empty type.
     */
    String type = "";
    CustomAdapter<CatObject, RelEntertainmentNew> catAdapter;
    List<CatObject> catObjects = new ArrayList<>();
    String title = "";
    /**
     * Flipped on every onSearch call; mBackPressed reads it so that Back closes an open search
     * before leaving the screen.
     */
    boolean isShowSearch = false;
    /**
     * Kept so onSearch can detach the previous watcher before attaching a new one; otherwise each
     * toggle would add one more listener calling filter.
     */
    TextWatcher searchWatcher;
    /**
     * Last query that matched at least one item, passed to every row when the adapter binds it.
     */
    String colorTitle = "";

    /**
     * Returns this so the call can be chained on construction; the value is only read later, in
     * setStyle and the request and database methods.
     */
    public FragCategoryEntertainment setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public int layout() {
        return R.layout.frag_right_entertainment_list;
    }

    @Override
    public void onCreateMyView() {
        setStyle();
    }

    private void setStyle() {
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgSearch),mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.imgBack),!mLocalData.getDarkThemeStatus(getContext()) ? R.color.DrakBlueThem : R.color.colorWhite);

        // The header slides in over 800 ms and its animation is cleared when it ends, leaving the
        // view in its final place.
        Setting.OnAnimationEnd(mAnimation.myTransInTop(parent.findViewById(R.id.relHeader),0L, 800, -2)
                , () -> parent.findViewById(R.id.relHeader).clearAnimation());
        // Records an analytics event with Metrix each time the screen is built.
        Metrix.newEvent("mqcid");

        mProgress = parent.findViewById(R.id.progressGSV);
        // The progress view is bound to the whole parent layout and switched straight to its
        // finished state, so the screen starts without a spinner.
        mProgress.sendReq(parent.findViewById(R.id.relParent));
        mProgress.onSucceed();

        parent.findViewById(R.id.relHeader).setVisibility(View.VISIBLE);
        Setting.setTypeFace(parent.findViewById(R.id.txtTitle));
        // Hides the main activity's shared header and footer while this screen is shown.
        MainActivity.getGlobal().setHeaderAndFooter(false,"", false);
        parent.findViewById(R.id.imgSearch).setOnClickListener(this);
        parent.findViewById(R.id.imgBack).setOnClickListener(this);

        // Any type other than these two leaves title empty.
        switch (type) {
            case "video":
                title = "ویدئوهای آموزشی";
                break;
            case "podcast":
                title = "پادکست";
                break;
        }
        ((TextView) parent.findViewById(R.id.txtTitle)).setText(title);

        // Fills catObjects with the rows cached for this type; all three branches below depend on
        // whether this left it empty.
        new DataBaseAccess().setEntertainmentCategory(getContext(), catObjects, type);

        // Example: online with five cached rows takes the second branch, so the cache is shown
        // only after onUpdate runs; offline always shows the cache, even if it is empty.
        if ((new Setting().isNetworkConnect()) && (catObjects.isEmpty()))
            SendRequest();
        else if (new Setting().isNetworkConnect()) {
            // The key is "video-cat" only for "video"; every other type, including an empty one,
            // checks "podcast-cat".
            new RequestManager(getContext())
                    .updeteReq(type.equals("video") ? "video-cat" : "podcast-cat", this, -1);
            ((mProgress) parent.findViewById(R.id.progressGSV)).sendReq(parent.findViewById(R.id.recycler));
        } else {
            setRecycler(catObjects);
        }
    }


    /**
     * Covers the recycler with the progress view and asks Presenter for this type's categories,
     * passing this view and CatList.class so the reply returns through OnSucceed or OnError.
     */
    @Override
    public void SendRequest() {
        ((mProgress) parent.findViewById(R.id.progressGSV)).sendReq(parent.findViewById(R.id.recycler));
        Presenter.get_global().GetAction(this, "hobbies", "getCat", type, CatList.class);

    }

    @Override
    public void OnSucceed(CatList response) {
        // Stops the spin that clickOnUpdate starts and hides the refresh button once fresh data
        // has arrived.
        parent.findViewById(R.id.btnComposeMain).clearAnimation();
        parent.findViewById(R.id.btnComposeMain).setVisibility(View.GONE);
        ((mProgress) parent.findViewById(R.id.progressGSV)).onSucceed();

        // Removes every cached row of this type before saving, so categories absent from the new
        // response do not stay in the cache.
        deleteTbl();

        // Only "video" and "podcast" store a version; any other type stores none.
        if (type.equals("video"))
            mLocalData.setCategoryVideoVersion(getContext(), response.getData().getVersion());
        if (type.equals("podcast"))
            mLocalData.setCategoryPodcastVersion(getContext(), response.getData().getVersion());


        // The table has just been emptied for this type, so saveInDB mostly inserts; it updates
        // only when an id is already present, for example a repeated id in the list.
        for (int i = 0; i < response.getData().getList().size(); i++)
            saveInDB(response.getData().getList().get(i));

        // The search filters catObjects, so it must hold the fetched list.
        catObjects = response.getData().getList();
        setRecycler(response.getData().getList());

        // An empty response shows the info panel in place of the recycler.
        if (response.getData().getList().isEmpty()) {
            parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.recycler).setVisibility(View.GONE);
        }
    }

    /**
     * Hands this view to the progress view's error state; no cached data is shown here.
     */
    @Override
    public void OnError(String error, int ErrVal) {
        ((mProgress) parent.findViewById(R.id.progressGSV)).onError(this);
    }
    /**
     * Each call builds a new adapter and replaces catAdapter, which filter then uses. Video uses a
     * two-column grid; every other type uses the builder's default layout. Rows read colorTitle
     * when they are bound.
     */
    private void setRecycler(List<CatObject> data) {
        if (type.equals("video")) {
            catAdapter = new CustomAdapter.RecyclerBuilder<>(getContext(), parent.findViewById(R.id.recycler), data)
                    .setView(() -> new RelEntertainmentNew(getContext()))
                    .setBind((position, items, holder, payloads, context) -> {
                        holder.onStartCat(items.get(position),colorTitle);
                    }).grid(2).build();

        } else {
            catAdapter = new CustomAdapter.RecyclerBuilder<>(getContext(), parent.findViewById(R.id.recycler), data)
                    .setView(() -> new RelEntertainmentNew(getContext()))
                    .setBind((position, items, holder, payloads, context) -> {
                        holder.onStartCat(items.get(position),colorTitle);
                    }).build();
        }
    }

    /**
     * Upserts one category by id into the category table: it checks for an existing row, then
     * updates or inserts the same values. The empty callbacks ignore the outcome. Icon goes to the
     * image column and text goes to the description column.
     */
    public void saveInDB(CatObject object) {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();
        boolean isExist = mDataBase.checkIfExists(mDataBase.tblCatEntertainment, mDataBase.ColID, "" + object.getId(), -1);
        ContentValues values;
        values = new ContentValues();
        values.put(mDataBase.ColID, object.getId());
        values.put(mDataBase.ColImage, object.getIcon());
        values.put(mDataBase.ColBanner, object.getBanner());
        values.put(mDataBase.ColType, object.getType());
        values.put(mDataBase.ColDesc, object.getText());
        values.put(mDataBase.ColCount, object.getCount());
        if (isExist) {
            mDataBase.update(mDataBase.tblCatEntertainment, values, mDataBase.ColID, String.valueOf(object.getId()), new dbResults() {
                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {
                }
            });
            mDataBase.close();

        } else {
            mDataBase.insert(mDataBase.tblCatEntertainment, values, new dbResults() {
                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {
                }
            });
            mDataBase.close();

        }
    }

    /**
     * Uses a bound parameter for the type, so the type string is never spliced into the SQL text.
     */
    public void deleteTbl() {
        mDataBase mDataBase = new mDataBase(getContext());
        String query = "DELETE FROM " + mDataBase.tblCatEntertainment + " WHERE " + mDataBase.ColType + " = ?";
        mDataBase.getWritableDatabase().execSQL(query, new Object[]{type});
        mDataBase.close();
    }

    @Override
    public void onClick(View v) {
        // Plays the press animation before dispatching on the view id.
        mAnimation.PressClick(v);
        int id = v.getId();
        if (id == R.id.imgBack) {
            mBackPressed();
        } else if (id == R.id.imgSearch) {
            onSearch();
        }
    }

    /**
     * Toggles the search field. When closing, it hides the keyboard and clears the text, which
     * fires the current watcher with "", and filter("") matches every item because contains("") is
     * true, so the full list returns and colorTitle becomes "".
     */
    private void onSearch() {
        isShowSearch = !isShowSearch;
        parent.findViewById(R.id.edtSearch).setVisibility(isShowSearch ? View.VISIBLE : View.GONE);

        new Setting().TransitionResize(parent.findViewById(R.id.relEdtText));
        if (!isShowSearch) {
            new Setting().HideKeyBoard();
            ((EditText) parent.findViewById(R.id.edtSearch)).setText("");
            parent.findViewById(R.id.edtSearch).clearFocus();
        }

        if (isShowSearch) {
            // Focus is requested in a posted runnable so it runs after the field has become
            // visible; the keyboard is then forced open.
            parent.findViewById(R.id.edtSearch).post(() -> {
                parent.findViewById(R.id.edtSearch).requestFocus();
                InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            });
        }
        ((EditText) parent.findViewById(R.id.edtSearch)).removeTextChangedListener(searchWatcher);
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((EditText) parent.findViewById(R.id.edtSearch)).addTextChangedListener(searchWatcher);
    }

    /**
     * Keeps items whose text contains the query as a case-sensitive substring. Example: items
     * "Music" and "Sport" with query "us" keep only "Music" and set colorTitle to "us". A query
     * with no match leaves colorTitle at its previous value.
     */
    public void filter(String title) {
        List<CatObject> filteredList = new ArrayList<>();
        for (CatObject model : catObjects)
            if (model.getText().contains(title)) {
                colorTitle = title;
                filteredList.add(model);

            }
        // catAdapter is null until setRecycler has run once, for example while the first request
        // is still pending; the query is then ignored.
        if (catAdapter == null)
            return;
        catAdapter.searchOfflineOnItem(filteredList);

    }

    /**
     * Runs after the update check. When the global flag reports an update, it shows the refresh
     * button, wires it and may show the help tip. In every case it ends the spinner and shows the
     * cached list.
     */
    @Override
    public void onUpdate() {
        if (nValue.getGlobal().isUpdate()) {
            parent.findViewById(R.id.btnComposeMain).setVisibility(View.VISIBLE);
            clickOnUpdate();
            CheckHelp();
        }
        ((mProgress) parent.findViewById(R.id.progressGSV)).onSucceed();
        setRecycler(catObjects);
    }

    /**
     * A tap spins the button through 360 degrees and calls SendRequest when the animation ends;
     * OnSucceed then stops and hides it.
     */
    private void clickOnUpdate() {
        parent.findViewById(R.id.btnComposeMain).setOnClickListener(view ->
                Setting.OnAnimationEnd(mAnimation.CycleRollRepeat(view, 360)
                        , this::SendRequest)
        );
    }

    /**
     * Shows the refresh-button tip only once: the flag is saved before the showcase starts. If
     * anything throws, the flag is reset so the tip is tried again next time.
     */
    public void CheckHelp() {
        try {
            if (mLocalData.getHelpEntertainment(parent.getContext()))
                return;
            mLocalData.SetHelpEntertainment(parent.getContext(), true);

            List<ShowCaseItem> showcase = new ArrayList<>();

            showcase.add(new ShowCaseItem(parent.findViewById(R.id.btnComposeMain), "به روز رسانی",
                    "با ضربه روی این گزینه میتونی از اخرین مطالبی که برات درست کردیم بهره مند بشی", "entertainment"));

            ShowCase.setTargets(showcase, new ShowCaseFinishEvent() {
                @Override
                public void FinishEvent() {

                }

                @Override
                public void onItemId(TapTarget item) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
            mLocalData.SetHelpEntertainment(getContext(), false);

        }
    }

    /**
     * Back first closes an open search; otherwise it replaces this screen with the entertainment
     * landing screen.
     */
    @Override
    public void mBackPressed() {
        if (isShowSearch) {
            onSearch();
        } else {
            MainActivity.getGlobal().FinishFragStartFrag(new FragEntertainmentNew());
        }
    }
}
