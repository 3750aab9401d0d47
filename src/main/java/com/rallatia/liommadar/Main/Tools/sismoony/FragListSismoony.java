/*
 * Shows one category, chosen by a tag "1".."8", as a two-page ViewPager that opens on page 1. A
 * tab indicator (tabLayout) is moved between two header halves by re-anchoring its
 * ConstraintLayout params, either from taps on the tab texts or from swipes. The add-item dialog
 * is hosted inside rel_dialog, and isShowDialog decides whether back closes that dialog or returns
 * to FragMainSismoony. The share button builds a text list from the page that is showing: the
 * user's "my_sismoony" rows on page 0, and OffLineData's list for the tag otherwise.
 */
package com.rallatia.liommadar.Main.Tools.sismoony;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.Main.Tools.ModelItemTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._OfflineData.OffLineData;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragListSismoony extends mFragment {
    String title = "";
    ViewPager viewPager;

    View parent;
    ConstraintLayout.LayoutParams params;
    adapterViewSismoony adapterView;

    ConstraintLayout.LayoutParams paramsFooter;


    TextView txt_tag;

    /**
     * Passed to DataBaseAccess.SetListSismoony with the "my_sismoony" tag and this category's tag
     * in onCreateView.
     */
    List<ModelItemTools> myChooseList = new ArrayList<>();

    /**
     * True while a DialogAddSismoony sits in rel_dialog. mBackPressed reads it to decide what back
     * does.
     */
    boolean isShowDialog = false;

    /**
     * Starts at 1 to match setCurrentItem(1), because that call runs before the page listener
     * exists. It is updated only in onPageSelected and read by the share handler.
     */
    int posOfViewPager = 1;

    String tag;

    public FragListSismoony(String tag) {
        this.tag = tag;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_list_sismoony, container, false);

        Metrix.newEvent("xwdgb");
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_tag));

        viewPager = parent.findViewById(R.id.viewPager);


        new DataBaseAccess().SetListSismoony(getContext(), myChooseList, "my_sismoony", tag);
        // The callback switches to page 0 in a posted runnable, after the current layout pass;
        // adapterViewSismoony decides when to call it. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps
        // only the visible page resumed.
        adapterView = new adapterViewSismoony(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this, tag, () -> viewPager.post(() -> viewPager.setCurrentItem(0)));
        viewPager.setAdapter(adapterView);

        // params is the object the indicator already holds, so rightClick and leftClick change it
        // in place and then reapply it.
        params = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.tabLayout).getLayoutParams();

        txt_tag = parent.findViewById(R.id.txt_tag);
        // A tag outside "1".."8" leaves title empty, so the header text is blank.
        switch (tag) {
            case "1":
                title = "پوشاک";
                break;
            case "2":
                title = "تغذیه";
                break;
            case "3":
                title = "اسباب بازی";
                break;
            case "4":
                title = "خواب";
                break;
            case "5":
                title = "بهداشتی";
                break;
            case "6":
                title = "اتاق";
                break;
            case "7":
                title = "حمل و نقل";
                break;
            case "8":
                title = "مادر";
                break;

        }
        txt_tag.setText(title);
        // No onPageSelected fires for this call, because the listener is attached further down.
        viewPager.setCurrentItem(1);
        parent.findViewById(R.id.txtRight).setOnClickListener(v -> {

            // The tab handlers move the indicator before changing the page. If the page actually
            // changes, onPageSelected runs the same click method again, which reapplies the same
            // anchors.
            rightClick();
            viewPager.setCurrentItem(1);
        });

        parent.findViewById(R.id.txtLeft).setOnClickListener(v -> {

            leftClick();
            viewPager.setCurrentItem(0);
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes trigger the same indicator move as taps: page 0 maps to the left tab, and
                // any other page maps to the right tab.
                if (position == 0)
                    leftClick();
                else
                    rightClick();
                posOfViewPager = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        parent.findViewById(R.id.btn_back).setOnClickListener(v -> {

            Setting.OnAnimationEnd(mAnimation.PressClick(v), this::mBackPressed);
        });

        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btn_back), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        clickOnShare();
        return parent;
    }

    /**
     * Stretches the indicator from glvSpliter to glv1, animates the resize of constTop through
     * Setting.TransitionResize and recolours both tab texts.
     */
    private void rightClick() {
        params.rightToRight = R.id.glv1;
        params.leftToLeft = R.id.glvSpliter;
        parent.findViewById(R.id.tabLayout).setLayoutParams(params);
        new Setting().TransitionResize(parent.findViewById(R.id.constTop));

        setTabStyle("right");
    }

    private void leftClick() {
        params.rightToRight = R.id.glvSpliter;
        params.leftToLeft = R.id.glv0;
        parent.findViewById(R.id.tabLayout).setLayoutParams(params);
        new Setting().TransitionResize(parent.findViewById(R.id.constTop));

        setTabStyle("left");
    }

    /**
     * Removes every child of rel_dialog, so each addDialog call later builds a new
     * DialogAddSismoony.
     */
    public void hideDialog() {
        isShowDialog = false;

        ((RelativeLayout) parent.findViewById(R.id.rel_dialog)).removeAllViews();
        parent.findViewById(R.id.rel_dialog).setVisibility(View.GONE);

    }

    /**
     * Each call adds another dialog view. rel_dialog is emptied only by hideDialog.
     */
    public void addDialog() {
        isShowDialog = true;
        parent.findViewById(R.id.rel_dialog).setVisibility(View.VISIBLE);

        ((RelativeLayout) parent.findViewById(R.id.rel_dialog)).addView(new DialogAddSismoony(getContext(), adapterView, this,tag));

    }


    private void clickOnShare() {
        parent.findViewById(R.id.imgShare).setOnClickListener(v -> {

            StringBuilder stringBuilder = new StringBuilder();

            mAnimation.PressClick(v);

            List<ModelItemTools> list = new ArrayList<>();
            // Reads the database at click time, so items added since onCreateView are included.
            // The heading is written only when rows exist, which means an empty list shares an
            // empty string.
            if (posOfViewPager == 0) {
                new DataBaseAccess().SetListSismoony(getContext(), list, "my_sismoony",tag);

                if (!list.isEmpty()) {
                    stringBuilder.append("وسایلی که برای سیسموونی ");
                    stringBuilder.append(title);
                    stringBuilder.append(" انتخاب کردم");
                    stringBuilder.append("\n");
                    stringBuilder.append("\n");
                }

            } else {
                // Any other page shares OffLineData's list for this tag, with no heading.
                list = new OffLineData().modelSismoony(null,tag);
            }

            // Writes one title per line; for example, rows titled "A" and "B" give "A\nB\n".
            for (int i = 0; i < list.size(); i++) {
                stringBuilder.append(list.get(i).getTitle());
                stringBuilder.append("\n");
            }

            MainActivity.getGlobal().share(R.drawable.bag, stringBuilder.toString());

        });
    }

    private void setTabStyle(String pos) {

        // The selected tab text turns white. The other tab is colorSorme in light theme but also
        // white in dark theme, so there both tabs look the same.
        if (pos.equals("right")) {
            ((TextView) parent.findViewById(R.id.txtRight)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView) parent.findViewById(R.id.txtLeft)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        } else {
            ((TextView) parent.findViewById(R.id.txtLeft)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView) parent.findViewById(R.id.txtRight)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));

        }

    }

    @Override
    public void mBackPressed() {
        // Back first closes an open dialog. A second back leaves for the category menu.
        if (isShowDialog)
            hideDialog();
        else
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragMainSismoony(), R.anim.slide_in_up, R.anim.slide_in_down);
    }

}
