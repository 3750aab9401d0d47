/*
 * Asks whether the user is single or married and stores the answer as marital_status in the
 * parent's user data. A tap on either choice goes through onClick to setRadioStyle, which saves
 * the status and redraws both choice images and radio buttons through updateShapesUI. The selected
 * flag gates the next button. onStart replays a stored status as a click, so returning to the page
 * keeps the earlier answer.
 */
package com.rallatia.liommadar.Start.UserInFo.Pages;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Start.UserInFo.FragGetInfo;

public class RelMarriage extends RelativeLayout implements View.OnClickListener {
    FragGetInfo parent;
    /**
     * Set by the first click on either choice; next moves on to the birth page only once this is
     * true.
     */
    boolean selected = false;
    /**
     * Last choice applied through setRadioStyle, either single or married.
     */
    String gender = "";

    public RelMarriage(Context context, FragGetInfo parent) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.rel_marriage, this, true);

        this.parent = parent;

        findViewById(R.id.pic).postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.pic).setVisibility(VISIBLE);
                mAnimation.myTransInLeftCustom(findViewById(R.id.pic), 0, 1000, -1.0f, new FastOutSlowInInterpolator());
            }
        }, 200);
        ((TextView) findViewById(R.id.txtWhat)).setText(mLocalData.getName(getContext()) + " جان متاهلی یا یک مادر تنهایی؟");
        ((TextView) findViewById(R.id.knowsInfo)).setText("قراره با این جوابت توی توصیه ها و پیشنهادهایی که بهت میدیم، بهمون کمک کنی");

        onStart();
    }

    public void onStart() {
        findViewById(R.id.btnSingle).setOnClickListener(this);
        findViewById(R.id.btnMarried).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            // With no choice made, the marital block vibrates and the page stays.
            if (!selected) mAnimation.Viberation(findViewById(R.id.relMarried));
            else
            parent.onChangePage("birth");
        });


        // Back returns the pager to page 2.
        findViewById(R.id.btnPrev).setOnClickListener(v -> parent.getViewPager().setCurrentItem(2));
        // A stored "single" or "married" status is re-selected by a click, which also sets selected;
        // an empty status leaves the choice open.
        if (parent.userData.getMarital_status().equals("single")) findViewById(R.id.btnSingle).callOnClick();
        else if (parent.userData.getMarital_status().equals("married")) findViewById(R.id.btnMarried).callOnClick();
    }

    /**
     * Applies a choice. single and married store the status, give the chosen image the filled
     * colour and make the other one white. view makes both images white, and because the parameter
     * stays view, both radios end up unchecked. Any other string changes nothing.
     */
    public void setRadioStyle(String gender) {
        switch (gender) {
            case "single":
                this.gender = "single";
                parent.userData.setMarital_status("single");
                updateShapesUI(findViewById(R.id.imgSingle), findViewById(R.id.imgMarried), Color.parseColor("#17bd79"), Color.parseColor("#17bd79"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), 500f, gender);
                break;
            case "married":
                this.gender = "married";
                updateShapesUI(findViewById(R.id.imgSingle), findViewById(R.id.imgMarried), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#17bd79"), Color.parseColor("#17bd79"), 500f, gender);
                parent.userData.setMarital_status("married");
                break;

            case "view":

                updateShapesUI(findViewById(R.id.imgSingle), findViewById(R.id.imgMarried), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), 500f, gender);
                break;
        }
    }

    /**
     * v1 and v2 are the single and married images, and co1/co2 and co3/co4 are their gradient
     * ends. The chosen image scales from 0.7 up to 0.9 while the other shrinks from 0.9 to 0.7,
     * both over 500.
     */
    private void updateShapesUI(View v1, View v2, int co1, int co2, int co3, int co4, float rad, String gender) {

        v1.setBackground(Setting.setBackGradiantFullRad(getContext(), co1, co2, rad));

        v2.setBackground(Setting.setBackGradiantFullRad(getContext(), co3, co4, rad));
        if (gender.equals("single")) {
            ((RadioButton) findViewById(R.id.RBSingle)).setChecked(true);
            ((RadioButton) findViewById(R.id.RBMarried)).setChecked(false);
            mAnimation.CustomScale(v1, 0.7f, 0.7f, 0.9f, 0.9f, 0, 500);
            mAnimation.CustomScale(v2, 0.9f, 0.9f, 0.7f, 0.7f, 0, 500);
        } else if (gender.equals("married")) {
            ((RadioButton) findViewById(R.id.RBSingle)).setChecked(false);
            ((RadioButton) findViewById(R.id.RBMarried)).setChecked(true);
            mAnimation.CustomScale(v2, 0.7f, 0.7f, 0.9f, 0.9f, 0, 500);
            mAnimation.CustomScale(v1, 0.9f, 0.9f, 0.7f, 0.7f, 0, 500);
        } else {
            ((RadioButton) findViewById(R.id.RBSingle)).setChecked(false);
            ((RadioButton) findViewById(R.id.RBMarried)).setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Set before the id check, so any click handled here unlocks next.
        selected = true;
        int id = v.getId();
        if (id == R.id.btnSingle) {
            setRadioStyle("single");
            parent.userData.setMarital_status("single");
        } else if (id == R.id.btnMarried) {
            setRadioStyle("married");
            parent.userData.setMarital_status("married");
        }
    }
}
