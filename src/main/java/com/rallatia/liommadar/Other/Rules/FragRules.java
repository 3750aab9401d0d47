/*
 * Shows the rules as a scrolling list built from offline data. onCreateView inflates the layout,
 * and style hides the main header and footer, tints the top fade for the current theme and hides
 * the scroll view. init then fills the RecyclerView through AdapterRules and wires the back arrow.
 * The arrow and mBackPressed share one exit path. If setDialog(true, phone) was called before the
 * fragment is shown, leaving opens the main fragment and reopens the login dialog with that phone.
 * Otherwise it returns to the current page with the drawer enabled.
 */
package com.rallatia.liommadar.Other.Rules;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._OfflineData.OffLineData;

public class FragRules extends mFragment {
    boolean dialog = false;
    String phone = "";
    /**
     * Returns this, so it can be chained when the fragment is created. It must run before back
     * navigation for the dialog branch to apply.
     */
    public FragRules setDialog (boolean dialog,String phone){
        this.dialog=dialog;
        this.phone=phone;
        return this;
    }
    View parent;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_rules,container,false);
        // style and init both look up views in parent, so they must run after the inflate above.
        style();
        init();
        // Any dialogs the main activity is showing are hidden when this screen opens.
        MainActivity.getGlobal().hideMainDialogs();
        return parent;
    }
    RecyclerView recyclerView;

    private void style() {
        MainActivity.getGlobal().setHeaderAndFooter(false,"",false);
        // The gradient runs from #1B2757 in dark theme, or #EED8C6 otherwise, to transparent.
        parent.findViewById(R.id.imgFadeTop).setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor(mLocalData.getDarkThemeStatus(getContext())?"#1B2757":"#EED8C6"), android.R.color.transparent,0f));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtRules));
        // The list appears only through the RecyclerView, so this scroll view stays hidden.
        parent.findViewById(R.id.scrollVIEw).setVisibility(View.GONE);
    }
    private void init() {
        recyclerView = parent.findViewById(R.id.recyclerViewRules);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rules() is called once per view creation, so the list is rebuilt every time the screen
        // is opened.
        AdapterRules adapterRules=new AdapterRules(new OffLineData().Rules());
        recyclerView.setAdapter(adapterRules);
        parent.findViewById(R.id.arrowBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation waits for the press animation to end, so the click feedback plays out
                // before the fragment is replaced.
                mAnimation.PressClick(v).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mBackPressed();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }
    @Override
    public void mBackPressed() {
        // The base class handling runs first, then one of the two exits below.
        super.mBackPressed();
        if(!dialog){
            // The drawer flag is set before returning to the current page.
            MainActivity.getGlobal().isShowDrawer = true;
            MainActivity.getGlobal().FinishFragStartFrag(MainActivity.getGlobal().getCurrentPage());
        }
        else {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
            // The stored phone is handed back before the login dialog is opened again over the
            // main fragment.
            MainActivity.getGlobal().setPhone(phone);
            MainActivity.getGlobal().MainDiallog("loginDialog", -1, null, false, -1);
        }
    }
}
