/*
 * Picks one of two options the user writes. The choose button trims both fields, warns and stops
 * when either is blank, and otherwise shows one of them in txtResult. The back image and system
 * back both close the dialog through HideMyRelDialog.
 */
package com.rallatia.liommadar.Dialog.DifficultsDialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;

import java.util.Random;

/**
 * "Difficult choices" dialog of the reminder screen: the user writes the two options she is stuck
 * between and the dialog picks one of them at random.
 */
public class RelDifficultChoose extends CustomRel {

    public RelDifficultChoose(Context context) {
        super(context, R.layout.rel_difficult_choose);
        Setting.setTypeFace(findViewById(R.id.txtTitleDifficult));
        Setting.setTypeFace(findViewById(R.id.txtResult));
        findViewById(R.id.imgBack).setOnClickListener(v -> MainActivity.getGlobal().HideMyRelDialog());
        findViewById(R.id.btnChoose).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            String first = ((EditText) findViewById(R.id.edtFirstChoice)).getText().toString().trim();
            String second = ((EditText) findViewById(R.id.edtSecondChoice)).getText().toString().trim();
            if (first.equals("") || second.equals("")) {
                MainActivity.getGlobal().showSnackBar("warning", "عزیزم هر دو گزینه رو بنویس", 2000);
                return;
            }
            ((TextView) findViewById(R.id.txtResult)).setText(new Random().nextBoolean() ? first : second);
        });
    }

    @Override
    public void onBackPressed() {
        MainActivity.getGlobal().HideMyRelDialog();
    }
}
