/*
 * Binds one stored contraction into a history row, showing its date in Shamsi form, start and end
 * times, and the duration as m:ss. The row also offers delete and edit actions. A divider marker
 * appears on the row whose model ListContraction flagged with isBefore.
 */
package com.rallatia.liommadar.Main.Tools.Contraction;

import android.content.Context;
import android.view.View;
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

public class ItemContraction extends CustomRel {
 int time;
    public ItemContraction(Context context) {
        super(context, R.layout.rel_item_contraction);
    }

    public void onStart(List<ModelContraction> contractions, CustomAdapter adapter, int pos, int size, ToDay toDay, String s) {
        // Tells the ToDay host whether this row's date equals s; every bind overwrites the flag,
        // so it reflects the latest bound row.
        toDay.Enabled(s.equals(contractions.get(pos).getDate()));

        // ListContraction sets isBefore only on the first entry not dated today, so at most one
        // row shows this divider.
        findViewById(R.id.rel_toDay).setVisibility(contractions.get(pos).isBefore ? View.VISIBLE : View.GONE);

        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.calll), R.color.purple);
        new Setting().changeSvgColor(getContext(), (ImageView) findViewById(R.id.clock),R.color.purple);
        Setting.setTypeFace((TextView) findViewById(R.id.txt_date));
        Setting.setTypeFace((TextView) findViewById(R.id.txt_time));
        ((TextView) findViewById(R.id.txt_date)).setText(DateManager.toShamsi(contractions.get(pos).getDate()));
        ((TextView) findViewById(R.id.txt_end)).setText(String.valueOf(contractions.get(pos).getEnd()));
        ((TextView) findViewById(R.id.txt_start)).setText(String.valueOf(contractions.get(pos).getStart()));

        // 9 seconds shows as "00:09" and 125 as "2:05"; minutes are not zero-padded.
        time = contractions.get(pos).getTime();
        if(time < 60){
            ((TextView) findViewById(R.id.txt_time)).setText("00:" + (time < 10 ? "0" + time : time));
        }else{
            ((TextView) findViewById(R.id.txt_time)).setText(time / 60 + ":" + (time % 60 < 10 ? "0" + (time % 60) : time % 60));
        }
        // Removes the database row first, then the list entry, then notifies the adapter; the
        // range change rebinds the following rows so their positions update.
        findViewById(R.id.delete).setOnClickListener(view -> {
            delete(contractions.get(pos));
            contractions.remove(pos);
            adapter.notifyItemRemoved(pos);
            adapter.notifyItemRangeChanged(pos, size);
        });
        // Opens the edit dialog in "item" mode with this row's model and the adapter.
        findViewById(R.id.edit).setOnClickListener(view -> MainActivity.getGlobal().FinishRelStartRel(new DialogContraction(getContext(), contractions.get(pos), "item",adapter,null)));
        // Tapping the row itself hides any open rel dialog.
        this.setOnClickListener(view -> MainActivity.getGlobal().HideMyRelDialog());
    }

    private void delete(ModelContraction model) {
        mDataBase db = new mDataBase(getContext());
        db.createDB();
        // Matches the row by the model's ID.
        String query = "DELETE FROM " + mDataBase.Contraction + " WHERE " + mDataBase.ColID+ " = " + model.getID();
        db.getWritableDatabase().execSQL(query);
        db.close();
    }

}
