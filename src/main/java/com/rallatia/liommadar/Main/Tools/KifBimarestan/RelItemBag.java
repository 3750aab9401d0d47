/*
 * Renders one expandable row for a ModelItemTools item in one of two modes and saves the user's
 * changes to the List_Tools table. ListBag shows the item with a plus or minus state icon, and
 * tapping relState tags it "my_Bag" and refreshes the pager. Both MyBag overloads show a done
 * tick. Tapping relState deletes a "self" row or writes state 1 with tag "Bag_list"; tapping the
 * tick flips done and restyles the row. In every mode a tap on the row toggles the description
 * panel and rotates the open arrow, using the shared `state` field.
 */
package com.rallatia.liommadar.Main.Tools.KifBimarestan;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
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

public class RelItemBag extends RelativeLayout {

    /**
     * Whether the description panel is open. It starts collapsed and is never reset, so a second
     * bind on the same view keeps the last expanded or collapsed value.
     */
    boolean state=false;
    /**
     * title and icTick are set only by the MyBag overloads, and styleWish reads both, so styleWish
     * must not run before one of them has assigned these.
     */
    TextView title;
    ImageView icTick;

    public RelItemBag(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_item_bag_list, this, true);
        Setting setting=new Setting();
        // Arrows are tinted white in dark theme and DrakBlueThem otherwise; the theme is read
        // once, when the view is built.
        setting.changeSvgColor(getContext(),findViewById(R.id.img_close),mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.DrakBlueThem);
        setting.changeSvgColor(getContext(),findViewById(R.id.img_open),mLocalData.getDarkThemeStatus(getContext())?R.color.colorWhite:R.color.DrakBlueThem);
    }

    public void ListBag(List<ModelItemTools> listItem, int position, adapterViewBag adapterViewBag){
        // ListBag hides the done tick that the MyBag overloads show.
        findViewById(R.id.relTick).setVisibility(GONE);
        ((TextView)findViewById(R.id.title)).setText(listItem.get(position).getTitle());
        ((TextView)findViewById(R.id.text)).setText(listItem.get(position).getText());
        // State 1 gets a green oval with a plus icon; any other value (0, 2, ...) gets the plain
        // oval with a minus line.
        if (listItem.get(position).getState()==1){
            findViewById(R.id.imgState).setBackgroundResource(R.drawable.oval_green);
            ((ImageView) findViewById(R.id.imgState)).setImageResource(R.drawable.ic_baseline_add_24);
        }
        else {
            findViewById(R.id.imgState).setBackgroundResource(R.drawable.oval);
        ((ImageView)findViewById(R.id.imgState)).setImageResource(R.drawable.line_min);
        }
        // rotation() sets an absolute angle, so clicks alternate between two poses: first click
        // state=true, -90, panel visible; second click state=false, 90, panel hidden.
        setOnClickListener(view -> {
            state=!state;
            int rotate = state ? -90 : 90;
            findViewById(R.id.rel_description).setVisibility(state?VISIBLE:GONE);
            findViewById(R.id.img_open).animate().rotation(rotate).setInterpolator(new AccelerateDecelerateInterpolator());
            Setting setting=new Setting();
            setting.TransitionResize(this);
        });
        Setting.setTypeFace(findViewById(R.id.title));
        // position and listItem are captured at bind time, so the click acts on whatever item sits
        // at that index when tapped. The state change to 0 stays in memory, because InsertDb
        // writes only the tag column.
        findViewById(R.id.relState).setOnClickListener(view -> {
            listItem.get(position).setState(0);
            InsertDb(listItem.get(position));
            adapterViewBag.noti();
        });
    }
    /**
     * Pager-adapter variant: the caller's mDataBase is used for done updates, while removals open
     * their own database.
     */
    public void MyBag(List<ModelItemTools> listItem, int position, adapterViewBag adapterViewBag, mDataBase mDataBase){
        findViewById(R.id.relTick).setVisibility(VISIBLE);
        icTick=findViewById(R.id.icTick);
        title=findViewById(R.id.title);
        ModelItemTools item=listItem.get(position);
        // initMyBag must run first, because it fills the text and sets the row-expand listener
        // before the tick styling.
        initMyBag(item);

        Setting.setTypeFace(findViewById(R.id.title));
        styleWish(item.getDone());

        findViewById(R.id.relState).setOnClickListener(view -> {
            listItem.get(position).setState(1);
            // Rows of type "self" are deleted outright; any other type keeps its row and gets
            // state 1 and tag "Bag_list".
            if (item.getType().equals("self"))
                deleteQuestion(item);
            else updateQuestion(listItem.get(position));
            // Unlike the CustomAdapter overload, the list is not modified here; the pager rebuilds
            // its pages instead.
            adapterViewBag.noti();
        });
        icTick.setOnClickListener(view -> {
            // Done toggles 0 to 1, and any other value goes to 0 (1 gives 0, 2 gives 0).
            listItem.get(position).setDone(listItem.get(position).getDone() == 0 ? 1 : 0);
            updateDone(mDataBase,listItem.get(position));
            styleWish(listItem.get(position).getDone());
        });
    }
    /**
     * RecyclerView-style variant that removes the tapped row from listItem itself and tells the
     * adapter.
     */
    public void MyBag(List<ModelItemTools> listItem, int position, CustomAdapter<ModelItemTools,RelItemBag> adapterViewBag, updateMyData updateMyData, mDataBase mDataBase){
        findViewById(R.id.relTick).setVisibility(VISIBLE);
        icTick=findViewById(R.id.icTick);
        title=findViewById(R.id.title);
        ModelItemTools item=listItem.get(position);
        initMyBag(item);
        // The _4sdp padding is read from MainActivity's global resources, not this view's context.
        int padding= (int) MainActivity.getGlobal().getResources().getDimension(R.dimen._4sdp);
        findViewById(R.id.imgState).setPadding(padding, padding, padding, padding);
        Setting.setTypeFace(findViewById(R.id.title));
        styleWish(item.getDone());

        findViewById(R.id.relState).setOnClickListener(view -> {
            listItem.get(position).setState(1);
            if (listItem.get(position).getType().equals("self"))
                deleteQuestion(listItem.get(position));
            else updateQuestion(listItem.get(position));
            // List.remove(Object) drops the first element equal to the item. The range notify then
            // rebinds the rows after it, e.g. size 3, remove index 1, then
            // notifyItemRangeChanged(1, 2).
            listItem.remove(listItem.get(position));
            adapterViewBag.notifyItemRemoved(position);
            adapterViewBag.notifyItemRangeChanged(position, listItem.size());
            // Once the last row is gone, updateMyData.update() lets the owner react to the empty
            // list.
            if (listItem.isEmpty())
                updateMyData.update();
        });
        icTick.setOnClickListener(view -> {
            listItem.get(position).setDone(listItem.get(position).getDone() == 0 ? 1 : 0);
            updateDone(mDataBase,listItem.get(position));
            styleWish(listItem.get(position).getDone());
        });
    }

    /**
     * Shared MyBag setup: always shows the minus icon, whatever the item's state, and installs the
     * same expand toggle as ListBag.
     */
    private void initMyBag(ModelItemTools item) {
        ((TextView)findViewById(R.id.title)).setText(item.getTitle());
        ((TextView)findViewById(R.id.text)).setText(item.getText());
        findViewById(R.id.imgState).setBackgroundResource(R.drawable.oval);
        ((ImageView)findViewById(R.id.imgState)).setImageResource(R.drawable.line_min);
        setOnClickListener(view -> {
            state=!state;
            int rotate = state ? -90 : 90;
            findViewById(R.id.rel_description).setVisibility(state?VISIBLE:GONE);
            findViewById(R.id.img_open).animate().rotation(rotate).setInterpolator(new AccelerateDecelerateInterpolator());
            new Setting().TransitionResize(this);
        });
    }

    /**
     * Opens a fresh database, writes the item's state and tag "Bag_list" matched by id, and shows
     * a warning snackbar for 1500 ms on success. close() is called right after update() returns.
     */
    public void updateQuestion(ModelItemTools item){
        mDataBase mDataBase =new mDataBase(getContext());
        mDataBase.createDB();
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColState, item.getState());
        cv.put(mDataBase.ColTag, "Bag_list");
        mDataBase.update(mDataBase.List_Tools, cv, mDataBase.ColID, String.valueOf(item.getId()), new dbResults() {
            @Override
            public void onSuccessed() {
                MainActivity.getGlobal().showSnackBar("warning","آیتم انتخابی حذف شد",1500);
            }
            @Override
            public void onError() {

            }
        });
        mDataBase.close();
    }
    /**
     * Deletes only rows that match type 'self', the item's cat and tag (bound as parameters) and
     * its id. No success message is shown.
     */
    private void deleteQuestion(ModelItemTools item){
        mDataBase mDataBase =new mDataBase(getContext());
        String sql="DELETE FROM "+ mDataBase.List_Tools +" WHERE "+ mDataBase.ColType +" = 'self' AND col_cat= ? And "+ mDataBase.ColTag +" = ? And "+ mDataBase.ColID +" = "+item.getId();
        mDataBase.getWritableDatabase().execSQL(sql, new Object[]{item.getCat(), item.getTag()});
        mDataBase.close();
    }

    /**
     * Done 1 gives a green background and strike-through. Any other value restores the themed
     * stroke background and clears only the strike-through flag, keeping the other paint
     * flags.
     */
    private void styleWish(int isDone) {
        if (isDone == 1) {
            icTick.setBackgroundResource(R.drawable.ic_iccheckedcircle);
            findViewById(R.id.rel_item).setBackgroundResource(R.drawable.shape_btn_green);
            title.setPaintFlags(title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Dark theme and light theme each pass their own colour pair to
            // Setting.setBackWithStroke, with the _25sdp dimension.
            icTick.setBackground(mLocalData.getDarkThemeStatus(getContext())?Setting.setBackWithStroke(getContext(), Color.parseColor("#56628a"),Color.parseColor("#ffffff"), MainActivity.getGlobal().getResources().getDimension(R.dimen._25sdp)): Setting.setBackWithStroke(getContext(),Color.parseColor("#ffffff"),Color.parseColor("#17bd79"), MainActivity.getGlobal().getResources().getDimension(R.dimen._25sdp)));
            findViewById(R.id.rel_item).setBackgroundResource(mLocalData.getDarkThemeStatus(getContext()) ? R.drawable.shape_purple_15sdp : R.drawable.shape_white_15);
            title.setPaintFlags(title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
    /**
     * Writes only the done column, by id, through the caller's open database, with no result
     * callback; this method neither opens nor closes it.
     */
    private void updateDone(mDataBase mDataBase, ModelItemTools item) {
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColDone, item.getDone());
        mDataBase.update(mDataBase.List_Tools, cv, mDataBase.ColID, item.getId()+"", null);
    }

    /**
     * Changes only the tag column, to "my_Bag", for the item's id, then shows an accept snackbar
     * for 1500 ms on success and closes the database.
     */
    private void InsertDb(ModelItemTools item) {
        mDataBase mDataBase =new mDataBase(getContext());
        mDataBase.createDB();
        ContentValues cv = new ContentValues();
        cv.put(mDataBase.ColTag, "my_Bag");
        mDataBase.update(mDataBase.List_Tools, cv, mDataBase.ColID, String.valueOf(item.getId()), new dbResults() {
            @Override
            public void onSuccessed() {
                MainActivity.getGlobal().showSnackBar("accept","آیتم انتخابی اضافه شد",1500);
            }
            @Override
            public void onError() {
            }
        });
        mDataBase.close();
    }
}
