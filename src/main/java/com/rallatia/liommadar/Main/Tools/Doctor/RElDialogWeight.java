/*
 * Edits a weight value in half-kilo steps, or by typing, inside a dialog overlay. Every change is
 * written to three places: the dialog's txt_count field, the parent screen's txt_weight label
 * (with a unit suffix), and local storage under the key "weight". count1 holds the current number;
 * min and plus change it, and the text watcher re-reads it from whatever is typed. Tapping the
 * backdrop removes the dialog from the parent's dialog_weight container.
 */
package com.rallatia.liommadar.Main.Tools.Doctor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.RepeatListener;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;

public class RElDialogWeight extends RelativeLayout {

    FragDoctor fragDoctor;
    /**
     * Starts at 0, so the first plus shows 0.5; 0.5 steps are exact in float, so repeated presses
     * do not drift.
     */
    float count1 = 0f;
    EditText edt;

    public RElDialogWeight(Context context, FragDoctor fragDoctor) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_dialog_weight_doctor, this, true);

        this.fragDoctor = fragDoctor;

        edt = findViewById(R.id.txt_count);
        findViewById(R.id.btn_min).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                min();
            }
        });
        findViewById(R.id.btn_plus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                plus();
            }
        });

        // Both a click listener and this touch listener are attached to the same plus button, and
        // each one calls plus().
        findViewById(R.id.btn_plus).setOnTouchListener(
                new RepeatListener(400, 100, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        plus();
                    }
                })
        );

        findViewById(R.id.btn_min).setOnTouchListener(
                new RepeatListener(400, 100, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        min();
                    }
                })
        );

        ((EditText) findViewById(R.id.txt_count)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((TextView) fragDoctor.parent.findViewById(R.id.txt_weight)).setText(s
                        + "کیلوگرم");
                // The label and stored text have already taken the raw input above, so an
                // unparseable entry such as "." is still shown and saved, while count1 keeps its
                // last number.
                try {
                    count1 = Float.parseFloat(s.toString());
                } catch (NumberFormatException e) {
                    // empty or partial input keeps the previous value
                }
                // Storage is written on every keystroke, not only when the dialog closes.
                mLocalData.setInformationText(getContext(), s
                        + "کیلوگرم", "weight");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The container's children are removed so that the next open starts with a freshly built
        // dialog.
        findViewById(R.id.main).setOnClickListener(v -> {
            fragDoctor.parent.findViewById(R.id.dialog_weight).setVisibility(GONE);
            ((RelativeLayout)
                    fragDoctor.parent.findViewById(R.id.dialog_weight)).removeAllViews();
            new Setting().HideKeyBoard();
            fragDoctor.hideDialog();
        });
    }

    /**
     * Never steps below zero when stepping from a multiple of 0.5: 1.0 goes to 0.5, then to 0.0,
     * and further presses do nothing.
     */
    public void min() {
        if (count1 > 0) {
            count1 = (float) (count1 - 0.5);
            ((TextView) findViewById(R.id.txt_count)).setText(String.valueOf(count1));
            ((TextView) fragDoctor.parent
                    .findViewById(R.id.txt_weight)).setText(count1
                    + "کیلوگرم");
            mLocalData.setInformationText(getContext(), count1
                    + "کیلوگرم", "weight");
        }
    }

    /**
     * Has no upper bound. Setting txt_count also fires the text watcher, which parses the same
     * value and writes the label and storage a second time.
     */
    public void plus() {
        count1 = (float) (count1 + 0.5);
        ((TextView) findViewById(R.id.txt_count)).setText(String.valueOf(count1));
        ((TextView) fragDoctor.parent.findViewById(R.id.txt_weight)).setText(count1 + "کیلوگرم");

        mLocalData.setInformationText(getContext(), count1
                + "کیلوگرم", "weight");
    }
}
