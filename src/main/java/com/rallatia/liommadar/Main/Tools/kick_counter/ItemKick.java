/*
 * Binds one stored kick session into a history row, showing its Shamsi date, count and duration.
 * Delete removes the database row by ID, then the list entry, then notifies the adapter. Edit
 * opens the kick dialog in "item" mode with the row model and adapter, and tapping the row hides
 * the rel dialog.
 */
package com.rallatia.liommadar.Main.Tools.kick_counter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomRel;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar._Core.DB.mDataBase;

import java.util.List;

public class ItemKick extends CustomRel {
    public ItemKick(Context context) {
        super(context, R.layout.rel_item_kick);
    }

    /**
     * The listeners capture position, so later rows must be rebound after a removal.
     * notifyItemRangeChanged from position over last items does that; ListKick passes list.size()
     * as last.
     */
    public void onStart(List<ModelKickCounter> list, CustomAdapter adapter,  int position,int last) {
        new Setting().changeSvgColor(getContext(), ((ImageView) findViewById(R.id.calll)), R.color.purple);
        new Setting().changeSvgColor(getContext(), ((ImageView) findViewById(R.id.clock)), R.color.purple);
        ((TextView) findViewById(R.id.txt_date)).setText(DateManager.toShamsi(list.get(position).getDate()));
        ((TextView) findViewById(R.id.txt_count)).setText(String.valueOf(list.get(position).getCount()));
        ((TextView) findViewById(R.id.txt_time)).setText(list.get(position).getTime());


        findViewById(R.id.delete).setOnClickListener(v -> {
            // The database row is removed before the list entry, because afterwards
            // list.get(position) would no longer return this model.
            delete(list.get(position));
            list.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, last);
        });
        findViewById(R.id.edit).setOnClickListener(v -> {
            MainActivity.getGlobal().FinishRelStartRel(new DialogKickCounter(getContext(),
                    list.get(position), "item", adapter,null));
        });

        setOnClickListener(v -> MainActivity.getGlobal().HideMyRelDialog());
    }

    private void delete(ModelKickCounter modelKickCounter) {
        mDataBase db = new mDataBase(getContext());
        db.createDB();
        // Builds the statement by concatenating the row's ID.
        String req = "DELETE FROM " + mDataBase.kick_Counter + " WHERE " + mDataBase.ColID + " = " + modelKickCounter.getID();
        db.getWritableDatabase().execSQL(req);
        db.close();

    }
}
