/*
 * Shows the history of saved kick sessions in a RecyclerView of ItemKick rows, with an empty-state
 * panel when no rows exist. The header offers back navigation and a share action that exports all
 * rows as text. The start button opens a new counter screen that is already counting, through
 * page("list"). Back returns to a fresh FragKickCounter in the idle state.
 */
package com.rallatia.liommadar.Main.Tools.kick_counter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;

import java.util.ArrayList;
import java.util.List;

public class ListKick extends CustomFragment {
    List<ModelKickCounter> modelKickCounters = new ArrayList<>();
    FragKickCounter fragKickCounter;

    @Override
    public int layout() {
        return R.layout.list_kick;
    }

    public ListKick(FragKickCounter fragKickCounter) {
        this.fragKickCounter = fragKickCounter;
    }

    @Override
    public void onCreateMyView() {


         // Rows are loaded once per view creation; relInfo is shown only when none come back.
         new DataBaseAccess().SetKickCounter(getContext(), modelKickCounters);
        if(modelKickCounters.size()==0){
            parent.findViewById(R.id.relInfo).setVisibility(View.VISIBLE);
        }else
            parent.findViewById(R.id.relInfo).setVisibility(View.GONE);

        parent.findViewById(R.id.btnStart).setOnClickListener(v -> MainActivity.getGlobal().FinishFragStartFrag(
                new FragKickCounter().page("list")));
        new CustomAdapter.RecyclerBuilder<>(getContext(), (RecyclerView) parent.findViewById(R.id.revy1), modelKickCounters)
                .setView(() -> new ItemKick(getContext()))
                .setBind((position, list, holde, last, adapter) -> {
                        // Passes the current list size as last, the item count ItemKick uses when
                        // re-notifying rows after a delete.
                        holde.onStart(list, adapter, position,list.size());
                })
                .build();

        setHeader();
    }

    private void setHeader() {
        RelHeader header = new RelHeader(getContext());
        header.setInfo("تاریخچه لگد", "");
        header.ClickOnBack(this,null);
        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(header);

        header.withShare(v -> {
            // Each row becomes one line with its Shamsi date, duration and count. An empty list
            // shares an empty string.
            StringBuilder builder = new StringBuilder();
            mAnimation.PressClick(v);
            if (!modelKickCounters.isEmpty()) {
                for (int i = 0; i < modelKickCounters.size(); i++) {
                    builder.append(" تاریخ: "+DateManager.toShamsi(modelKickCounters.get(i).getDate())+" مدت: "+modelKickCounters.get(i).getTime()+" تعداد لگد: "+modelKickCounters.get(i).getCount()+"\n");
                }
            }
            MainActivity.getGlobal().share(R.drawable.leg, builder.toString());

        });

        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();

        // Returns to a new counter instance with an empty page value, so it opens idle rather than
        // reusing fragKickCounter.
        MainActivity.getGlobal().FinishFragStartFrag(new FragKickCounter());

    }
}
