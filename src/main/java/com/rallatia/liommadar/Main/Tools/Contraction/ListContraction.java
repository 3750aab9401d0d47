/*
 * Lists stored contractions with later dates first and marks where earlier days begin. From here
 * the user can share all entries as text, start a new timed contraction or go back to the timer.
 * Rows are ItemContraction views built by CustomAdapter. Each gets this fragment as its ToDay host
 * and today's date to compare with.
 */
package com.rallatia.liommadar.Main.Tools.Contraction;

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
import java.util.Collections;
import java.util.List;

public class ListContraction extends CustomFragment implements ToDay {
    List<ModelContraction> modelContractions = new ArrayList<>();
    int time;
    /**
     * sTime and time are scratch values for the share text; ToDay holds today's date in the same
     * Miladi form that stored rows use.
     */
    String sTime,ToDay;
    boolean enabled = false;
    FragContraction fragContraction;
    public ListContraction(FragContraction fragContraction) {
        this.fragContraction = fragContraction;
    }

    @Override
    public int layout() {
        return R.layout.list_contraction;
    }

    @Override
    public void onCreateMyView() {

        new DataBaseAccess().SetContraction(getContext(), modelContractions);
        // Shows the placeholder when nothing is stored; the adapter is still built over the empty
        // list.
        if(modelContractions.size() == 0 ){
            parent.findViewById(R.id.relInfo).setVisibility(View.VISIBLE);
        }else{
            parent.findViewById(R.id.relInfo).setVisibility(View.GONE);
        }

        ToDay = DateManager.toMiladi(DateManager.getTodayDateForNotif(true));

        // Returns t1's key minus the first argument's key, so later dates sort first. The key
        // joins the three '-' parts of the organized date and parses them; with zero-padded year,
        // month and day parts, this is one number that orders like the date.
        Collections.sort(modelContractions, (contraction, t1) -> {
            String date1 = DateManager.toOrganizeDate(t1.getDate().replace(" ", ""));
            String date2 = DateManager.toOrganizeDate(contraction.getDate().replace(" ", ""));
            return Integer.parseInt(date1.split("-")[0] + date1.split("-")[1] + date1.split("-")[2]) - Integer.parseInt(date2.split("-")[0] + date2.split("-")[1] + date2.split("-")[2]);
        });
        // After sorting, only the first entry not dated today is flagged; if every entry is today,
        // none is.
        for (ModelContraction modelContraction : modelContractions) {

            if(!ToDay.equals(modelContraction.getDate())) {
                modelContraction.setBefore(true);
                break;
            }
        }
        // page("list") makes the new timer screen start counting at once.
        parent.findViewById(R.id.btnStart).setOnClickListener(view -> MainActivity.getGlobal().FinishFragStartFrag(new FragContraction().page("list")));
        new CustomAdapter.RecyclerBuilder<>(getContext(),(RecyclerView) parent.findViewById(R.id.revy1),modelContractions)
                .setView(() -> new ItemContraction(getContext()))
                .setBind((pos, contractions, model, size, adapter) -> ((ItemContraction) model).onStart(contractions,adapter,pos,contractions.size(),ListContraction.this,ToDay))
                .build();
        setHeader();
    }
    private void setHeader() {
        RelHeader relHeader = new RelHeader(getContext());
        relHeader.setInfo("تاریخچه انقباض", "");
        relHeader.ClickOnBack(this, null);
        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(relHeader);
        // Builds one text block per contraction with date, duration in m:ss, start and end,
        // separated by a blank line; an empty list shares an empty string.
        relHeader.withShare(view -> {
            StringBuilder info = new StringBuilder();
            mAnimation.PressClick(view);
            if (!modelContractions.isEmpty()) {
                for (int i = 0; i < modelContractions.size(); i++) {
                    time = modelContractions.get(i).getTime();
                    if(time < 60){
                        sTime = "00:" + (time < 10 ? "0" + time : time);
                    }else{
                        sTime = time / 60 + ":" + (time % 60 < 10 ? "0" + (time % 60) : time % 60);
                    }
                    info.append(" تاریخ: " + DateManager.toShamsi(modelContractions.get(i).getDate()) + "\n" +
                            " مدت: " + sTime + "\n" +
                            " شروع: " + modelContractions.get(i).getStart() + "\n" +
                            " پایان: " + modelContractions.get(i).getEnd() + "\n" + "\n");

                    sTime = "";
                    time = 0;
                }
            }
            MainActivity.getGlobal().share(R.drawable.leg, info.toString());
        });
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Opens a new timer screen with the default page, so it starts idle.
        MainActivity.getGlobal().FinishFragStartFrag(new FragContraction());

    }

    @Override
    public void Enabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean setEnabled() {
        return enabled;
    }
}
