/*
 * Renders one expandable row of the list and writes the user's changes on it to the List_Tools
 * table. ListSismoony binds a catalog row whose state button moves the row into the my_sismoony
 * list. The two MySismoony variants bind a personal row whose state button sends it back to the
 * catalog, or deletes it when its type is self, and whose tick toggles a done flag drawn as a
 * green row with a struck-through title. Tapping the row toggles the description and rotates the
 * arrow. The first MySismoony variant refreshes the whole pager, while the second removes the row
 * from its own list directly.
 */
package com.rallatia.liommadar.Main.Tools.sismoony;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.updateMyData;

import java.util.List;

public class RelItemSismoony extends RelativeLayout {
    ImageView icTick;
    TextView title;
    /**
     * Whether the description is expanded; the click handlers set in ListSismoony and
     * initMySismoony share it, and it starts collapsed.
     */
    boolean state =false;

    public RelItemSismoony(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.rel_item_sismoony_list, this, true);
        // img_close and img_open are tinted for the theme once here; the row binders do not
        // recolour them.
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.img_close),mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.img_open),!mLocalData.getDarkThemeStatus(getContext()) ? R.color.DrakBlueThem : R.color.colorWhite);

    }
    public void ListSismoony(List<ModelItemTools> modelItemData, int pos, AdapterRecySismoonyList adapter, adapterViewSismoony adapterSa) {
        // Catalog rows have no done tick, so the tick area is hidden.
        findViewById(R.id.relTick).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.title)).setText(modelItemData.get(pos).getTitle());
        ((TextView) findViewById(R.id.text)).setText(modelItemData.get(pos).getText());

        // State 1 draws a green plus badge; any other value draws a plain badge with a minus line.
        if (modelItemData.get(pos).getState() == 1) {
            findViewById(R.id.imgState).setBackgroundResource(R.drawable.oval_green);
            ((ImageView) findViewById(R.id.imgState)).setImageResource(R.drawable.ic_baseline_add_24);
        } else {
            findViewById(R.id.imgState).setBackgroundResource(R.drawable.oval);
            ((ImageView) findViewById(R.id.imgState)).setImageResource(R.drawable.line_min);
        }
        setOnClickListener(view -> {
            state = !state;
            int degree;
            // rotation sets an absolute angle, so the arrow swings between -90 when expanded and
            // 90 when collapsed instead of adding up.
            if (state)
                degree = -90;
            else
                degree = 90;

            findViewById(R.id.rel_description).setVisibility(state ? VISIBLE : GONE);
            findViewById(R.id.img_open).animate().
                    rotation(degree)
                    .setInterpolator(new AccelerateDecelerateInterpolator());

            new Setting().TransitionResize(this);
        });

        Setting.setTypeFace((TextView) findViewById(R.id.title));

        // Moves the row to the personal list: the model gets state 0, but only the tag is written
        // to the database, and noti then rebuilds both pager pages from the database.
        findViewById(R.id.relState).setOnClickListener(v -> {
            modelItemData.get(pos).setState(0);
            updateTagInDB(modelItemData.get(pos));
            adapterSa.noti();
        });
    }

    public void MySismoony(List<ModelItemTools> modelItemData, int pos,adapterViewSismoony adapterSa, mDataBase dataBase ) {
        findViewById(R.id.relTick).setVisibility(View.VISIBLE);
        icTick =(ImageView)findViewById(R.id.icTick);
        title= (TextView) findViewById(R.id.title);

        // item is captured once, so the type check and the delete use the object that
        // modelItemData.get(pos) held at bind time.
        ModelItemTools item = modelItemData.get(pos);
        initMySismoony(item);
        Setting.setTypeFace((TextView) findViewById(R.id.title));
        styleWish(item.getDone());
        findViewById(R.id.relState).setOnClickListener(v -> {
            modelItemData.get(pos).setState(1);
            // Rows of type self are deleted; other rows go back to sismoony_list with state 1.
            if (item.getType().equals("self"))
                deleteQuestion(item);
            else update(modelItemData.get(pos));
            adapterSa.noti();
        });
        icTick.setOnClickListener(v -> {
            // Flips 0 to 1 and any other value to 0, then saves and restyles; for example, done 1
            // becomes 0 and the title loses its strike.
            modelItemData.get(pos).setDone(modelItemData.get(pos).getDone() == 0 ? 1 : 0);
            updateDone(dataBase,modelItemData.get(pos));
            styleWish(modelItemData.get(pos).getDone());
        });
    }
    /**
     * Same binding as the other MySismoony, but for a CustomAdapter list that is edited in place
     * instead of rebuilding the pager.
     */
    public void MySismoony(List<ModelItemTools> modelItemData, int pos,CustomAdapter<ModelItemTools,RelItemSismoony> adapter,updateMyData updateMyData, mDataBase dataBase) {
        findViewById(R.id.relTick).setVisibility(View.VISIBLE);
        icTick =(ImageView)findViewById(R.id.icTick);
        title= (TextView) findViewById(R.id.title);
        initMySismoony(modelItemData.get(pos));
        styleWish(modelItemData.get(pos).getDone());

        findViewById(R.id.relState).setOnClickListener(v ->{
            modelItemData.get(pos).setState(1);
            if (modelItemData.get(pos).getType().equals("self"))
                deleteQuestion(modelItemData.get(pos));
            else update(modelItemData.get(pos));
            // Removes the element by value, then notifies the removal and a range change starting
            // at pos so the rows below rebind; with three items and pos 0, rows 0 to 1 shift up.
            modelItemData.remove(modelItemData.get(pos));
            adapter.notifyItemRemoved(pos);
            adapter.notifyItemRangeChanged(pos, modelItemData.size());
            // An emptied list triggers updateMyData so the caller can react.
            if (modelItemData.isEmpty())
                updateMyData.update();

        });
        icTick.setOnClickListener(v -> {
            modelItemData.get(pos).setDone(modelItemData.get(pos).getDone() == 0 ? 1 : 0);
            updateDone(dataBase,modelItemData.get(pos));
            styleWish(modelItemData.get(pos).getDone());
        });
    }
    private void initMySismoony(ModelItemTools modelItemData) {
        ((TextView) findViewById(R.id.title)).setText(modelItemData.getTitle());
        ((TextView) findViewById(R.id.text)).setText(modelItemData.getText());
        // Personal rows always use the plain minus badge with 4sdp padding, whatever their state.
        findViewById(R.id.imgState).setBackgroundResource(R.drawable.oval);
        (( ImageView)findViewById(R.id. imgState)). setImageResource(R.drawable.line_min);
        int space = (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp);
        findViewById(R.id.imgState).setPadding(space,space,space,space);

        Setting.setTypeFace((TextView) findViewById(R.id.title));
        setOnClickListener(view -> {
            state = !state;
            int degree;
            if (state)
                degree = -90;
            else
                degree = 90;
            findViewById(R.id.rel_description).setVisibility(state ? VISIBLE : GONE);
            findViewById(R.id.img_open).animate().
                    rotation(degree)
                    .setInterpolator(new AccelerateDecelerateInterpolator());
            new Setting().TransitionResize(this);
        });
    }
    /**
     * Opens its own database, writes the state, moves the row back to the sismoony_list tag by
     * matching its id, then closes the database; on success a warning snackbar shows for 1500 ms.
     */
    public void update(ModelItemTools item){
        mDataBase dataBase =new mDataBase(getContext());
        dataBase.createDB();
        ContentValues contentValues =new ContentValues();
        contentValues.put(mDataBase.ColState,item.getState());
        contentValues.put(mDataBase.ColTag,"sismoony_list");

        dataBase.update(mDataBase.List_Tools, contentValues, mDataBase.ColID, item.getId()+"", new dbResults() {
            @Override
            public void onSuccessed() {
                MainActivity.getGlobal().showSnackBar("warning","آیتم انتخابی حذف شد",1500);
            }
            @Override
            public void onError() {
            }
        });
        dataBase.close();
    }
    private void deleteQuestion(ModelItemTools item) {
        mDataBase db =new mDataBase(getContext());
        // The type must be self and the id must match; category and tag are bound as parameters
        // from the item, so a row whose col_cat or tag differs from the model is not deleted.
        String query = "DELETE FROM "+mDataBase.List_Tools+"" +
                " WHERE "+mDataBase.ColType+" = '"+"self"+"' AND col_cat= ? " +
                "And "+mDataBase.ColTag+" = ? " +
                "And "+mDataBase.ColID+" = "+item.getId();
        db.getWritableDatabase().execSQL(query, new Object[]{String.valueOf(item.getCat()), String.valueOf(item.getTag())});
        db.close();
    }

    private void updateTagInDB(ModelItemTools item){
        mDataBase dataBase =new mDataBase(getContext());
        dataBase.createDB();
        ContentValues contentValues =new ContentValues();
        // Only the tag changes; state and the other columns keep their stored values.
        contentValues.put(mDataBase.ColTag,"my_sismoony");

        dataBase.update(mDataBase.List_Tools, contentValues, mDataBase.ColID, item.getId()+"", new dbResults() {
            @Override
            public void onSuccessed() {
                MainActivity.getGlobal().showSnackBar("accept","آیتم انتخابی اضافه شد",1500);
            }
            @Override
            public void onError() {
            }
        });
        dataBase.close();
    }
    /**
     * done 1 draws the checked icon, a green row and a struck title; any other value restores the
     * themed stroke circle and row shape.
     */
    private void styleWish(int done) {
        if (done == 1) {
            icTick.setBackgroundResource(R.drawable.ic_iccheckedcircle);
            findViewById(R.id.rel_item).setBackgroundResource(R.drawable.shape_btn_green);
            title.setPaintFlags(title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            icTick.setBackground(mLocalData.getDarkThemeStatus(getContext()) ? Setting.setBackWithStroke(getContext(), Color.parseColor("#56628a"), Color.parseColor("#ffffff"), MainActivity.getGlobal().getResources().getDimension(R.dimen._25sdp))
                    : Setting.setBackWithStroke(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#17bd79"), MainActivity.getGlobal().getResources().getDimension(R.dimen._25sdp)));
            findViewById(R.id.rel_item).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_purple_15sdp : R.drawable.shape_white_15);
            // Clears only the strike-through flag; other paint flags on the title are kept.
            title.setPaintFlags(title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }
    /**
     * Uses the caller's database with no createDB, close or result callback, unlike update and
     * updateTagInDB.
     */
    private void updateDone(mDataBase dataBase,ModelItemTools modelItemTools){
        ContentValues updatedValues = new ContentValues();
        updatedValues.put(mDataBase.ColDone,modelItemTools.getDone());
        dataBase.update(mDataBase.List_Tools,updatedValues,mDataBase.ColID,""+modelItemTools.getId(),null);
    }
}
