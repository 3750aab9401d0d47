/*
 * Builds the last onboarding page from rel_password_quest and shows its picture. It fills the
 * field from parent.userData, then wires two buttons. Back returns to the birth page without
 * saving. Next checks the password's length, writes it to both the profile and local storage, and
 * only then calls parent.OnFinish(false). Every step runs on the parent's state, so parent must be
 * set before onStart.
 */
package com.rallatia.liommadar.Start.UserInFo.Pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Start.UserInFo.FragGetInfo;

/**
 * Last onboarding page: an optional 4-digit password for opening the app. Empty means no lock.
 * The password goes to parent.userData and to the stored password the lock screen checks, then
 * OnFinish(false) saves everything the pages collected.
 */
public class RelPassword extends RelativeLayout {
    FragGetInfo parent;

    public RelPassword(Context context, FragGetInfo parent) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.rel_password_quest, this, true);
        this.parent = parent;

        // The picture stays as the layout left it for 200 ms, then turns visible and slides in
        // from the left over 1000 ms.
        findViewById(R.id.pic).postDelayed(() -> {
            findViewById(R.id.pic).setVisibility(VISIBLE);
            mAnimation.myTransInLeftCustom(findViewById(R.id.pic), 0, 1000, -1.0f, new FastOutSlowInInterpolator());
        }, 200);
        ((TextView) findViewById(R.id.txtQuest)).setText(mLocalData.getName(getContext()) + " جان اگه میخوای کسی جز خودت برنامه رو باز نکنه، یه رمز 4 رقمی بذار");
        ((TextView) findViewById(R.id.knowsInfo)).setText("رمز اختیاریه، اگه نمیخوای خالی بذار. بعدا هم از پروفایل میتونی عوضش کنی");
        Setting.setTypeFace((TextView) findViewById(R.id.txtQuest));
        Setting.setTypeFace((TextView) findViewById(R.id.knowsInfo));
        // Runs last because it reads parent.userData and looks up views, which need the inflated
        // layout and the parent assigned above.
        onStart();
    }

    public void onStart() {
        // Only a non-null password is copied back. A fresh UserData holds "", so the field starts
        // empty instead of showing "null".
        if (parent.userData.getPassword() != null)
            ((EditText) findViewById(R.id.edtPassword)).setText(parent.userData.getPassword());

        findViewById(R.id.btnPrev).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            new Setting().HideKeyBoard();
            // Text typed here is dropped when going back, because only the next button writes the
            // password.
            parent.onChangePage("birth");
        });

        findViewById(R.id.btnNext).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            // The text is not trimmed, so spaces count toward the length.
            String password = ((EditText) findViewById(R.id.edtPassword)).getText().toString();
            // The lock screen takes exactly 4 digits.
            if (password.length() != 0 && password.length() != 4) {
                mAnimation.Viberation(findViewById(R.id.edtPassword));
                MainActivity.getGlobal().showSnackBar("warning", "رمز باید 4 رقم باشه", 1500);
                return;
            }
            // The value is written to both places even when it is "", which replaces any password
            // stored earlier.
            parent.userData.setPassword(password);
            mLocalData.setPassword(getContext(), password);
            new Setting().HideKeyBoard();
            // Reached only after the length check passed and both writes finished.
            parent.OnFinish(false);
        });
    }
}
