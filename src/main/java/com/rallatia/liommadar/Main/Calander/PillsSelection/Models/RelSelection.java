/*
 * Builds one row of the selected-pills list, showing the pill name in an EditText with delete and
 * edit buttons. onStart binds a Pill, resets the row through setStyle and wires the delete button
 * to unmark the pill through the RelPillsSelection callback. For pills with isSelf set, the edit
 * button toggles an edit mode. The first tap enables the field and shows a tick, a text change
 * sets edtChange, and a later tap saves the new name through addPillUser and refreshes the
 * adapter. edtChange and the single titleWatcher carry the state between these steps.
 */
package com.rallatia.liommadar.Main.Calander.PillsSelection.Models;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Calander.PillsSelection.AdapterSelectionPills;
import com.rallatia.liommadar.Main.Calander.PillsSelection.RelPillsSelection;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.respons.Events.Pill;

public class RelSelection extends RelativeLayout {


    /**
     * Only the text watcher sets this to true. It decides whether a tap on the edit button starts
     * editing or saves.
     */
    boolean edtChange = false;

    /**
     * Kept so that each entry into edit mode can remove the previous watcher before adding a new
     * one, instead of stacking listeners.
     */
    private TextWatcher titleWatcher;

    public RelSelection(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        inflater.inflate(R.layout.rel_selection_pills, this, true);

        MainActivity.getGlobal().blcokCharacter((EditText) findViewById(R.id.edtTitle));

    }

    public void onStart(int position, AdapterSelectionPills pillsSelect, RelPillsSelection onClick, Pill pill) {

        ((EditText) findViewById(R.id.edtTitle)).setText(pill.getName());

        // The edit button is shown only for pills the user made themselves.
        findViewById(R.id.relEditPills).setVisibility(pill.isSelf() ? View.VISIBLE: View.GONE);

        findViewById(R.id.imgDeletePill).clearAnimation();
        // Hidden for pills inserted before, and the listener checks isInsertedBefore again.
        findViewById(R.id.imgDeletePill).setVisibility(pill.isInsertedBefore() ? View.GONE: View.VISIBLE);
        findViewById(R.id.imgDeletePill).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (pill.isInsertedBefore())
                return;
            // Clearing isClick lets the tick in the full list accept this pill again, and the
            // callback receives the pill with isClick false.
            pill.setClick(false);
            onClick.onClickListener(pill);
        });

        // setStyle resets edtChange, disables the field and restores the pencil icon, so the row
        // starts out of edit mode each time it is bound.
        setStyle();

        findViewById(R.id.relEditPills).clearAnimation();
        findViewById(R.id.relEditPills).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // If nothing was typed since edit mode began, edtChange is still false, so another tap
            // re-enters edit mode instead of saving.
            if (!edtChange) {
                // Posting delays the focus request until after setEnabled(true) below has run in
                // this same click.
                findViewById(R.id.edtTitle).post(() -> {
                    findViewById(R.id.edtTitle).requestFocus();
                });
                findViewById(R.id.edtTitle).setEnabled(true);
                ((EditText) findViewById(R.id.edtTitle)).setTextColor(Color.parseColor("#FF0000"));

                Setting setting = new Setting();
                setting.ShowKeyBoard(getContext());
                onEditTextChangeListener();
                // Half alpha marks edit mode with no change yet, and the watcher restores full
                // alpha on the first keystroke.
                findViewById(R.id.relEditPills).setAlpha(0.5f);
                setEditImg(Color.parseColor("#6cdeaf"), R.drawable.ic_tick, Color.parseColor("#FFFFFF"), ((int)MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));
            } else {
                ((EditText) findViewById(R.id.edtTitle)).setTextColor(Color.parseColor(mLocalData.getDarkThemeStatus(getContext()) ? "#f6f6f6" : "#253858"));
                // Reset before saving, so the next tap starts editing again.
                edtChange = false;
                Setting s = new Setting();
                s.HideKeyBoard();
                findViewById(R.id.edtTitle).clearFocus();
                findViewById(R.id.edtTitle).setEnabled(false);
                // The name is taken from the field exactly as typed, including an empty string.
                pill.setName(((EditText) findViewById(R.id.edtTitle)).getText().toString());
                onClick.addPillUser(pill);
                pillsSelect.notifyDataSetChanged();

            }
        });
    }

    private void setStyle() {
        edtChange = false;
        setEditImg(0, R.drawable.ic_edit, Color.parseColor("#000000"), 0);
        Setting.setTypeFace(((TextView) findViewById(R.id.edtTitle)));
        findViewById(R.id.edtTitle).setEnabled(false);
        findViewById(R.id.imgDeletePill).setBackground(Setting.setBackWithStroke(getContext(), 0, mLocalData.getDarkThemeStatus(getContext()) ? Color.parseColor("#f6f6f6") : Color.parseColor("#56628a"), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        ((EditText) findViewById(R.id.edtTitle)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? Color.parseColor("#f6f6f6") : Color.parseColor("#253858"));
        ((ImageView) findViewById(R.id.imgDeletePill)).setColorFilter(mLocalData.getDarkThemeStatus(getContext()) ? Color.parseColor("#f6f6f6") : Color.parseColor("#253858"));
        ((ImageView) findViewById(R.id.imgEditPills)).setColorFilter(mLocalData.getDarkThemeStatus(getContext()) ? Color.parseColor("#f6f6f6") : Color.parseColor("#253858"));
    }

    /**
     * Each call installs a fresh watcher. Its onTextChanged fires on every edit, setting edtChange
     * so that the next edit tap saves.
     */
    private void onEditTextChangeListener() {
        if (titleWatcher != null)
            ((EditText)findViewById(R.id.edtTitle)).removeTextChangedListener(titleWatcher);
        titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edtChange = true;
                findViewById(R.id.relEditPills).setAlpha(1f);

                setEditImg(Color.parseColor("#6cdeaf"), R.drawable.ic_tick, Color.parseColor("#FFFFFF"), ((int)MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((EditText)findViewById(R.id.edtTitle)).addTextChangedListener(titleWatcher);

    }

    /**
     * Used with 0 colour, the pencil icon, black tint and 0 padding for the idle state, and with
     * green, the tick icon, white tint and _4sdp padding for edit mode. The background is always
     * fully rounded with radius _50sdp.
     */
    public void setEditImg(int Color, int Src, int ColorFilter, int Padding) {
        findViewById(R.id.imgEditPills).setBackground(Setting.setBackGradiantFullRad(getContext(), Color, 0, MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));
        ((ImageView) findViewById(R.id.imgEditPills)).setImageResource(Src);
        ((ImageView) findViewById(R.id.imgEditPills)).setColorFilter(ColorFilter);
        findViewById(R.id.imgEditPills).setPadding(Padding, Padding, Padding, Padding);
    }
}
