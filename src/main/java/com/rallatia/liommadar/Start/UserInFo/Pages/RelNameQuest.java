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
 * First onboarding page: the user's name. It is written to parent.userData and to the stored name
 * (the later pages greet the user with it), then the pager moves on to the country page.
 */
public class RelNameQuest extends RelativeLayout {
    FragGetInfo parent;

    public RelNameQuest(Context context, FragGetInfo parent) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.rel_name_quest, this, true);
        this.parent = parent;

        findViewById(R.id.pic).postDelayed(() -> {
            findViewById(R.id.pic).setVisibility(VISIBLE);
            mAnimation.myTransInLeftCustom(findViewById(R.id.pic), 0, 1000, -1.0f, new FastOutSlowInInterpolator());
        }, 200);
        ((TextView) findViewById(R.id.txtWhat)).setText("سلام، خوش اومدی به مادرانه \uD83C\uDF38 اسمت چیه؟");
        ((TextView) findViewById(R.id.knowsInfo)).setText("دوست داریم با اسم خودت صدات کنیم");
        Setting.setTypeFace((TextView) findViewById(R.id.txtWhat));
        Setting.setTypeFace((TextView) findViewById(R.id.knowsInfo));
        Setting.setTypeFace((TextView) findViewById(R.id.edtName));
        onStart();
    }

    public void onStart() {
        // A rebuilt page shows the name already entered, or the stored one.
        if (parent.userData.getName() != null && !parent.userData.getName().equals(""))
            ((EditText) findViewById(R.id.edtName)).setText(parent.userData.getName());
        else
            ((EditText) findViewById(R.id.edtName)).setText(mLocalData.getName(getContext()));

        findViewById(R.id.btnNext).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            String name = ((EditText) findViewById(R.id.edtName)).getText().toString().trim();
            if (name.equals("")) {
                mAnimation.Viberation(findViewById(R.id.edtName));
                MainActivity.getGlobal().showSnackBar("warning", "اسمت رو وارد کن", 1500);
                return;
            }
            parent.userData.setName(name);
            mLocalData.setName(getContext(), name);
            // the pager built the country page while this one showed: greet her there by this name
            for (int i = 0; i < parent.getViewPager().getChildCount(); i++)
                if (parent.getViewPager().getChildAt(i) instanceof RelCountry) {
                    ((RelCountry) parent.getViewPager().getChildAt(i)).name = name;
                    ((RelCountry) parent.getViewPager().getChildAt(i)).OnStart();
                }
            new Setting().HideKeyBoard();
            parent.onChangePage("country");
        });
    }
}
