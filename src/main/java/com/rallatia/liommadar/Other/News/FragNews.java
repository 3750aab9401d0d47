/*
 * Hosts the news screen: a two-page pager backed by AdapterViewNew and a two-label tab strip whose
 * highlight moves between the labels. A tab click calls the matching highlight method and then
 * moves the pager. A swipe reaches the same methods through onPageSelected, so the strip and the
 * page stay in step either way. The highlight works by re-anchoring tabLayout's ConstraintLayout
 * params to other guidelines and animating the resize. Back leaves for FragMain.
 */
package com.rallatia.liommadar.Other.News;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomClasses.CustomFragment;
import com.rallatia.liommadar.Setting.CustomViewPager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mLocalData;

public class FragNews extends CustomFragment {
    @Override
    public int layout() {
        return R.layout.frag_news;
    }

    /**
     * Layout params of tabLayout, captured in onCreateMyView. rightClick and leftClick change and
     * reapply this one object, so they must not run before it is set.
     */
    ConstraintLayout.LayoutParams params;


    CustomViewPager viewPager;
    @Override
    public void onCreateMyView() {
        MainActivity.getGlobal().setHeaderAndFooter(
                false,
                "",
                false
        );

        viewPager = parent.findViewById(R.id.viewPager);
        // Uses the child fragment manager because the pages are nested in this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
        AdapterViewNew adapter = new AdapterViewNew(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(adapter);

        params = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.tabLayout).getLayoutParams();
        parent.findViewById(R.id.btn_back).setOnClickListener(v -> mBackPressed());
        new Setting().changeSvgColor(getContext(), parent.findViewById(R.id.btn_back),
        mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);

        // Starts on page 1, the list tagged for "getBroadcast".
        viewPager.setCurrentItem(1);
        new Setting().setTypeFace(parent.findViewById(R.id.title));


        // Highlights the tab first and then moves to page 1. If the page actually changes,
        // onPageSelected calls rightClick again and reapplies the same anchors.
        parent.findViewById(R.id.txtRight).setOnClickListener(v -> {
            rightClick();
            viewPager.setCurrentItem(1);
        });
        parent.findViewById(R.id.txtLeft).setOnClickListener(v -> {
            leftClick();
            viewPager.setCurrentItem(0);
        });
        // A swipe reports the new page here: page 0 maps to the left tab, and any other page maps
        // to the right tab.
        viewPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    leftClick();
                    } else {
                    rightClick();
                    }
                }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets tabLayout's left edge to glvSpliter and its right edge to glv1. TransitionResize on
     * constTop then animates the change before the labels are recolored.
     */
    private void rightClick() {
        params.rightToRight = R.id.glv1;
        params.leftToLeft = R.id.glvSpliter;
        parent.findViewById(R.id.tabLayout).setLayoutParams(params);
        new Setting().TransitionResize(parent.findViewById(R.id.constTop));
        setTabStyle("right");
    }

    /**
     * Mirror of rightClick: the left edge goes to glv0 and the right edge to glvSpliter.
     */
    private void leftClick() {
        params.rightToRight = R.id.glvSpliter;
        params.leftToLeft = R.id.glv0;
        parent.findViewById(R.id.tabLayout).setLayoutParams(params);
        new Setting().TransitionResize(parent.findViewById(R.id.constTop));
        setTabStyle("left");
    }

    /**
     * The selected label turns white. The other label is white in dark theme and colorSorme
     * otherwise, so in dark theme only tabLayout's position marks the choice. Any value other than
     * "right" is treated as left.
     */
    private void setTabStyle(String pos) {
        if (pos.equals("right")) {
            ((TextView)parent.findViewById(R.id.txtRight)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView)parent.findViewById(R.id.txtLeft)).setTextColor(
                    mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme)
            );
        } else {
            ((TextView)parent.findViewById(R.id.txtLeft)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView)parent.findViewById(R.id.txtRight)).setTextColor(
                    mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme)
            );
        }
    }

    /**
     * Runs the base back handling, then replaces this screen with a new FragMain.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
    }
}
