/*
 * A recycled list row that shows one question either as a text field (one option) or as two or
 * four radio buttons, and keeps that question's answer in MoshavereSingleton's shared quest_items
 * list. onStart sets the question text and calls setQuestionStyle. That method detaches the
 * previous bind's listeners, restores the stored or prefilled answer, stores it, and then attaches
 * fresh listeners for the current question. Each write replaces the first entry with the same
 * question id or appends a new one, so the list keeps one entry per question, and FragQuests posts
 * that list.
 */
package com.rallatia.liommadar.Main.Moshavere.Quets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Moshavere.MoshavereSingleton;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar._Core.requset.Form.form_item;
import com.rallatia.liommadar._Core.respons.Quest.quest_item;

import java.util.ArrayList;
import java.util.List;

public class relItemQuets extends RelativeLayout {
    /**
     * Wrappers for radio1 to radio4 in that order; list index i stands for answer i+1.
     */
    List<questModel> fModel = new ArrayList<>();
    /**
     * Scratch flags for the search loops in the listeners, reset to false after each event.
     */
    boolean isFound, foundCheckBox;
    /**
     * Kept so the next bind can detach it; otherwise a reused row would write keystrokes into the
     * previous question's entry.
     */
    private TextWatcher questionWatcher;

    public relItemQuets(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_item_quests, this, true);
    }

    public void onStart(quest_item item) {
        ((TextView) findViewById(R.id.txtQuestion)).setText(item.getQuestion());
        setQuestionStyle(item, item.getOption().size());
        Setting.setTypeFace((TextView) findViewById(R.id.txtQuestion));


    }

    private void setQuestionStyle(quest_item item, int options) {
        // Rebuilt on every bind, so the list holds exactly the four buttons.
        fModel.clear();
        fModel.add(new questModel(findViewById(R.id.radio1)));
        fModel.add(new questModel(findViewById(R.id.radio2)));
        fModel.add(new questModel(findViewById(R.id.radio3)));
        fModel.add(new questModel(findViewById(R.id.radio4)));


        // Labels only the first options buttons, in order.
        for (int i = 0; i < options; i++) {
            fModel.get(i).getCompatCheckBox().setText(item.getOption().get(i).getText());
        }
        // Listeners are removed before unchecking, so the reset does not fire a listener left by
        // an earlier bind and overwrite that question's answer.
        for (int i = 0; i < fModel.size(); i++) {
            fModel.get(i).getCompatCheckBox().setOnCheckedChangeListener(null);
            fModel.get(i).getCompatCheckBox().setChecked(false);
        }
        if (questionWatcher != null) {
            ((EditText) findViewById(R.id.edtQuestion)).removeTextChangedListener(questionWatcher);
        }
        // An answer already given for this question wins over the prefill, so a rebind keeps it.
        String answer = item.getAnswer();
        // An answer already stored for this id beats the prefill, e.g. prefill "" with a stored
        // "2" restores "2".
        for (form_item f : MoshavereSingleton.getGlobal().getQuest_items()) {
            if (f.getQuestionID() == item.getId())
                answer = f.getAnswer();
        }

        // Binding stores this question's entry, replacing an earlier one, even when the saved answer
        // is empty.
        if (options == 1) {

            // With one option the row is a text field, and the restored answer is stored at once,
            // even when it is empty.
            findViewById(R.id.edtQuestion).setVisibility(View.VISIBLE);
            findViewById(R.id.relAnswers).setVisibility(View.GONE);
            //editText
            ((TextView) findViewById(R.id.edtQuestion)).setText(answer);

            //create a quest_item in singleton

            saveAnswer(item, answer);
        } else if (options == 2) {
            findViewById(R.id.relAnswers).setVisibility(View.VISIBLE);
            findViewById(R.id.radio1).setVisibility(View.VISIBLE);
            findViewById(R.id.radio2).setVisibility(View.VISIBLE);
            findViewById(R.id.radio3).setVisibility(View.GONE);
            findViewById(R.id.radio4).setVisibility(View.GONE);

            findViewById(R.id.relAnswers).setVisibility(View.VISIBLE);

            findViewById(R.id.edtQuestion).setVisibility(View.GONE);

            ((RadioGroup) findViewById(R.id.relAnswers)).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // answer is a 1-based option number: "2" checks radio2 (i = 1) and unchecks the rest.
            // An empty answer leaves all buttons unchecked and stores nothing.
            if (!answer.equals("")) {
                for (int i = 0; i < fModel.size(); i++) {
                    fModel.get(i).getCompatCheckBox().setChecked(Integer.parseInt(answer) == i + 1);
                    if (Integer.parseInt(answer) == i + 1) {
                        //create a quest_item in singleton
                        saveAnswer(item, answer);
                    }

                }
            }

        } else {


            findViewById(R.id.relAnswers).setVisibility(View.VISIBLE);

            findViewById(R.id.edtQuestion).setVisibility(View.GONE);

            findViewById(R.id.radio1).setVisibility(View.VISIBLE);
            findViewById(R.id.radio2).setVisibility(View.VISIBLE);
            findViewById(R.id.radio3).setVisibility(View.VISIBLE);
            findViewById(R.id.radio4).setVisibility(View.VISIBLE);
            ((RadioGroup) findViewById(R.id.relAnswers)).setGravity(Gravity.CENTER);
            // Same 1-based restore as the two-option case; two options are aligned right, while
            // more are centred.
            if (!answer.equals("")) {
                for (int i = 0; i < fModel.size(); i++) {
                    fModel.get(i).getCompatCheckBox().setChecked(Integer.parseInt(answer) == i + 1);
                    if (Integer.parseInt(answer) == i + 1) {
                        //create a quest_item in singleton
                        saveAnswer(item, answer);
                    }
                }
            }
        }


        // Listeners are attached only after the restore above, so restoring does not fire them;
        // saveAnswer has already stored the value.
        if (options > 1) {
            for (int i = 0; i < fModel.size(); i++) {
                final int index = i;
                fModel.get(i).getCompatCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Unchecks, including the one sent when another button is chosen, are ignored;
                    // only the newly checked index is stored.
                    if (isChecked) {
                        if (!MoshavereSingleton.getGlobal().getQuest_items().isEmpty()) {
                            for (int z = 0; z < MoshavereSingleton.getGlobal().getQuest_items().size(); z++) {

                                if (MoshavereSingleton.getGlobal().getQuest_items().get(z).getQuestionID() == item.getId()) {
                                    // Stores the 1-based index as text, e.g. the third button
                                    // stores "3".
                                    MoshavereSingleton.getGlobal().getQuest_items().set(z,
                                            new form_item(item.getId(), String.valueOf(index + 1)));
                                    foundCheckBox = true;
                                    break;
                                }
                            }
                            if (!foundCheckBox) {

                                MoshavereSingleton.getGlobal().getQuest_items()
                                        .add(new form_item(item.getId(),
                                                String.valueOf(index + 1)));

                            }

                        } else {
                            //create a quest_item in singleton
                            MoshavereSingleton.getGlobal().getQuest_items()
                                    .add(new form_item(item.getId(),
                                            String.valueOf(index + 1)));
                        }

                    }
                    foundCheckBox = false;
                });
            }

        } else {
            // Added only after setText has restored the answer, so the restore does not trigger
            // it.
            questionWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change stores the full current text, e.g. typing "ab" stores "a" then
                    // "ab"; clearing the field stores "" rather than removing the entry.
                    if (!MoshavereSingleton.getGlobal().getQuest_items().isEmpty()) {
                        for (int z = 0; z < MoshavereSingleton.getGlobal().getQuest_items().size(); z++) {

                            if (MoshavereSingleton.getGlobal().getQuest_items().get(z).getQuestionID() == item.getId()) {

                                MoshavereSingleton.getGlobal().getQuest_items().set(z,
                                        new form_item(item.getId(), s.toString()));
                                isFound = true;
                                break;
                            }
                        }
                        if (!isFound) {

                            MoshavereSingleton.getGlobal().getQuest_items()
                                    .add(new form_item(item.getId(),
                                            s.toString()));


                        }

                    } else {
                        //create a quest_item in singleton
                        MoshavereSingleton.getGlobal().getQuest_items()
                                .add(new form_item(item.getId(),
                                        s.toString()));
                    }


                    isFound = false;

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            ((EditText) findViewById(R.id.edtQuestion)).addTextChangedListener(questionWatcher);
        }


    }


    /**
     * Replaces the first entry with this question id or appends one; because every writer follows
     * the same rule, an id appears at most once.
     */
    private void saveAnswer(quest_item item, String answer) {
        for (int z = 0; z < MoshavereSingleton.getGlobal().getQuest_items().size(); z++) {
            if (MoshavereSingleton.getGlobal().getQuest_items().get(z).getQuestionID() == item.getId()) {
                MoshavereSingleton.getGlobal().getQuest_items().set(z, new form_item(item.getId(), answer));
                return;
            }
        }
        MoshavereSingleton.getGlobal().getQuest_items().add(new form_item(item.getId(), answer));
    }

    /**
     * Holds one radio button of the row.
     */
    public static class questModel {
        RadioButton compatCheckBox;

        public questModel(RadioButton compatCheckBox) {
            this.compatCheckBox = compatCheckBox;
        }

        public RadioButton getCompatCheckBox() {
            return compatCheckBox;
        }


    }
}
