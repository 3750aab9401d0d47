/*
 * Shows an editable weight with minus and plus buttons, and reports every change to IWeightInfo as
 * the string form of a float. The current value lives in count1. The buttons step it by 0.5, and
 * the text watcher overwrites it with any typed value below 1000. Both buttons get the same step
 * action on click and, through RepeatListener, on touch. Tapping the root view hides the keyboard
 * and the main dialogs.
 */
package com.rallatia.liommadar.Dialog.WeightDialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.RepeatListener;
import com.rallatia.liommadar.Setting.Setting;

public class WeightDialog extends RelativeLayout {
    private TypedValue colorWB = new TypedValue();
    String defaultWeight;
    /**
     * Current weight; it starts from the constructor argument and is the value every report sends.
     */
    float count1 = 0;
    EditText editText;
    IWeightInfo iWeightInfo;


    public WeightDialog(Context context, String weight, final IWeightInfo iWeightInfo) {
        super(context);
        this.iWeightInfo = iWeightInfo;
        defaultWeight = weight;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_dialog_weight_doctor, this, true);

        // Resolving references fills colorWB.resourceId, which the background below turns into a
        // color.
        context.getTheme().resolveAttribute(R.attr.white_lightBlue, colorWB, true);


        ((TextView) findViewById(R.id.txt_count)).setText(weight.equals("") ? "0.0" : weight);
        // An empty weight shows "0.0" and starts at 0; a non-numeric one makes parseFloat throw
        // here.
        count1 = Float.parseFloat(weight.equals("") ? "0" : weight);
        editText = findViewById(R.id.txt_count);
        findViewById(R.id.lin_weight).setBackground(Setting.setBackGradiantWithRadiuse(ContextCompat.getColor(getContext(), colorWB.resourceId), 0, 0,
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp), 0, 0));

        findViewById(R.id.btn_min).setOnClickListener(view -> min());
        findViewById(R.id.btn_plus).setOnClickListener(view -> plus());
        findViewById(R.id.btn_plus).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plus();
            }
        }));
        findViewById(R.id.btn_min).setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                min();
            }
        }));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().equals("") || charSequence.toString().equals(".")) {
                    count1 = 0;
                } else {

                    // values of 1000 or more are rejected by restoring the last accepted value
                    if (Float.parseFloat(charSequence.toString()) < 1000) {
                        count1 = Float.parseFloat(charSequence.toString());
                    } else {
                        // setText fires this watcher again with the old value, which passes the
                        // check; e.g. with count1 at 72.5, typing 1000 restores "72.5" and reports
                        // 72.5.
                        editText.setText(String.valueOf(count1));
                    }

                }
                // Runs on every text change, including the setText in min and plus, so a button
                // step reports once here and once directly.
                iWeightInfo.setWeight(String.valueOf(count1));
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        findViewById(R.id.main).setOnClickListener(v -> {
            new Setting().HideKeyBoard();
            MainActivity.getGlobal().hideMainDialogs();
        });
    }

    public void min() {
        // Only positive values step down; a typed 0.3 still passes and goes below zero.
        if (count1 > 0) {
            count1 -= 0.5;
            ((TextView) findViewById(R.id.txt_count)).setText(String.valueOf(count1));
            iWeightInfo.setWeight(String.valueOf(count1));

        }
    }

    public void plus() {
        // E.g. 72.0 becomes 72.5, which is then shown and reported.
        count1 += 0.5;
        ((TextView) findViewById(R.id.txt_count)).setText(String.valueOf(count1));
        iWeightInfo.setWeight(String.valueOf(count1));

    }


}
