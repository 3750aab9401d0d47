/*
 * Hosts a three-tab pager of saved items and keeps a sliding tab indicator and the tab text colors
 * in step with the current page. onCreateMyView reads the title, back target and tag first,
 * because the adapter, page count and title depend on them. It then builds the pager and hooks
 * page changes to setTabStyle. Child pages call update to jump to a page, tab labels select pages
 * directly, and the back target picks which screen to return to.
 */
package com.rallatia.liommadar.Main.Tools.ShowInfo;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.Main.Tools.KifBimarestan.FragMainBag;
import com.rallatia.liommadar.Main.Tools.sismoony.FragMainSismoony;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment.IUpdateMyViewPager;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;

public class FragShowInfo extends CustomFragment implements View.OnClickListener, IUpdateMyViewPager {
    /**
     * back and title start empty but getArgs overwrites them. tag has no default and must be read
     * before initializeValue uses it.
     */
    String back = "", title = "", tag;
    ConstraintLayout.LayoutParams params;
    ViewPager viewPager;
    TextView txtLeft, txtRight, txtCenter;
    AdapterPagerBag adapterPagerBag;

    @Override
    public void onCreateMyView() {
        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgBack), mLocalData.getDarkThemeStatus(getContext()) ?
                R.color.colorWhite : R.color.DrakBlueThem);
        getArgs();
        initializeValue();
        onViewPagerChanged();
    }

    @SuppressLint("ResourceType")
    private void initializeValue() {
        // params is kept as a field so setTabStyle can edit the same layout params object on each
        // page change and reapply it.
        params = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.tabLayout).getLayoutParams();
        viewPager = parent.findViewById(R.id.viewPagerBags);

        adapterPagerBag = new AdapterPagerBag(getChildFragmentManager(), 0,tag,this);
        viewPager.setAdapter(adapterPagerBag);
        // A limit of 3 keeps every page of the three-page adapter alive, so children are not
        // recreated and reloaded on swipes.
        viewPager.setOffscreenPageLimit(3);

        txtLeft = parent.findViewById(R.id.txtLeft);
        txtCenter = parent.findViewById(R.id.txtCenter);
        txtRight = parent.findViewById(R.id.txtRight);

        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtTitle));

        txtLeft.setOnClickListener(this);
        txtCenter.setOnClickListener(this);
        txtRight.setOnClickListener(this);
        parent.findViewById(R.id.imgBack).setOnClickListener(this);

        // The sismoony screen hides the top tab bar entirely.
        if (tag.equals("my_sismoony"))
            parent.findViewById(R.id.constTop).setVisibility(View.GONE);

        ((TextView) parent.findViewById(R.id.txtTitle)).setText(title);
    }

    private void onViewPagerChanged() {
        Setting.ViewPagerChanged(viewPager, this::setTabStyle);
        // Posted so the jump runs after the current message. With the one-page adapter, ViewPager
        // clamps index 2 down to page 0.
        viewPager.post(() -> viewPager.setCurrentItem(2));
    }

    @SuppressLint("ResourceType")
    private void setTabStyle(int position) {
        // Each position pins the indicator between a pair of guidelines: 0 spans glv0 to
        // glvSpliter33, 1 spans glvSpliter33 to glvSpliter, and 2 spans glvSpliter to glv1. The
        // selected label turns white. The others are white in dark theme and colorSorme otherwise.
        // Any other position leaves params unchanged but still reapplies them.
        if (position == 0) {
            params.rightToRight = R.id.glvSpliter33;
            params.leftToLeft = R.id.glv0;

            txtLeft.setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            txtRight.setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
            txtCenter.setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        } else if (position == 1) {
            params.rightToRight = R.id.glvSpliter;
            params.leftToLeft = R.id.glvSpliter33;

            txtCenter.setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            txtRight.setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
            txtLeft.setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        } else if (position == 2) {
            params.rightToRight = R.id.glv1;
            params.leftToLeft = R.id.glvSpliter;

            txtRight.setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            txtLeft.setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
            txtCenter.setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        }
        parent.findViewById(R.id.tabLayout).setLayoutParams(params);
        new Setting().TransitionResize(parent.findViewById(R.id.constTop));
    }

    private void getArgs() {
        title = getStringBundle("Title_KEY");
        back = getStringBundle("USER_BACK_KEY");
        tag = getStringBundle("TAG_KEY");
    }

    @Override
    public int layout() {
        return R.layout.frag_show_info;
    }

    @Override
    public void update(int ownerShow) {
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(ownerShow);
                viewPager.removeCallbacks(this);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Left, center and right labels map to pages 0, 1 and 2, the same order setTabStyle uses.
        switch (v.getId()) {
            case R.id.txtCenter:
                viewPager.setCurrentItem(1);
                break;
            case R.id.txtLeft:
                viewPager.setCurrentItem(0);
                break;
            case R.id.txtRight:
                viewPager.setCurrentItem(2);
                break;
            case R.id.imgBack:
                mBackPressed();
                break;
        }
    }

    @Override
    public void mBackPressed() {
        // Any back value other than "Bag", including the empty default, returns to
        // FragMainSismoony.
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(back.equals("Bag") ? new FragMainBag() : new FragMainSismoony(), R.anim.slide_in_up, R.anim.slide_in_down);
    }
}
