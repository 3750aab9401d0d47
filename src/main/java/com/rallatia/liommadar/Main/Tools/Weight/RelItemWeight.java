/*
 * Fills one row of a weekly weight table and keeps the entered weight in sync with the database.
 * OnStart copies the model into the row's views and derives the lowerWeight-upperWeight band from
 * the model's two range values plus flagCurrentData. It also wires the weight field so that each
 * non-empty edit is parsed into the model, written by UpdateDb and recoloured by check. check
 * reads lowerWeight and upperWeight, so it depends on OnStart having set them first. When
 * flagCurrentData is 0 they keep their earlier values, which are 0 for a new row.
 */
package com.rallatia.liommadar.Main.Tools.Weight;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;

public class RelItemWeight extends CustomRel {
    int pos;
    float lowerWeight = 0;
    float upperWeight = 0;

    public RelItemWeight(Context context) {
        super(context, R.layout.rel_item);
    }

    public void OnStart(model model, int pos, int currentPregnancyWeeks, String week, int flagCurrentData) {
        this.pos = pos;
        // The row whose position plus one equals currentPregnancyWeeks is the current week, e.g.
        // pos 11 when currentPregnancyWeeks is 12. Only that row shows the arrow and has week
        // parsed as its weight and saved. week must hold a number, or Float.parseFloat throws
        // NumberFormatException.
        if (currentPregnancyWeeks == pos + 1) {
            ((TextView) findViewById(R.id.text4)).setText(week);

            model.setMyWeight(Float.parseFloat(week));
            UpdateDb(model);
            findViewById(R.id.arrow).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.arrow).setVisibility(GONE);
        }

        if (flagCurrentData != 0) {
            // Example: getAfzayesh1 11, getAfzayesh2 16 and flagCurrentData 60 give lowerWeight 71
            // and upperWeight 76, shown in text2 as 71.0-76.0 because float concatenation keeps
            // the decimal.
            lowerWeight = (model.getAfzayesh1() + flagCurrentData);
            upperWeight = (flagCurrentData + model.getAfzayesh2());
            ((TextView) findViewById(R.id.text2)).setText(lowerWeight + "-" + upperWeight);
        }
        ((TextView) findViewById(R.id.text3)).setText(model.getAfzayesh1() + "-" + model.getAfzayesh2());

        findViewById(R.id.text2).setBackgroundResource(0);
        findViewById(R.id.text3).setBackgroundResource(0);

        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.edit), R.color.veryDarkSorme);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.arrow), (mLocalData.getDarkThemeStatus(getContext())) ? R.color.colorWhite : R.color.veryDarkSorme);
        findViewById(R.id.edit).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.text1)).setText(model.getWeek() + "");

        // A weight of 0 means not entered: the field is left blank with the stroke background and
        // the edit icon stays visible.
        if (model.getMyWeight() != 0) {
            ((TextView) findViewById(R.id.text4)).setText(String.valueOf(model.getMyWeight()));
        } else {
            ((TextView) findViewById(R.id.text4)).setText("");
            findViewById(R.id.text4).setBackgroundResource(R.drawable.white_stroke_tenrad);
            findViewById(R.id.edit).setVisibility(VISIBLE);
        }

        // Position 39, which is week 40 under the pos + 1 mapping above, hides its line view.
        if (pos == 39) {
            findViewById(R.id.line).setVisibility(GONE);
        }

        check(model);

        // The edit icon hides while the field has focus and comes back on leaving only if the
        // field is still empty.
        findViewById(R.id.text4).setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                findViewById(R.id.edit).setVisibility(GONE);
            } else {
                if (((EditText) findViewById(R.id.text4)).getText().toString().equals(""))
                    findViewById(R.id.edit).setVisibility(VISIBLE);
                else {
                    findViewById(R.id.edit).setVisibility(GONE);
                }
            }
        });
        ((EditText) findViewById(R.id.text4)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change is saved at once, so every keystroke writes the database
                // and recolours the field. Clearing the text leaves the model's last weight in
                // place and only restores the empty look.
                String sr = s.toString();
                if (!sr.equals("")) {
                    findViewById(R.id.edit).setVisibility(GONE);
                    model.setMyWeight(Float.parseFloat(sr));
                    UpdateDb(model);
                    check(model);
                } else {
                    findViewById(R.id.text4).setBackgroundResource(R.drawable.white_stroke_tenrad);
                    findViewById(R.id.edit).setVisibility(VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * A weight strictly between lowerWeight and upperWeight is green. Above the band it is yellow
     * while under lowerWeight + 5, else red: with band 10-12, 13 is yellow and 15 is red, and with
     * a zero band any weight of 5 or more is red. Below the band it is yellow within 3 of
     * lowerWeight, so with band 71-76, 69 is yellow and 67 is red. A weight exactly equal to
     * lowerWeight matches no branch and keeps its previous look.
     */
    private void check(model model) {

        float f = lowerWeight - model.getMyWeight();
        float f2 = upperWeight - model.getMyWeight();
        if (model.getMyWeight() == 0) {
            findViewById(R.id.text4).setBackgroundResource(R.drawable.white_stroke_tenrad);
        } else {

            findViewById(R.id.edit).setVisibility(GONE);
            if (model.getMyWeight() > lowerWeight && model.getMyWeight() < upperWeight) {
                //green
                findViewById(R.id.text4).setBackgroundResource(R.drawable.shape_green_rec);
                ((TextView) findViewById(R.id.text4)).setTextColor(Color.parseColor("#17BD79"));
            } else if (f < 0) {
                // above the range
                if (f > -5 && f2 < 3) {
                    //yellow
                    findViewById(R.id.text4).setBackgroundResource(R.drawable.shape_yellow_rec);
                    ((TextView) findViewById(R.id.text4)).setTextColor(Color.parseColor("#FFB31A"));
                } else {
                    //red
                    findViewById(R.id.text4).setBackgroundResource(R.drawable.shape_red_rec);
                    ((TextView) findViewById(R.id.text4)).setTextColor(Color.parseColor("#FE0055"));
                }

            } else if (f > 0) {
                // below the range
                if (f < 3 && f2 > -5) {
                    //yellow
                    findViewById(R.id.text4).setBackgroundResource(R.drawable.shape_yellow_rec);
                    ((TextView) findViewById(R.id.text4)).setTextColor(Color.parseColor("#FFB31A"));
                } else {
                    //red
                    findViewById(R.id.text4).setBackgroundResource(R.drawable.shape_red_rec);
                    ((TextView) findViewById(R.id.text4)).setTextColor(Color.parseColor("#FE0055"));
                }

            }
        }


    }

    void click() {

    }

    /**
     * Writes the model's weight into the MyWeight row whose col_week equals the model's week,
     * using a new mDataBase that is closed right after update returns. Both result callbacks are
     * empty, so a failed update goes unreported.
     */
    public void UpdateDb(model model) {
        mDataBase mDataBase = new mDataBase(getContext());
        mDataBase.createDB();

        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColCurrentWeight, model.getMyWeight());
        mDataBase.update(mDataBase.MyWeight
                , cv
                , "col_week", String.valueOf(model.getWeek()), new dbResults() {
                    @Override
                    public void onSuccessed() {
                    }

                    @Override
                    public void onError() {

                    }
                });
        mDataBase.close();
    }
}
