/*
 * A list row view that shows one ModelItemTools question in one of three modes: ListQ for the pool
 * of questions, MyQ for the user's own list with an editable answer, and main_page for a read-only
 * view of saved answers. The caller picks one binder per bind, and each binder rewires the
 * listeners and visibility of the same inflated layout. Changes are written to the List_Tools
 * table by row id. The tag and state columns move a question between "q_list" and "my_q", and the
 * answer text is written only when the check icon is tapped. After a move the row calls
 * adapterView.noti, so both pager pages reload.
 */
package com.rallatia.liommadar.Main.Tools.Doctor.add_question;

import android.content.ContentValues;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;

import java.util.ArrayList;
import java.util.List;

public class RelItemQuestion extends RelativeLayout {

    public RelItemQuestion(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_item_q_list, this, true);

        Setting.setTypeFace(((TextView) findViewById(R.id.name)));

    }

    /**
     * Expanded flag for MyQ and main_page, true while the answer panel rel_description is open. No
     * binder resets it, so it keeps its value when the view is bound to another item.
     */
    boolean state = false;

    /**
     * The watcher attached by the last MyQ bind, kept so that the next MyQ bind can detach it
     * before setting new text.
     */
    private TextWatcher answerWatcher;

    public void ListQ(List<ModelItemTools> modelItem, int pos, AdapterRecyQList recyclerView, adapterView adapterView) {

        ((TextView) findViewById(R.id.name)).setText(modelItem.get(pos).getTitle());

        ((ImageView) findViewById(R.id.img_close)).setColorFilter(getContext().getResources().getColor(mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme));

        // State 1 draws the green oval with an add icon; any other state draws the plain oval with
        // a minus line.
        if (modelItem.get(pos).getState() == 1) {
            findViewById(R.id.imgState).setBackgroundResource(R.drawable.oval_green);

            ((ImageView) findViewById(R.id.imgState)).setImageResource(R.drawable.ic_baseline_add_24);
        } else {
            findViewById(R.id.imgState).setBackgroundResource(R.drawable.oval);
            ((ImageView) findViewById(R.id.imgState)).setImageResource(R.drawable.line_min);
        }

        // The "has answer" label is chosen if the field holds non-blank text or the model text is
        // non-empty. The model text is not trimmed here, so a value of two spaces counts as an
        // answer.
        if (((EditText) findViewById(R.id.edit_answer)).getText().toString().trim().equals("") && modelItem.get(pos).getText().equals("")) {
            ((TextView) findViewById(R.id.txt_edit)).setText("ثبت پاسخ");
        } else {
            ((TextView) findViewById(R.id.txt_edit)).setText("نمایش پاسخ");
        }
        Setting.setTypeFace(((TextView) findViewById(R.id.txt_edit)));

        findViewById(R.id.relState).setOnClickListener(v -> {
            // Example: row id 7 in state 1. updateQuestion writes state 0 and tag "q_list". If no
            // "my_q" row has the same title, updateTagInDB retags row 7 as "my_q" and the success
            // snackbar shows. If one does, row 7 keeps tag "q_list" with state 0 and the warning
            // snackbar shows instead.
            if (modelItem.get(pos).getState() == 1) {

                modelItem.get(pos).setState(0);
                updateQuestion(modelItem.get(pos));

                if (!checkList(modelItem.get(pos))) {
                    updateTagInDB(modelItem.get(pos));
                    MainActivity.getGlobal().showSnackBar("accept", "سوال با موفقیت به لیست اضافه شد", 1500);
                } else {
                    MainActivity.getGlobal().showSnackBar("warning", "این سوال وجود دارد", 1500);
                }

            } else if (modelItem.get(pos).getState() == 0) {

                modelItem.get(pos).setState(1);
                updateQuestion(modelItem.get(pos));
            }
            // Rebuilds both pager pages so the item appears, with its new tag and state, in
            // whichever list it now belongs to.
            adapterView.noti();

        });

        // In this mode the answer label and the close icon are hidden, so the label text chosen
        // above is never seen.
        findViewById(R.id.txt_edit).setVisibility(GONE);
        findViewById(R.id.img_close).setVisibility(GONE);

    }

    /**
     * Shows the plus icon only when the field already holds text, where spaces count toward the
     * length; tapping the icon puts focus in the field and opens the keyboard. The check icon is
     * hidden here and returns only once the text changes while the field is focused.
     */
    private void plusImg() {
        String answer = ((EditText) findViewById(R.id.edit_answer)).getText().toString();
        findViewById(R.id.imgCheck).setVisibility(GONE);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.imgPlus), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.veryDarkSorme);

        if (answer.length() != 0) {
            findViewById(R.id.imgPlus).setVisibility(VISIBLE);

            findViewById(R.id.imgPlus).setOnClickListener(v -> {
                mAnimation.PressClick(v);

                // The focus request is posted, so it runs from the field's message queue after the
                // current click has been handled.
                findViewById(R.id.edit_answer).post(new Runnable() {

                    @Override
                    public void run() {
                        findViewById(R.id.edit_answer).requestFocus();
                        findViewById(R.id.edit_answer).removeCallbacks(this);
                    }
                });
                new Setting().ShowKeyBoard(getContext());
            });
        }
    }

    public void MyQ(List<ModelItemTools> modelItem, int pos, AdapterRecyQList recyclerView, adapterView adapterView) {

        // Checked background when the model already has answer text, plain background otherwise.
        findViewById(R.id.txt_edit).setBackgroundResource(modelItem.get(pos).getText().length() > 0 ? R.drawable.shape_item_checked_list_q : R.drawable.shape_item_list_q);

        ((TextView) findViewById(R.id.name)).setText(modelItem.get(pos).getTitle());

        findViewById(R.id.imgState).setBackgroundResource(R.drawable.oval);
        ((ImageView) findViewById(R.id.imgState)).setImageResource(R.drawable.line_min);

        findViewById(R.id.txt_edit).setVisibility(VISIBLE);

        Setting.setTypeFace(((TextView) findViewById(R.id.name)));
        Setting.setTypeFace(((TextView) findViewById(R.id.txt_edit)));

        // Removes the question from the user's list: updateQuestion writes state 1 and tag
        // "q_list", the same values ListQ treats as addable.
        findViewById(R.id.relState).setOnClickListener(v -> {
            modelItem.get(pos).setState(1);
            updateQuestion(modelItem.get(pos));
            adapterView.noti();
        });

        if (((EditText) findViewById(R.id.edit_answer)).getText().toString().trim().equals("") && modelItem.get(pos).getText().equals("")) {
            ((TextView) findViewById(R.id.txt_edit)).setText("ثبت پاسخ");
        } else {
            ((TextView) findViewById(R.id.txt_edit)).setText("نمایش پاسخ");
        }

        // The old watcher must be detached first. Otherwise the setText below would fire it,
        // writing this item's text into the previously bound item's model through its captured
        // list and position, and changing its labels.
        if (answerWatcher != null) {
            ((EditText) findViewById(R.id.edit_answer)).removeTextChangedListener(answerWatcher);
        }
        ((EditText) findViewById(R.id.edit_answer)).setText(modelItem.get(pos).getText());
        ((EditText) findViewById(R.id.edit_answer)).addTextChangedListener(answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke updates only the in-memory model; the database copy changes only
                // when the check icon is tapped and updateAnswer runs.
                modelItem.get(pos).setText(s.toString());

                if (s.toString().trim().equals("") && modelItem.get(pos).getText().trim().equals("")) {
                    ((TextView) findViewById(R.id.txt_edit)).setText("ثبت پاسخ");
                } else {
                    ((TextView) findViewById(R.id.txt_edit)).setText("نمایش پاسخ");
                }

                // Example: typing a single space gives a length of 1, so the background becomes
                // the checked shape while the trimmed check above keeps the empty-answer label.
                findViewById(R.id.txt_edit).setBackgroundResource(modelItem.get(pos).getText().length() > 0 ? R.drawable.shape_item_checked_list_q : R.drawable.shape_item_list_q);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check icon appears only for edits made while the field has focus; text
                // changes while it is unfocused leave both icons as they are.
                if (findViewById(R.id.edit_answer).isFocused()) {
                    findViewById(R.id.imgCheck).setVisibility(VISIBLE);
                    findViewById(R.id.imgPlus).setVisibility(GONE);

                }
            }
        });

        // Saves the current field text with updateAnswer, which also rewrites the title, state and
        // tag from the model.
        findViewById(R.id.imgCheck).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            new Setting().HideKeyBoard();
            findViewById(R.id.edit_answer).clearFocus();
            v.setVisibility(GONE);
            updateAnswer(modelItem.get(pos), ((EditText) findViewById(R.id.edit_answer)).getText().toString());
        });

        // Tapping the row toggles the answer panel open or closed.
        setOnClickListener(v -> {
            state = !state;

            if (state) {
                plusImg();
                findViewById(R.id.txt_edit).setVisibility(GONE);
                findViewById(R.id.img_close).setVisibility(VISIBLE);
                findViewById(R.id.rel_description).setVisibility(VISIBLE);
            } else {
                findViewById(R.id.img_close).setVisibility(GONE);
                findViewById(R.id.txt_edit).setVisibility(VISIBLE);
                findViewById(R.id.rel_description).setVisibility(GONE);

                // Collapsing with blank text resets the label and empties the field. That setText
                // runs the watcher, so the model text also becomes "" in memory, but nothing is
                // written to the database.
                if (((EditText) findViewById(R.id.edit_answer)).getText().toString().trim().equals("")) {
                    ((TextView) findViewById(R.id.txt_edit)).setText("ثبت پاسخ");
                    ((EditText) findViewById(R.id.edit_answer)).setText("");
                }
            }

            new Setting().TransitionResize(findViewById(R.id.relParentQuestion));

        });

    }

    /**
     * Read-only mode: shows the saved answer with imgUnClick visible and sets no listeners on
     * relState or the check and plus icons. A row with no answer text will not expand and shows a
     * warning snackbar instead.
     */
    public void main_page(List<ModelItemTools> modelItem, int pos) {
        findViewById(R.id.lineParent).setVisibility(VISIBLE);
        findViewById(R.id.rel_item).setBackgroundResource(0);

        ((TextView) findViewById(R.id.name)).setText(modelItem.get(pos).getTitle());

        findViewById(R.id.rel_name).setBackgroundResource(0);

        ((EditText) findViewById(R.id.edit_answer)).setText(modelItem.get(pos).getText() == null ? "" : modelItem.get(pos).getText());

        findViewById(R.id.edit_answer).clearFocus();

        findViewById(R.id.txt_edit).setBackgroundResource(modelItem.get(pos).getText().length() > 0 ? R.drawable.shape_item_checked_list_q : R.drawable.shape_item_list_q);

        // Uses a third label text for rows without an answer, a case the other two modes do not
        // show.
        if (modelItem.get(pos).getText().length() > 0) {
            ((TextView) findViewById(R.id.txt_edit)).setText("نمایش پاسخ");
        } else {
            ((TextView) findViewById(R.id.txt_edit)).setText("بدون پاسخ");
        }

        findViewById(R.id.txt_edit).setVisibility(VISIBLE);
        findViewById(R.id.imgUnClick).setVisibility(VISIBLE);

        setOnClickListener(v -> {

            if (modelItem.get(pos).getText().length() > 0) {
                state = !state;

                if (state) {
                    findViewById(R.id.txt_edit).setVisibility(GONE);
                    findViewById(R.id.img_close).setVisibility(VISIBLE);
                    findViewById(R.id.rel_description).setVisibility(VISIBLE);
                } else {
                    findViewById(R.id.txt_edit).setVisibility(VISIBLE);
                    findViewById(R.id.img_close).setVisibility(GONE);
                    findViewById(R.id.rel_description).setVisibility(GONE);
                }

                new Setting().TransitionResize(findViewById(R.id.relParentQuestion));
            } else {
                MainActivity.getGlobal().showSnackBar("warning", "پاسخی ثبت نشده", 1500);
            }

        });

    }

    /**
     * Sets only tag "q_list" and the state, matched by row id, so every call puts the row back
     * under "q_list"; this is why ListQ retags it afterwards. Each write opens the database with
     * createDB, runs the update and then closes it, and the dbResults callbacks do nothing.
     */
    public void updateQuestion(ModelItemTools model) {
        mDataBase dataBase = new mDataBase(getContext());
        dataBase.createDB();

        ContentValues cv = new ContentValues();

        cv.put(mDataBase.ColTag, "q_list");
        cv.put(mDataBase.ColState, model.getState());
        dataBase.update(mDataBase.List_Tools, cv, mDataBase.ColID, String.valueOf(model.getId()), new dbResults() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccessed() {

            }
        });

        dataBase.close();
    }

    /**
     * Rewrites the title, text, state and tag from the model, taking ColText from the text
     * argument rather than from the model.
     */
    public void updateAnswer(ModelItemTools modelItem, String text) {
        mDataBase dataBase = new mDataBase(getContext());
        dataBase.createDB();

        ContentValues cv = new ContentValues();

        cv.put(mDataBase.ColTitle, modelItem.getTitle());
        cv.put(mDataBase.ColText, text);
        cv.put(mDataBase.ColState, modelItem.getState());
        cv.put(mDataBase.ColTag, modelItem.getTag());

        dataBase.update(mDataBase.List_Tools, cv, mDataBase.ColID, String.valueOf(modelItem.getId()), new dbResults() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccessed() {

            }
        });
        dataBase.close();
    }

    /**
     * Retags the row "my_q" without touching its state, so it keeps the state 0 that ListQ wrote
     * just before.
     */
    private void updateTagInDB(ModelItemTools modelItem) {
        mDataBase dataBase = new mDataBase(getContext());
        dataBase.createDB();

        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColTag, "my_q");

        dataBase.update(mDataBase.List_Tools, cv, mDataBase.ColID, String.valueOf(modelItem.getId()), new dbResults() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccessed() {

            }
        });

        dataBase.close();
    }

    /**
     * Duplicates are found by exact title among all "my_q" rows, not by id. A different row with
     * the same title counts as present, while a title that differs only in case or spacing does
     * not.
     */
    private boolean checkList(ModelItemTools modelItem) {

        List<ModelItemTools> modelItems = new ArrayList<>();
        new DataBaseAccess().setQuestionList(getContext(), modelItems, "my_q");

        for (int i = 0; i < modelItems.size(); i++) {
            if (modelItems.get(i).getTitle().equals(modelItem.getTitle())) {
                return true;
            }
        }

        return false;
    }


    private void delete(ModelItemTools items) {
        mDataBase dataBase = new mDataBase(getContext());
        dataBase.createDB();
        String query = "DELETE FROM " + mDataBase.List_Tools + " WHERE " + mDataBase.ColID + " = " + items.getId();
        dataBase.getWritableDatabase().execSQL(query);
    }

}
