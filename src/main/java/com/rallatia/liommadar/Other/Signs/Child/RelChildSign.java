/*
 * A list row for one sign: it inflates its layout, shows the sign's image and title, and on tap
 * toggles the sign's check value in both the ModelSign and the new_sign_tbl table. The group title
 * picks one of three toggle rules. In one titled group, a special item flips itself and clears
 * every other item, and any other item there clears entry 0 before flipping. In all other groups,
 * each item flips on its own. Changes are written row by row through onUpdate, and then either the
 * adapter redraws or the row restyles itself.
 */
package com.rallatia.liommadar.Other.Signs.Child;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Other.Signs.ModelSign;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.mDataBase;

import java.util.List;

public class RelChildSign extends RelativeLayout {

    public RelChildSign(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_child_sign, this, true);

        // The text colour is picked from the dark-theme flag once, at construction, so a theme
        // change is not applied to rows that already exist.
        findViewById(R.id.relParentSign).setPadding(0, 0, 0, 0);
        Setting.setTypeFace(findViewById(R.id.txtState));
        ((TextView) findViewById(R.id.txtState)).setTextColor(Color.parseColor((mLocalData.getDarkThemeStatus(getContext())) ? "#FFFFFF" : "#747474"));
    }

    public void onStart(List<ModelSign> signList, ModelSign signs, String title, AdapterChildSign adapterChildSign) {
        setStyle(signList, signs, title, adapterChildSign);
    }

    public void setStyle(List<ModelSign> signList, ModelSign signs, String title, AdapterChildSign adapterChildSign) {
        // A non-empty image name is resolved to a drawable resource id. An empty one goes to
        // LoadImageWhitoutSize with app_icon as the fallback drawable.
        if (!signs.getImage().equals("")) {
            int id = Setting.getImageId(signs.getImage(), getContext());
            ((ImageView) findViewById(R.id.imgState)).setImageResource(id);
        } else {
            Setting.LoadImageWhitoutSize(getContext(), findViewById(R.id.imgState), signs.getImage(), R.drawable.app_icon);

        }
        ((TextView) findViewById(R.id.txtState)).setText(signs.getTitle());
        // mLocalData.setSignNew is set to true on every tap, before any branch is chosen.
        findViewById(R.id.relParentSign).setOnClickListener(view -> {
            mLocalData.setSignNew(getContext(), true);
            // Both checks compare against fixed string constants, so a change in the group title
            // or item title text changes which branch runs.
            if (title.equals("\u062a\u0631\u0634\u062d\u0627\u062a \u0648\u0627\u0698\u0646") && signs.getTitle().equals("\u0628\u062f\u0648\u0646 \u062a\u0631\u0634\u062d")) {
                checkList(signList, adapterChildSign);
            } else if (title.equals("\u062a\u0631\u0634\u062d\u0627\u062a \u0648\u0627\u0698\u0646")) {
                // Entry 0 is cleared before the tapped sign flips. If the tapped sign is itself
                // entry 0, it therefore always ends at 1.
                signList.get(0).setCheck(0);
                signs.setCheck((signs.getCheck() == 0) ? 1 : 0);
                onUpdate(signList.get(0).getId(), signList.get(0).getCheck());
                onUpdate(signs.getId(), signs.getCheck());
                // The whole list is redrawn because entry 0 may sit in a different row from the
                // tapped one.
                adapterChildSign.notifyDataSetChanged();

            } else {
                // The database gets the flipped value, computed from the old check, before the
                // model flips on the next line. For example, check 0 writes 1, then the model
                // becomes 1. Swapping these lines would write the old value.
                onUpdate(signs.getId(), (signs.getCheck() == 0)?1:0);
                signs.setCheck((signs.getCheck() == 0)?1:0);
                // This branch restyles the row in place instead of notifying the adapter, using
                // the same tint, tick and background rules as the end of setStyle.
                new Setting().changeSvgColor(getContext(), findViewById(R.id.imgState), (signs.getCheck() == 1) ? R.color.colorWhite : R.color.colorNavD);
                findViewById(R.id.relTick).setVisibility((signs.getCheck() == 1) ? VISIBLE : GONE);
                findViewById(R.id.imgBackState).setBackgroundResource(( signs.getCheck() == 1) ? R.drawable.shape_click_question_blue : R.drawable.shape_cerv_light);

            }
        });
        /*Set Color*/
        new Setting().changeSvgColor(getContext(), findViewById(R.id.imgState), (signs.getCheck() == 1) ? R.color.colorWhite : R.color.colorNavD);

        // The tick gets a fully rounded gradient whose colour depends on the dark-theme flag. Its
        // radius is the _50sdp dimension, read through MainActivity.getGlobal().
        findViewById(R.id.relTick).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor((mLocalData.getDarkThemeStatus(getContext())) ? "#2c3964" : "#fef3ef"),
                0, MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));

        /*set Visibility*/
        findViewById(R.id.relTick).setVisibility((signs.getCheck() == 1) ? VISIBLE : GONE);
        findViewById(R.id.imgBackState).setBackgroundResource((signs.getCheck() == 1) ? R.drawable.shape_click_question_blue : R.drawable.shape_cerv_light);



    }

    /**
     * Flips the item whose title matches the constant and sets every other item to 0, writing each
     * one to the database as it goes. If that item was already checked, nothing stays checked
     * afterwards.
     */
    private void checkList(List<ModelSign> signList, AdapterChildSign adapterChildSign) {
        for (int i = 0; i < signList.size(); i++) {
            if (signList.get(i).getTitle().equals("\u0628\u062f\u0648\u0646 \u062a\u0631\u0634\u062d")) {
                signList.get(i).setCheck((signList.get(i).getCheck() == 0 ? 1 : 0));
            } else {
                signList.get(i).setCheck(0);
            }
            onUpdate(signList.get(i).getId(), signList.get(i).getCheck());
        }
        adapterChildSign.notifyDataSetChanged();
    }

    /**
     * Sets the signs flag in mLocalData to true on the first write. Then it runs one UPDATE that
     * sets ColCheck for the row whose ColID equals id.
     */
    public void onUpdate(int id, int check) {
        if (!mLocalData.getSigns(getContext())) {
            mLocalData.setSigns(getContext(), true);
        }
        // A new helper and a writable handle are opened on each call and closed right after, so
        // checkList opens the database once per list item.
        mDataBase db = new mDataBase(getContext());
        String sql = "UPDATE new_sign_tbl SET " + mDataBase.ColCheck + " = " + check + " where " + mDataBase.ColID + " = " + id;
        SQLiteDatabase myDB = db.getWritableDatabase();
        myDB.execSQL(sql);
        db.close();

    }
}
