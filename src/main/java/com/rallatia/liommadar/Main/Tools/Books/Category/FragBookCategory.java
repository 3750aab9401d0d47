/*
 * Shows the book categories from offline data in a two-column right-to-left grid, with a search
 * field that can be toggled and that narrows the grid as text is typed. onCreateMyView builds the
 * adapter before attaching the text watcher, because filter hands its results to that adapter.
 * filter always scans the full category list and passes the matches to the adapter. The search
 * term is shared with every row through colorTitle so each row can highlight it. Back first closes
 * an open search, and otherwise replaces this screen with FragTools.
 */
package com.rallatia.liommadar.Main.Tools.Books.Category;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Books.ModelBookCategory;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._OfflineData.PregnancyOfflineData;

import java.util.ArrayList;
import java.util.List;

public class FragBookCategory extends CustomFragment {

    /**
     * Full, unfiltered category list; filter always scans this rather than the shown subset, so
     * deleting characters brings items back.
     */
    List<ModelBookCategory> modelBookCategories;
    CustomAdapter<ModelBookCategory, RelBookCategory> customAdapter;
    /**
     * True while the search field is shown; onSearch flips it and mBackPressed reads it to decide
     * between closing search and leaving.
     */
    boolean isShowSearch = false;
    /**
     * Last search text that matched at least one category, read by every row at bind time; stays
     * "" until some category matches.
     */
    String colorTitle = "";

    public FragBookCategory() {
    }

    @Override
    public void onCreateMyView() {
        // Passes the "#BOOKS" route to SetRoute before any view setup.
        new SetRoute(getContext()).CheckRoute("#BOOKS", 0);
        style();
        setRecyclerView();
        // Must come after setRecyclerView: the watcher calls filter, which uses customAdapter and
        // would hit a null adapter otherwise.
        onTextChangeListener();
        parent.findViewById(R.id.imgSearch).setOnClickListener(v -> onSearch());
    }


    private void style() {
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        parent.findViewById(R.id.relHeader).setVisibility(View.VISIBLE);
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtTitle)));
        // The header back icon goes through the same mBackPressed as the system back, so it also
        // closes an open search before leaving.
        parent.findViewById(R.id.imgBack).setOnClickListener(view ->
                Setting.OnAnimationEnd(mAnimation.PressClick(view), this::mBackPressed)
        );
        // Both icons are tinted white in dark theme and DrakBlueThem otherwise.
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgSearch), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
    }

    private void setRecyclerView() {
        modelBookCategories = PregnancyOfflineData.getModelBookCategory();
        RecyclerView recyclerViewTools = (RecyclerView) parent.findViewById(R.id.recyclerViewTools);
        // The bind lambda reads colorTitle each time a row is bound, so rows bound after a filter
        // see the current term.
        customAdapter = new CustomAdapter.RecyclerBuilder<>(getContext(), recyclerViewTools, modelBookCategories)
                .setView(() -> new RelBookCategory(getContext()))
                .setBind((position, list, view, model, adapter) -> view.onStartBookCategory(list.get(position), colorTitle))
                .enabledRtlGrid(2)
                .build();

    }


    /**
     * Toggles the search field; opening shows it and raises the keyboard, and closing hides it and
     * resets the list.
     */
    private void onSearch() {
        isShowSearch = !isShowSearch;
        parent.findViewById(R.id.edtSearch).setVisibility(isShowSearch ? View.VISIBLE : View.GONE);
        new Setting().TransitionResize(parent.findViewById(R.id.relEdtText));
        // Clearing the text fires onTextChanged with "", and since every string contains "",
        // filter("") restores the full list and resets colorTitle to "", which removes
        // highlighting.
        if (!isShowSearch) {
            new Setting().HideKeyBoard();
            ((EditText) parent.findViewById(R.id.edtSearch)).setText("");
            parent.findViewById(R.id.edtSearch).clearFocus();
        }
        if (isShowSearch) {
            // Posted so focus and the keyboard request run after the visibility change has been
            // processed.
            parent.findViewById(R.id.edtSearch).post(() -> {
                parent.findViewById(R.id.edtSearch).requestFocus();
                InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput with SHOW_FORCED shows the keyboard even though no touch event
                // opened the field.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            });
        }
    }

    private void onTextChangeListener() {
        ((EditText) parent.findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Case-sensitive substring match via String.contains: with "ab", "cab" is kept and "Abc"
     * dropped. If nothing matches, an empty list is shown and colorTitle keeps its previous value.
     */
    public void filter(String text) {
        List<ModelBookCategory> modelBookCategories = new ArrayList<>();
        for (ModelBookCategory model : this.modelBookCategories) {
            if (model.getText().contains(text)) {
                colorTitle = text;
                modelBookCategories.add(model);
            }
        }
        customAdapter.searchOfflineOnItem(modelBookCategories);
    }


    @Override
    public void mBackPressed() {
        // The base handling runs first, then this screen decides between closing search and
        // leaving.
        super.mBackPressed();
        if (isShowSearch) {
            onSearch();
        } else {
            // Leaving replaces this fragment with a fresh FragTools using the slide animations.
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools(), R.anim.slide_in_up, R.anim.slide_in_down);
        }
    }


    @Override
    public int layout() {
        return R.layout.frag_book_category;
    }


}
