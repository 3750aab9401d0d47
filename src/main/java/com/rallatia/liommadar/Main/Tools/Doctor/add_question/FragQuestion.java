/*
 * Shows either the user's own doctor questions, with a box for adding new ones, or a built-in
 * question list filtered by a stored category with a category picker. onCreateView reads pos from
 * the arguments: 1 opens the category list through q_list, any other value opens the user's list
 * through my_q. The first time a category is opened its offline questions are copied into the
 * List_Tools table and the category is marked as saved, so later visits read from the database.
 * Adding a question or picking a category notifies the optional adapterView listener.
 */
package com.rallatia.liommadar.Main.Tools.Doctor.add_question;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Doctor.ItemRecy;
import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragQuestion extends mFragment {

    View parent;
    EditText enter;
    ImageView btn_submit;

    adapterView adapterView;
    AdapterRecyQList adapterRecyQList;

    List<ModelItemTools> modelItem = new ArrayList<>();

    /**
     * Page selector: 1 means the category list, and the default 0 means the user's own questions.
     */
    int pos;
    String cat;
    /**
     * Tracks whether the category panel is open; it flips on each tap of relCategory.
     */
    boolean showDialog = false;

    /**
     * adapterView is notified after a question is added or a category is picked. This no-arg
     * constructor, used when the system recreates the fragment, leaves it null, so nothing is
     * notified.
     */
    public FragQuestion() {
    }

    /**
     * Stores the listener that is notified after a question is added or a category is picked.
     */
    public FragQuestion(adapterView adapterView, AdapterRecyQList adapterRecyQList) {
        this.adapterView = adapterView;
        this.adapterRecyQList = adapterRecyQList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_question, container, false);
        enter = parent.findViewById(R.id.enter_question);
        btn_submit = parent.findViewById(R.id.btn_submit);

        // Sends an analytics event through the Metrix SDK each time the view is created.
        Metrix.newEvent("vdohr");
        // Without arguments pos keeps its field value, so a Tag call made before this still
        // decides the page.
        if (getArguments() != null)
            pos = getArguments().getInt("pos");

        if (pos == 1) {
            q_list();
        } else {
            my_q();
        }
        // Both page methods fill modelItem before this check, so it shows the empty view for
        // whichever list was loaded.
        if (modelItem.isEmpty())
            parent.findViewById(R.id.nonList).setVisibility(View.VISIBLE);


        return parent;
    }

    /**
     * Sets both the field and the arguments; onCreateView reads the argument, so the argument
     * value is what takes effect.
     */
    public FragQuestion Tag(int pos) {
        this.pos = pos;
        // Kept in the arguments too, so a fragment restored by the system opens the same page.
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        setArguments(args);
        return FragQuestion.this;
    }

    public void my_q() {
        parent.findViewById(R.id.relCategory).setVisibility(View.GONE);
        // Loads the stored questions of type "my_q" into modelItem; the category picker is hidden
        // because this page has none.
        new DataBaseAccess().setQuestionList(getContext(), modelItem, "my_q");

        ((RecyclerView) parent.findViewById(R.id.recy_q)).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        AdapterRecyQList adapterRecy = new AdapterRecyQList(modelItem, adapterView, "q_page");
        ((RecyclerView) parent.findViewById(R.id.recy_q)).setAdapter(adapterRecy);

        parent.findViewById(R.id.enter_question).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.btn_submit).setVisibility(View.VISIBLE);

        btn_submit.setOnClickListener(v -> {
            // Blank or whitespace-only input is rejected, but the untrimmed text is what gets
            // stored.
            if (!enter.getText().toString().trim().equals("")) {
                MainActivity.getGlobal().showSnackBar("accept", "سوال شما وارد شد", 1500);
                ModelItemTools model = new ModelItemTools(
                        enter.getText().toString(),
                        "", "my_q", "doctorQ", 1
                );
                // The row is written to the database first, then appended to the in-memory list
                // shown by this page's adapter.
                InsertDb(model);

                modelItem.add(model);
                enter.setText("");
                // Only the external listener is told; it is null when the fragment was created
                // through the no-arg constructor.
                if (adapterView != null) adapterView.noti();
            } else {
                MainActivity.getGlobal().showSnackBar("warning", "لطفا متن خودرا وارد نمایید", 1500);
            }

        });
    }

    public void q_list() {
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtCategory));

        // The category key comes from local storage, so it is the last category chosen in the
        // picker.
        cat = mLocalData.getTagCatQuestion(getContext());

        new DataBaseAccess().setQuestionListCat(getContext(), modelItem, "q_list", cat);

        // Offline seeding runs once per category: after insertOffline marks the category saved,
        // later visits only read the database.
        if (!mLocalData.isSaveCatInDB(parent.getContext(), cat))
            insertOffline();

        ((TextView) parent.findViewById(R.id.txtCategory)).
                setText("دسته بندی (" + mLocalData.getNameCat(parent.getContext()) + ")");

        ((RecyclerView) parent.findViewById(R.id.recy_q)).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Built after insertOffline, so on a first visit it shows the offline list that replaced
        // modelItem.
        AdapterRecyQList adapterRecy = new AdapterRecyQList(modelItem, adapterView, "q_page");
        ((RecyclerView) parent.findViewById(R.id.recy_q)).setAdapter(adapterRecy);
        parent.findViewById(R.id.enter_question).setVisibility(View.GONE);
        parent.findViewById(R.id.btn_submit).setVisibility(View.GONE);

        if (modelItem.isEmpty())
            parent.findViewById(R.id.nonList).setVisibility(View.VISIBLE);

        setCat();

    }

    /**
     * Replaces modelItem with a new offline list, inserts each entry with the current category,
     * then records the category as saved.
     */
    private void insertOffline() {
        modelItem = new OffLineData().modelQuestionsList(parent.getContext(), cat);
        for (int i = 0; i < modelItem.size(); i++) {
            InsertDbCat(modelItem.get(i));
        }
        mLocalData.saveCatInDB(parent.getContext(), cat, true);
    }

    private void setCat() {
        parent.findViewById(R.id.relCategory).setVisibility(View.VISIBLE);
        // The picker's items come from the offline doctor type list, not from the database.
        new CustomAdapter.RecyclerBuilder<>(getContext(), parent.findViewById(R.id.recyclerViewCategory), new OffLineData().getModelTypeDoctor())
                .setView(() -> new ItemRecy(parent.getContext()))
                .setBind(((position, list, recy, viewType, adapter) -> {
                    // A pick closes the panel and notifies the listener; the stored category
                    // itself is handled by ItemRecy.
                    recy.onStartCat(list.get(position), () -> {
                        hideCatDialog();
                        if (adapterView != null) adapterView.noti();
                    });
                })).build();

        parent.findViewById(R.id.relCategory).setOnClickListener(v -> {
            showDialog = !showDialog;
            if (showDialog)
                showCatDialog();
            else
                hideCatDialog();
        });
    }

    /**
     * The panel is made visible before the scale animation starts, so the grow is seen.
     */
    private void showCatDialog() {
        parent.findViewById(R.id.relDisplayCat).setVisibility(View.VISIBLE);
        mAnimation.CustomScaleWithPivot(parent.findViewById(R.id.relDisplayCat),
                0f, 0f, 1f, 1f, 0, 200, 1f, 0f);
    }

    private void hideCatDialog() {
        // The panel is hidden only when the shrink animation ends; clearing the animation first
        // keeps its final frame from lingering.
        Setting.OnAnimationEnd(mAnimation.CustomScaleWithPivot(parent.findViewById(R.id.relDisplayCat),
                1f, 1f, 0f, 0f, 0, 200, 1f, 0f), () -> {
            parent.findViewById(R.id.relDisplayCat).clearAnimation();
            parent.findViewById(R.id.relDisplayCat).setVisibility(View.GONE);
        });
    }


    /**
     * Opens and closes its own mDataBase for each insert, so seeding N questions opens the
     * database N times.
     */
    private void InsertDbCat(ModelItemTools model) {
        mDataBase db = new mDataBase(getContext());
        db.createDB();

        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColTitle, model.getTitle());
        cv.put(mDataBase.ColText, model.getText());
        cv.put(mDataBase.ColTag, model.getTag());
        // The type is fixed to "q_list" and col_cat to the current category, which is how
        // setQuestionListCat finds these rows again.
        cv.put(mDataBase.ColType, "q_list");
        cv.put(mDataBase.ColState, model.getState());

        cv.put("col_cat", cat);

        db.insert(mDataBase.List_Tools, cv, new dbResults() {
            @Override
            public void onSuccessed() {
                // On success the model takes the id of the new row from db.getId().
                model.setId(db.getId());
            }

            @Override
            public void onError() {

            }
        });

        db.close();
    }


    private void InsertDb(ModelItemTools model) {
        mDataBase db = new mDataBase(getContext());
        db.createDB();

        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColTitle, model.getTitle());
        cv.put(mDataBase.ColText, model.getText());
        cv.put(mDataBase.ColTag, model.getTag());
        cv.put(mDataBase.ColState, model.getState());
        // Inserts a user question with type "my_q" and no category; the id of the new row is not
        // copied back into the model.
        cv.put(mDataBase.ColType, "my_q");

        db.insert(mDataBase.List_Tools, cv, new dbResults() {
            @Override
            public void onSuccessed() {

            }

            @Override
            public void onError() {

            }
        });

        db.close();
    }
}
