/*
 * Lets the user pick pills: setRvList loads all pills and the user's saved pills from the database
 * into pills and pillSelected, marks saved ones as clicked and binds them to an all-pills list and
 * a selected-pills list, while a third list shows search results filtered by name prefix. pills,
 * pillSelected and maxPillId are shared by the adapters, the search filter and the plus button
 * that adds an unmatched name as a new pill. Accept writes every selected pill to user_pill_tbl;
 * back returns to a statistics or calendar screen, so setFrag and infoStatistics or infoCalendar
 * must be called before leaving.
 */
package com.rallatia.liommadar.Main.Calander.PillsSelection;

import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Calander.FragCalendar;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Statistic.FragStatistics;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.Events.Pill;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar.tools.DayEntity;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class RelPillsSelection extends mFragment {

    View parent;
    /**
     * Points first at the main list's adapter from setRvList; onSearchListener then replaces it
     * with the search-mode adapter, so later uses of this field reach the search list.
     */
    AdapterAllPills adapterAllPills;

    AdapterSelectionPills adapterSelectionPills;

    /**
     * pills backs the main list adapter and pillSelected the selected-list adapter, both by
     * reference, so edits here show once those adapters are notified.
     */
    List<Pill> pills = new ArrayList<>();
    List<Pill> pillSelected = new ArrayList<>();
    boolean isShowSearch = false;
    DayEntity dayEntity;
    String colorTitle = "";
    /**
     * Full width with a fixed height from the _100sdp dimension; FixedSizeOfRecyclerView applies
     * it to the selected list. It is evaluated when the fragment object is constructed.
     */
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._100sdp)));
    FragCalendar fragCalendar;
    FragStatistics fragStatistics;
    List<DayEntity> dayEntities;
    int currentItem;
    boolean isStatiscis;
    UserData userData;
    List<avatar_list> avatarSelect;
    /**
     * Highest pill id seen in either loaded list, starting at 0; the plus button pre-increments
     * it, so with no pills loaded the first new pill gets id 1 and the next id 2.
     */
    int maxPillId;
    /**
     * Default date rebuilt from the global current date split on "/"; parseInt drops leading zeros
     * of the first part only, e.g. "0012/03/04" becomes "12/03/04". A non-numeric first part
     * throws NumberFormatException and fewer than three parts throws
     * ArrayIndexOutOfBoundsException.
     */
    String date = Integer.parseInt(nValue.getGlobal().getCurrentDate().split("/")[0]) +
            "/" + nValue.getGlobal().getCurrentDate().split("/")[1]
            + "/" + nValue.getGlobal().getCurrentDate().split("/")[2];

    /**
     * mBackPressed only checks these two for null and starts a fresh instance; when both are set,
     * statistics wins.
     */
    public RelPillsSelection setFrag(FragStatistics fragStatistics, FragCalendar fragCalendar) {
        this.fragCalendar = fragCalendar;
        this.fragStatistics = fragStatistics;
        return this;

    }

    /**
     * Stores what mBackPressed needs to rebuild FragStatistics; iscalander is kept as isStatiscis,
     * and a null date keeps the default built from the current date.
     */
    public RelPillsSelection infoStatistics(List<DayEntity> dayEntities, boolean iscalander, UserData userData, List<avatar_list> avatarSelect, String date) {
        this.dayEntities = dayEntities;
        this.isStatiscis = iscalander;
        this.userData = userData;
        this.avatarSelect = avatarSelect;
        if (date != null)
            this.date = date;
        return this;
    }

    /**
     * Stores the page index and day that mBackPressed hands to a new FragCalendar through
     * saveDate.
     */
    public RelPillsSelection infoCalendar(int currentItem, DayEntity dayEntity) {
        this.currentItem = currentItem;
        this.dayEntity = dayEntity;

        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_pills_selection, container, false);
        // onStartPage must run first because it fills the lists and creates adapterAllPills;
        // onSearchListener runs last and swaps adapterAllPills to the search adapter that filter
        // updates.
        onStartPage();
        Style();
        userSuggest();
            // Reports an event to Metrix each time the view is created.
            Metrix.newEvent("shgsa");
        onClicks();
        // Pan mode moves the window instead of resizing the layout when the keyboard opens for the
        // search field.
        MainActivity.getGlobal().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        onSearchListener();
        return parent;
    }

    boolean isLastInserted;

    /**
     * Applies colors and backgrounds chosen by the dark-theme flag, then loads the lists; it reads
     * views from parent, so it needs the inflated layout.
     */
    public void onStartPage() {
        MainActivity.getGlobal().blcokCharacter((EditText) parent.findViewById(R.id.edit_text));
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgTickMain), R.color.colorPGray);
        ((parent.findViewById(R.id.btnCancel))).setBackground(Setting.setBackWithStroke(getContext(), 0, Color.parseColor("#56628a"), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        ((parent.findViewById(R.id.imgPlus))).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#6cdeaf"), 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        ((parent.findViewById(R.id.edit_text))).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.back_dark_10sdp : R.drawable.back_gray_10sdp);
        ((parent.findViewById(R.id.edit_text))).setPadding((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._35sdp), 0, ((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._35sdp)), 0);
        ((parent.findViewById(R.id.relSearchPill))).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.back_search_dark : R.drawable.back_search);
        ((EditText) (parent.findViewById(R.id.edit_text))).setHintTextColor(Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#55f6f6f6" : "#55253858"));
        ((TextView) (parent.findViewById(R.id.txtTitlePills))).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? Color.parseColor("#f6f6f6") : Color.parseColor("#768194"));
        ((TextView) (parent.findViewById(R.id.txtDescPills))).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? Color.parseColor("#f6f6f6") : Color.parseColor("#768194"));
        setRvList();
    }


    /**
     * Cancel leaves without saving. Accept saves every pill in pillSelected, both those loaded
     * from the database and newly added ones, then leaves through mBackPressed; pills removed from
     * the selection are not deleted from the table here.
     */
    public void onClicks() {

        parent.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                mBackPressed();
            }
        });
        parent.findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
                // Writes run one after another, each opening and closing its own database handle
                // inside userPillDB.
                for (int i = 0; i < pillSelected.size(); i++) {

                    if (i == pillSelected.size() - 1) {
                        isLastInserted = true;
                    }
                    userPillDB(pillSelected.get(i));
                }
                mBackPressed();
            }
        });
    }

    /**
     * Sets the container background for the current theme, clears focus from the search field,
     * hides the header and footer, and applies the typeface to the titles, field and buttons.
     */
    private void Style() {
        parent.findViewById(R.id.relMainSelection).setBackground(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getDrawable(R.drawable.shape_drak_back) : Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), 0));
        parent.findViewById(R.id.edit_text).clearFocus();
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtTitlePills));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtDescPills));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.edit_text));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.btnAccept));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.btnCancel));
    }

    public void setRvList() {
        new DataBaseAccess().allPillsList(getContext(), pills, -1);
        new DataBaseAccess().userPillsList(getContext(), pillSelected);
        // maxPillId spans both lists because saved user pills can carry ids absent from pills,
        // such as ones created with the plus button and saved on accept.
        for (Pill p : pills) if (p.getId() > maxPillId) maxPillId = p.getId();
        for (Pill p : pillSelected) if (p.getId() > maxPillId) maxPillId = p.getId();
        // Marks each pill in pills whose id matches a saved pill as clicked and inserted before,
        // so the main list shows it selected; this compares every pair across the two lists.
        for (int i = 0; i < pillSelected.size(); i++) {
            for (int j = 0; j < pills.size(); j++) {
                if (pillSelected.get(i).getId() == pills.get(j).getId()) {
                    pills.get(j).setClick(true);
                    pills.get(j).setInsertedBefore(true);
                }
                // Inside the inner loop, so it runs once per entry in pills and never when pills
                // is empty; in that case the loaded selected pills stay unflagged.
                pillSelected.get(i).setInsertedBefore(true);

            }
        }
        ((RecyclerView) parent.findViewById(R.id.recyclerViewAllPills)).setLayoutManager(new LinearLayoutManager(getContext()));
        adapterAllPills = new AdapterAllPills(pills, RelPillsSelection.this,false);
        ((RecyclerView) parent.findViewById(R.id.recyclerViewAllPills)).setAdapter(adapterAllPills);
        ((RecyclerView) parent.findViewById(R.id.recyclerViewSelectionPills)).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        adapterSelectionPills = new AdapterSelectionPills(this, pillSelected);
        ((RecyclerView) parent.findViewById(R.id.recyclerViewSelectionPills)).setAdapter(adapterSelectionPills);

        // Uses >= because saved pills can already number more than three; the click paths check ==
        // 3 as the count passes through three. The params are never reset in this class, so the
        // height stays fixed if the count later drops.
        if (pillSelected.size() >= 3) {
            FixedSizeOfRecyclerView();
        }
    }

    /**
     * Takes the pill's current isClick value as its new state: copies it to the entry in pills
     * with the same id and adds the pill to pillSelected or removes it.
     */
    public void onClickListener(Pill pill) {
        for (int i = 0; i < pills.size(); i++) {
            if (pills.get(i).getId() == pill.getId()) {
                pills.get(i).setClick(pill.isClick());
                if (pill.isClick()) {

                    // Adds the passed object itself; it is the same entry as in pills only if the
                    // caller passed that entry.
                    pillSelected.add(pill);
                } else {
                    for (int j = 0; j < pillSelected.size(); j++) {
                        if (pill.getId() == pillSelected.get(j).getId()) {
                            // remove(Object) matches by equals on the passed pill, not by the id
                            // compared above.
                            pillSelected.remove(pill);
                        }
                    }
                }

            }
        }
        // Covers unclicked pills that are not in pills, such as ones added with the plus button,
        // which the first loop never reaches.
        for (int j = 0; j < pillSelected.size(); j++) {
            if (!pill.isClick() && pillSelected.get(j).getId() == pill.getId()) {
                pillSelected.remove(pill);
            }

        }

        if (pillSelected.size() == 3) {
            FixedSizeOfRecyclerView();
        }
        // By now adapterAllPills is the search adapter, so the main list is refreshed separately
        // through its RecyclerView on the next line.
        adapterAllPills.notifyDataSetChanged();
        ((RecyclerView) parent.findViewById(R.id.recyclerViewAllPills)).getAdapter().notifyDataSetChanged();
        adapterSelectionPills.notifyDataSetChanged();
    }


    /**
     * Cleanup waits until the search panel's animation ends. Clearing the text fires
     * onTextChanged, so filter("") runs: every name matches the empty prefix, the search list is
     * reset to all pills, colorTitle becomes empty and the plus button is hidden.
     */
    public void onClickAfterSearch() {

        Setting.OnAnimationEnd(
                mAnimation.CustomScaleWithPivot(parent.findViewById(R.id.relSearchPill), 1, 1,
                        0, 0, 0, 100, 0.5f, 0), () -> {
                    parent.findViewById(R.id.relSearchPill).clearAnimation();
                    new Setting().HideKeyBoard();
                    isShowSearch = false;
                    parent.findViewById(R.id.relSearchPill).setVisibility(View.GONE);
                    parent.findViewById(R.id.edit_text).clearFocus();
                    ((EditText) parent.findViewById(R.id.edit_text)).getText().clear();
                    setShadows(View.GONE, View.GONE);

                });
    }

    /**
     * v controls the first overlay and v2 the second. Listeners are set only when v is VISIBLE;
     * tapping either overlay closes the search, the second by clicking the first.
     */
    private void setShadows(int v, int v2) {
        parent.findViewById(R.id.imgUnAccess).setVisibility(v);
        parent.findViewById(R.id.imgUnAccess2).setVisibility(v2);

        if (v == View.VISIBLE) {
            parent.findViewById(R.id.imgUnAccess).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#55000000"), Color.parseColor("#55000000"), 0));
            parent.findViewById(R.id.imgUnAccess2).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#55000000"), Color.parseColor("#55000000"), 0));
            parent.findViewById(R.id.imgUnAccess).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isShowSearch = false;
                    onClickAfterSearch();
                }
            });
            parent.findViewById(R.id.imgUnAccess2).setOnClickListener(view -> {
                parent.findViewById(R.id.imgUnAccess).callOnClick();

            });
        }


    }

    /**
     * Replaces every entry in pillSelected whose id matches by the given object; it does nothing
     * when none match and never adds.
     */
    public void addPillUser(Pill pill) {
        for (int i = 0; i < pillSelected.size(); i++) {
            if (pillSelected.get(i).getId() == pill.getId()) {
                pillSelected.set(i, pill);
            }
        }
    }

    /**
     * Gaining focus shows the search panel, animates it and, when the animation ends, shows the
     * overlays and sets isShowSearch; losing focus does nothing here. Every text change filters
     * the search list.
     */
    public void userSuggest() {
        parent.findViewById(R.id.edit_text).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    parent.findViewById(R.id.relSearchPill).setVisibility(View.VISIBLE);
                    Setting.OnAnimationEnd(
                            mAnimation.CustomScaleWithPivot(parent.findViewById(R.id.relSearchPill), 0, 0,
                                    1, 1, 0, 100, 0.5f, 0), () -> {
                                setShadows(View.VISIBLE, View.VISIBLE);
                                isShowSearch = true;

                            });
                }
            }
        });
        ((EditText) (parent.findViewById(R.id.edit_text))).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Writes one pill into user_pill_tbl keyed by its id: checkIfExists decides between update and
     * insert. Both result callbacks are empty, so the outcome of either write is ignored.
     */
    public void userPillDB(Pill pill) {
        mDataBase db = new mDataBase(getContext());
        db.createDB();
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColID, pill.getId());
        cv.put(mDataBase.ColPillName, pill.getName());
        cv.put(mDataBase.ColPillDesc, pill.getDescription());

        if (db.checkIfExists("user_pill_tbl", mDataBase.ColID, String.valueOf(pill.getId()), -1)) {
            db.update("user_pill_tbl", cv, mDataBase.ColID, String.valueOf(pill.getId()), new dbResults() {
                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {

                }
            });
        } else {
            db.insert("user_pill_tbl", cv, new dbResults() {
                @Override
                public void onSuccessed() {

                }

                @Override
                public void onError() {

                }
            });
        }
        db.close();
    }

    /**
     * Gives the search list its own AdapterAllPills in search mode, showing the full pills list
     * until the first filter call swaps in a filtered list.
     */
    private void onSearchListener() {
        RecyclerView recyclerViewSearch = parent.findViewById(R.id.recyclerViewSearchPill);
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterAllPills = new AdapterAllPills( pills, RelPillsSelection.this ,true);
        recyclerViewSearch.setAdapter(adapterAllPills);

    }

    /**
     * colorTitle changes only when at least one name matches, so after a search with no match the
     * previous prefix is still passed to the adapter.
     */
    void filter(String text) {
        List<Pill> temp = new ArrayList<>();
        for (Pill d : pills) {
            // Case-sensitive prefix match: with names "Abc" and "xAb", text "Ab" keeps only "Abc".
            if (d.getName().startsWith(text)) {
                colorTitle = text;
                temp.add(d);

            }
        }
        adapterAllPills.update(temp,colorTitle);
        // With no match, the pulsing plus button replaces the tick and is set up to add text as a
        // new pill.
        if (temp.size() == 0) {
            parent.findViewById(R.id.imgPlus).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgPlus).clearAnimation();
            mAnimation.nabz(parent.findViewById(R.id.imgPlus), 0.5f, 0.5f, 1, 1, 0, 1000, true);
            parent.findViewById(R.id.imgTickMain).setVisibility(View.GONE);
            // The listener is replaced on every empty result, so it captures the latest unmatched
            // text.
            parent.findViewById(R.id.imgPlus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the icon swap waits for the press animation; closing the search and
                    // adding the pill happen at once.
                    Setting.OnAnimationEnd(mAnimation.PressClick(view), () -> {
                        parent.findViewById(R.id.imgTickMain).setVisibility(View.VISIBLE);
                        parent.findViewById(R.id.imgPlus).clearAnimation();
                        parent.findViewById(R.id.imgPlus).setVisibility(View.GONE);


                    });
                    // Closing the search clears the text, which runs filter("") and hides the plus
                    // button again.
                    onClickAfterSearch();
                    MainActivity.getGlobal().showSnackBar("accept", "این دارو با موفقیت اضافه شد", 1500);
                    // The new id is one above the highest id loaded or generated so far. text is
                    // the value captured when this listener was set.
                    pillSelected.add(new Pill(++maxPillId, text, true));
                    // Only the selected list changes: the new pill is not added to pills, so it
                    // never shows in the main or search lists and reaches the database only on
                    // accept.
                    adapterSelectionPills.notifyDataSetChanged();
                    if (pillSelected.size() == 3) {
                        FixedSizeOfRecyclerView();
                    }

                }
            });
        } else {
            // A match restores the tick and stops and hides the plus button.
            parent.findViewById(R.id.imgTickMain).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgPlus).clearAnimation();
            parent.findViewById(R.id.imgPlus).setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the single params object, setting its margins again on each call, and applies it to
     * the selected list.
     */
    private void FixedSizeOfRecyclerView() {
        params.setMargins((int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._7sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._5sdp), (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._7sdp));
        parent.findViewById(R.id.recyclerViewSelectionPills).setLayoutParams(params);
    }

    @Override
    public void mBackPressed() {
        // The parent handling runs first, before any navigation done below.
        super.mBackPressed();

        // parent may still be null if back comes before the view is created.
        if (parent != null && parent.findViewById(R.id.imgPlus) != null) {
            parent.findViewById(R.id.imgPlus).clearAnimation();
        }

        // While search is open, back only closes the search panel and stays on this screen.
        if (isShowSearch) {
            onClickAfterSearch();
            isShowSearch = false;
        } else {

            // Statistics wins over the calendar when both are set; with neither set, no screen is
            // started.
            if (fragStatistics != null) {
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new FragStatistics().statistics(dayEntities
                                        , isStatiscis, 0, 0, 0)
                                .details(userData, avatarSelect, 0)
                                .saveDates(date)
                        , R.anim.scale_anim_up, R.anim.scale_anim_down);
            } else if (fragCalendar != null) {
                nValue.getGlobal().setDialogEvent(true);
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragCalendar().saveDate(currentItem, dayEntity), R.anim.scale_anim_up, R.anim.scale_anim_down);
            }


        }
    }


}
