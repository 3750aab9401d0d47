/*
 * Shows a choice between two country rows, each pairing a row layout, a flag image and a radio
 * button, and writes the pick into the user data held by the parent FragGetInfo. The constructor
 * inflates the layout, then styles() builds the row list and restores or defaults the selection,
 * then OnStart() attaches the row handlers and the start and next buttons. OnStart depends on that
 * order, because it loops over the list that styles() fills. Every selection path keeps the field
 * country and parent.userData's country in step and passes the same value to
 * mLocalData.setAppLang.
 */
package com.rallatia.liommadar.Start.UserInFo.Pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Start.UserInFo.FragGetInfo;

import java.util.ArrayList;
import java.util.List;

public class RelCountry extends RelativeLayout {
    /**
     * Row bundles in screen order; index 0 is the IR row, which setDefaultCountry picks when no
     * country is stored.
     */
    List<modelValue> modelValues = new ArrayList();
    /**
     * Tag of the selected row; it is empty only until styles() finishes, because setDefaultCountry
     * fills it when the stored country is empty.
     */
    String country = "";
    FragGetInfo parent;
    /**
     * Read once when the view is built, so a later name change does not reach the greeting.
     */
    String name = mLocalData.getName(getContext());

    public RelCountry(Context context, FragGetInfo parent) {
        super(context);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.rel_country, this, true);
        this.parent = parent;
        styles();
        OnStart();
    }

    public void OnStart() {
        findViewById(R.id.pic).postDelayed(new Runnable() {
            public void run() {
                RelCountry.this.findViewById(R.id.pic).setVisibility(0);
                mAnimation.myTransInLeftCustom(RelCountry.this.findViewById(R.id.pic), 0, 1000, -1.0f, new FastOutSlowInInterpolator());
            }
        }, 200);
        ((TextView) findViewById(R.id.txtWhat)).setText("سلام " + name + " عزیز، خوش اومدی به مادرانه، اگه میدونی هفته چندم از بارداریت هست روی ' ثبت اطلاعات تکمیلی ' کلیک کن ");
        ((TextView) findViewById(R.id.knowsInfo)).setText("چون که میخوایم تو تقویم به زبون خودت صحبت کنیم");
        // Each row click highlights that row's flag and checks its radio, takes the row's tag as
        // the new country, resets the other rows through onSwitchBetweenItems and applies the app
        // language at once. index is copied into a final local so the lambda can capture it.
        for (int i = 0; i < this.modelValues.size(); i++) {
            final int index = i;
            ((modelValue) this.modelValues.get(i)).getLayout().setOnClickListener(v -> {
                ((modelValue) this.modelValues.get(index)).getImg().setBackgroundResource(R.drawable.green_circle_shadow);
                ((modelValue) this.modelValues.get(index)).getRadioButton().setChecked(true);
                this.country = v.getTag().toString();
                this.parent.userData.setCountry(this.country);
                onSwitchBetweenItems();
                mLocalData.setAppLang(MainActivity.getGlobal(), this.country);
            });
        }
        // Start ends the whole flow from this page. It sets language fa for any country beginning
        // with IR and ps for any other, then calls parent.OnFinish(true); an empty country only
        // vibrates the button.
        findViewById(R.id.btnStart).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (RelCountry.this.parent.userData.getCountry().equals("")) {
                    mAnimation.Viberation(v);
                    return;
                }
                if (RelCountry.this.parent.userData.getCountry().startsWith("IR")) {
                    mLocalData.setLanguage(RelCountry.this.getContext(), "fa");
                } else {
                    mLocalData.setLanguage(RelCountry.this.getContext(), "ps");
                }
                mLocalData.setAppLang(MainActivity.getGlobal(), RelCountry.this.parent.userData.getCountry());
                mAnimation.PressClick(v);
                RelCountry.this.parent.OnFinish(true);
            }
        });
        // Next moves the pager to page 2 after applying the app language again; an empty country
        // vibrates the button instead.
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (parent.userData.getCountry().equals("")) {
                mAnimation.Viberation(v);
                return;
            }
            mLocalData.setAppLang(MainActivity.getGlobal(), parent.userData.getCountry());
            mAnimation.PressClick(v);
            parent.getViewPager().setCurrentItem(2);
        });
    }

    /**
     * Clears the highlight and check from every row whose tag differs from country and leaves the
     * matching row as it is. For example, when country equals the second row's tag, only the first
     * row is reset. It never highlights the match itself.
     */
    public void onSwitchBetweenItems() {
        for (int i = 0; i < this.modelValues.size(); i++) {
            if (!((modelValue) this.modelValues.get(i)).getLayout().getTag().toString().equals(this.country)) {
                ((modelValue) this.modelValues.get(i)).getImg().setBackgroundResource(0);
                ((modelValue) this.modelValues.get(i)).getRadioButton().setChecked(false);
            }
        }
        // The next button is only brightened here; this method never dims it or changes its
        // clickability.
        if (!this.country.equals("")) {
            findViewById(R.id.btnNext).setAlpha(1.0f);
        }
    }

    public void styles() {
        // Rows must be added before onSwitchBetweenItems, which loops over this list.
        this.modelValues.add(new modelValue((LinearLayout) findViewById(R.id.linIR), (ImageView) findViewById(R.id.flag_ir), (RadioButton) findViewById(R.id.btnIR)));
        this.modelValues.add(new modelValue((LinearLayout) findViewById(R.id.linAf), (ImageView) findViewById(R.id.flag_af), (RadioButton) findViewById(R.id.btnAF)));
        // This runs while country is still empty, so every row is reset here.
        onSwitchBetweenItems();
        if (!this.parent.userData.getCountry().equals("")) {
            findViewById(R.id.btnNext).setClickable(true);
            findViewById(R.id.btnNext).setAlpha(1.0f);
            this.country = this.parent.userData.getCountry();
            // Any stored value other than exactly IR selects the second row.
            if (this.parent.userData.getCountry().equals("IR")) {
                findViewById(R.id.flag_ir).setBackgroundResource(R.drawable.green_circle_shadow);
                ((RadioButton) findViewById(R.id.btnIR)).setChecked(true);
            } else {
                findViewById(R.id.flag_af).setBackgroundResource(R.drawable.green_circle_shadow);
                ((RadioButton) findViewById(R.id.btnAF)).setChecked(true);
            }
        } else {
            findViewById(R.id.btnNext).setClickable(false);
            findViewById(R.id.btnNext).setAlpha(0.6f);
        }
        // Tapping a radio button runs its row's handler, so both targets act the same.
        findViewById(R.id.btnIR).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                RelCountry.this.findViewById(R.id.linIR).callOnClick();
            }
        });
        findViewById(R.id.btnAF).setOnClickListener(v -> RelCountry.this.findViewById(R.id.linAf).callOnClick());
        MainActivity.getGlobal().getWindow().setSoftInputMode(32);
        // Runs after the branch above, so a stored country has its row marked a second time, while
        // an empty one is replaced by the first row's tag.
        setDefaultCountry();
    }

    /**
     * Guarantees a selection. With no stored country it picks row 0, copies that row's tag into
     * country and the user data, and applies the app language. In every case it leaves the next
     * button clickable and fully opaque.
     */
    private void setDefaultCountry() {
        if (this.parent.userData.getCountry().equals("")) {
            ((modelValue) this.modelValues.get(0)).getImg().setBackgroundResource(R.drawable.green_circle_shadow);
            ((modelValue) this.modelValues.get(0)).getRadioButton().setChecked(true);
            this.country = findViewById(R.id.linIR).getTag().toString();
            this.parent.userData.setCountry(this.country);
            onSwitchBetweenItems();
            mLocalData.setAppLang(MainActivity.getGlobal(), this.country);
        } else if (this.parent.userData.getCountry().equals("IR")) {
            findViewById(R.id.flag_ir).setBackgroundResource(R.drawable.green_circle_shadow);
            ((RadioButton) findViewById(R.id.btnIR)).setChecked(true);
        } else {
            findViewById(R.id.flag_af).setBackgroundResource(R.drawable.green_circle_shadow);
            ((RadioButton) findViewById(R.id.btnAF)).setChecked(true);
        }
        findViewById(R.id.btnNext).setClickable(true);
        findViewById(R.id.btnNext).setAlpha(1.0f);
    }

    /**
     * Holds the three views of one country row so handlers can reach them by index; the row
     * layout's tag is the value stored as the country.
     */
    public class modelValue {
        ImageView img;
        LinearLayout layout;
        RadioButton radioButton;

        public modelValue(LinearLayout layout, ImageView img, RadioButton radioButton) {
            this.img = img;
            this.radioButton = radioButton;
            this.layout = layout;
        }

        public ImageView getImg() {
            return this.img;
        }

        public LinearLayout getLayout() {
            return this.layout;
        }

        public RadioButton getRadioButton() {
            return this.radioButton;
        }

        public void setRadioButton(RadioButton radioButton) {
            this.radioButton = radioButton;
        }
    }
}
