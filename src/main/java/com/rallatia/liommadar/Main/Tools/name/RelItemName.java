/*
 * Draws one row of a child-name list and handles its clicks, in two modes bound by separate
 * methods. ListName binds a server result with an add button that saves the name to the local
 * list_name table under the my_name tag, unless a row with the same name, type and letter is
 * already stored. MyName binds a saved name with a remove button that deletes its database row,
 * drops it from the adapter's list and notifies the adapter. In both modes tapping the row toggles
 * the item's open flag, which shows or hides the description area and turns the arrow.
 */
package com.rallatia.liommadar.Main.Tools.name;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.updateMyData;

import java.util.ArrayList;
import java.util.List;

public class RelItemName extends RelativeLayout {
    public RelItemName(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rel_item_name_list, this, true);
        Setting.setTypeFace((TextView) findViewById(R.id.txt_meaning));
        Setting.setTypeFace((TextView) findViewById(R.id.txt_rishe));
        // Arrows are tinted white in dark theme and DrakBlueThem otherwise.
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.img_close), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.img_open), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
    }

    public void ListName(List<ModelListName> list, int position, String letter) {
        ((TextView) findViewById(R.id.name)).setText(list.get(position).getName());
        findViewById(R.id.imgState).setBackgroundResource(R.drawable.oval_green);
        ((ImageView) findViewById(R.id.imgState)).setImageResource(R.drawable.ic_baseline_add_24);
        ((TextView) findViewById(R.id.txt_rishe2)).setText(list.get(position).getRishe());
        ((TextView) findViewById(R.id.txt_meaning2)).setText(list.get(position).getMeaning());
        // Visibility is reapplied from the model's open flag on every bind, because a reused row
        // may still show another item's state.
        findViewById(R.id.rel_description).setVisibility(list.get(position).isOpen() ? VISIBLE : GONE);
        setOnClickListener(v -> {
            list.get(position).setOpen(!list.get(position).isOpen());
            // rotation() sets an absolute angle, so an open item always points to -90 and a closed
            // one to 90, whatever the prior angle.
            int rotate = list.get(position).isOpen() ? -90 : 90;
            findViewById(R.id.rel_description).setVisibility(list.get(position).isOpen() ? VISIBLE : GONE);
            findViewById(R.id.img_open).animate().rotation(rotate).setInterpolator(new AccelerateDecelerateInterpolator());
            new Setting().TransitionResize(this);
        });
        Setting.setTypeFace((TextView) findViewById(R.id.name));
        findViewById(R.id.relState).setOnClickListener(v -> {
            Setting.OnAnimationEnd(mAnimation.PressClick(v), () -> {
                // State 0 is set before the duplicate check and is stored with the new row by
                // InsertDb.
                list.get(position).setState(0);
                // Duplicates are matched by name only, among stored rows with this letter and the
                // item's type.
                if (!checkList(list.get(position), letter)) {
                    InsertDb(list.get(position), letter);
                    MainActivity.getGlobal().showSnackBar("accept", "آیتم انتخابی اضافه شد", 1500);
                } else {
                    MainActivity.getGlobal().showSnackBar("warning", "این ایتم وجود دارد", 1500);
                }

            });
        });
    }

    public void MyName(List<ModelListName> list, int position, CustomAdapter<ModelListName, RelItemName> adapter, updateMyData updateMyData) {

        findViewById(R.id.imgState).setBackgroundResource(R.drawable.oval);
        ((ImageView) findViewById(R.id.imgState)).setImageResource(R.drawable.line_min);
        // The recommender is appended in parentheses only when non-null and non-empty, giving
        // "name (recommender)".
        if (list.get(position).getRecommender() != null && !list.get(position).getRecommender().equals("")) {
            ((TextView) findViewById(R.id.name)).setText(list.get(position).getName() + " (" + list.get(position).getRecommender() + ")");
        } else {
            ((TextView) findViewById(R.id.name)).setText(list.get(position).getName());
        }
        ((TextView) findViewById(R.id.txt_rishe2)).setText(list.get(position).getRishe());
        ((TextView) findViewById(R.id.txt_meaning2)).setText(list.get(position).getMeaning());
        findViewById(R.id.rel_description).setVisibility(list.get(position).isOpen() ? VISIBLE : GONE);
        Setting.setTypeFace((TextView) findViewById(R.id.name));

        findViewById(R.id.relState).setOnClickListener(v -> {
            Setting.OnAnimationEnd(mAnimation.PressClick(v), () -> {
                list.get(position).setState(1);
                // The database row is found by model.getId(), so the item needs the id that
                // InsertDb records after insertion.
                delete(list.get(position));
                // The item is removed from the list before notifyItemRemoved so the adapter's
                // count already matches.
                list.remove(position);
                adapter.notifyItemRemoved(position);
                // Rows from the removed position on are bound again, so their click handlers
                // capture their shifted positions; removing index 2 of 5 makes the old index 3
                // bind as 2.
                adapter.notifyItemRangeChanged(position, list.size());
                // The callback runs only once the last item has been removed.
                if (updateMyData != null && list.isEmpty()) {
                    updateMyData.update();
                }
            });
        });

        setOnClickListener(v -> {
            list.get(position).setOpen(!list.get(position).isOpen());
            int rotate = list.get(position).isOpen() ? -90 : 90;
            findViewById(R.id.rel_description).setVisibility(list.get(position).isOpen() ? VISIBLE : GONE);
            findViewById(R.id.img_open).animate().rotation(rotate).setInterpolator(new AccelerateDecelerateInterpolator());
            new Setting().TransitionResize(this);
        });
    }

    /**
     * Each row gets the my_name tag so checkList can find it later, and the letter comes from the
     * caller, not from the item.
     */
    private void InsertDb(ModelListName item, String letter) {
        mDataBase db = new mDataBase(getContext());
        db.createDB();
        ContentValues values = new ContentValues();
        values.put(mDataBase.ColName, item.getName());
        values.put(mDataBase.ColMeaning, item.getMeaning());
        values.put(mDataBase.ColRecommender, item.getRecommender());
        values.put(mDataBase.ColRishe, item.getRishe());
        values.put(mDataBase.ColTag, "my_name");
        values.put(mDataBase.ColState, item.getState());
        values.put(mDataBase.ColLetters, letter);
        values.put(mDataBase.ColType, item.getType());
        db.insert("list_name", values, new dbResults() {
            @Override
            public void onSuccessed() {
                // Records the new row's id on the item, which delete later uses.
                item.setId(db.getId());
            }

            @Override
            public void onError() {
            }
        });
        db.close();
    }

    /**
     * Returns true on the first stored row whose name equals the model's name exactly, including
     * case.
     */
    private boolean checkList(ModelListName model, String letter) {
        List<ModelListName> list = new ArrayList<>();
        new DataBaseAccess().setNameList(getContext(), list, "my_name", model.getType(), letter);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(model.getName())) {
                return true;
            }
        }
        return false;
    }

    private void delete(ModelListName model) {
        mDataBase db = new mDataBase(getContext());
        db.createDB();
        // Removes rows whose id column equals the model's id.
        String qry = "DELETE FROM " + "list_name" + " WHERE " + mDataBase.ColID + " = " + model.getId();
        db.getWritableDatabase().execSQL(qry);
        db.close();
    }
}
