/*
 * Lists saved baby names filtered by a boy or girl type, with two footer tabs to switch type. Each
 * load runs on a single background thread into a fresh list. Through a callback it then replaces
 * the shown list and refreshes the adapter, so names from an earlier type do not linger. Tab
 * clicks set the type, restyle the footer and reload. Destroying the view shuts the executor down
 * so no further loads are accepted.
 */
package com.rallatia.liommadar.Main.Tools.ShowInfo;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.name.FragBabyName;
import com.rallatia.liommadar.Main.Tools.name.ModelListName;
import com.rallatia.liommadar.Main.Tools.name.RelItemName;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomAdapter;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.ThreadManage.HandlerClassThread;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.updateMyData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragShowInfoChildName extends CustomFragment implements updateMyData {
    private RecyclerView recyclerView;
    /**
     * Starts as "girl", so the first load shows girl names before any tab is pressed.
     */
    private String TYPE = "girl";
    private List<ModelListName> modelListNames = new ArrayList<>();
    private CustomAdapter<ModelListName, RelItemName> customAdapter;
    private ConstraintLayout.LayoutParams params;
    /**
     * One thread runs loads one after another in the order they were submitted.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(1);
    private HandlerClassThread handlerClassThread;

    @Override
    public void onCreateMyView() {
        initializeValue();
        getMyList();
        clicks();
    }

    @SuppressLint("ResourceType")
    private void initializeValue() {
        recyclerView = parent.findViewById(R.id.recyclerViewName);

        params = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.tabLayoutFooter).getLayoutParams();
        // The adapter wraps modelListNames itself, so the callback mutates that list in place and
        // then notifies, rather than swapping in a new list.
        customAdapter = new CustomAdapter.RecyclerBuilder<>(parent.getContext(), recyclerView, modelListNames)
                .<RelItemName>setBind((position, itemL, relItemName, viewType, adapter) -> relItemName.MyName(itemL, position, adapter, this))
                .setView(() -> new RelItemName(parent.getContext())).build();
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtTitle));
    }

    private void getMyList() {
        // The callback clears the list before adding the new load, so names of the previous type are not
        // kept.
        List<ModelListName> loaded = new ArrayList<>();
        // Copied before the loader is queued, so a tab click that changes TYPE during a load does
        // not alter the query already submitted.
        String type = TYPE;
        // The loader fills its own list. The callback then shows the empty message only for an
        // empty result and refreshes the adapter.
        handlerClassThread = new HandlerClassThread(() -> new DataBaseAccess().setMyListName(parent.getContext(), loaded, "my_name", type), new updateMyData() {
            @Override
            public void update() {
                modelListNames.clear();
                modelListNames.addAll(loaded);
                parent.findViewById(R.id.nonList).clearAnimation();
                parent.findViewById(R.id.nonList).setVisibility(modelListNames.isEmpty() ? View.VISIBLE : View.GONE);
                customAdapter.notifyDataSetChanged();
            }
        });
        executorService.execute(handlerClassThread);
    }

    private void clicks() {
        // The left tab is "boy" at position 0, and the right tab is "girl" at position 1.
        parent.findViewById(R.id.txtLeftFooter).setOnClickListener(view -> {
            TYPE = "boy";
            styleTab(0);
            getMyList();
        });

        parent.findViewById(R.id.txtRightFooter).setOnClickListener(view -> {
            TYPE = "girl";
            styleTab(1);
            getMyList();
        });

        // The back action waits for the press animation to end before navigating.
        parent.findViewById(R.id.imgBack).setOnClickListener(view -> Setting.OnAnimationEnd(mAnimation.PressClick(view), this::mBackPressed));

    }

    @SuppressLint("ResourceType")
    private void styleTab(int position) {
        // Position 0 places the indicator from glv0Footer to glvSpliterFooter, and any other
        // position from glvSpliterFooter to glv1Footer.
        params.rightToRight = position == 0 ? R.id.glvSpliterFooter : R.id.glv1Footer;
        params.leftToLeft = position == 0 ? R.id.glv0Footer : R.id.glvSpliterFooter;

        // The right label is white when selected or in dark theme, and colorSorme otherwise. The
        // left label is colorSorme only when the right tab is selected in light theme. For
        // example, position 0 in light theme gives a white left label and a colorSorme right one.
        parent.findViewById(R.id.tabLayoutFooter).setLayoutParams(params);
        ((TextView) parent.findViewById(R.id.txtRightFooter)).setTextColor(position == 1 || mLocalData.getDarkThemeStatus(parent.getContext()) ?
                MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        ((TextView) parent.findViewById(R.id.txtLeftFooter)).setTextColor(position == 1 && !mLocalData.getDarkThemeStatus(parent.getContext()) ?
                MainActivity.getGlobal().getResources().getColor(R.color.colorSorme) : MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));

        new Setting().TransitionResize(parent.findViewById(R.id.rel_choose));
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgBack), !mLocalData.getDarkThemeStatus(getContext()) ? R.color.DrakBlueThem : R.color.colorWhite);
    }

    @Override
    public int layout() {
        return R.layout.frag_show_info_child_name;
    }

    @Override
    public void update() {
        mAnimation.myFadeIn(parent.findViewById(R.id.nonList), 0L, 300);
        parent.findViewById(R.id.nonList).setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // shutdown lets a load already queued finish but rejects any new submission.
        executorService.shutdown();
        handlerClassThread = null;
    }

    @Override
    public void mBackPressed() {
        MainActivity.getGlobal().FinishFragStartFrag(new FragBabyName());
    }
}
