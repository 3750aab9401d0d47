/*
 * Screen for one bag category: a two-page ViewPager fed by adapterViewBag, with a custom tab
 * strip, a share button and a container for the add-item form. Page 1 is the default. The user
 * switches between pages by swiping or by tapping txtRight and txtLeft; both move the tab
 * indicator by re-anchoring tabLayout's constraints and recolouring the tab texts. FragBag pages
 * open the form through addDialog and DialogAddBag closes it through hideDialog. isShowDialog lets
 * the back button close the form before leaving the screen.
 */
package com.rallatia.liommadar.Main.Tools.KifBimarestan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public class FragListBag extends mFragment {


    ViewPager viewPager;
    adapterViewBag adapterView;
    View parent;
    /**
     * Layout params of tabLayout, fetched once and then changed in place on every tab switch.
     */
    ConstraintLayout.LayoutParams params;
    ConstraintLayout.LayoutParams paramsFooter;
    /**
     * Tracks the selected page for sharing. It starts at 1 because the first setCurrentItem(1)
     * runs before the page listener is attached.
     */
    int posOfViewPager = 1;
    String tag;
    String title = "";
    boolean isShowDialog = false;


    public FragListBag(String tag) {
        this.tag = tag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_list_bag, container, false);
        Metrix.newEvent("txmkq");

        viewPager = parent.findViewById(R.id.viewPager);
        // The callback posts setCurrentItem(0) to the pager's queue, so the switch to page 0 runs
        // after the current work on the view finishes.
        adapterView = new adapterViewBag(getChildFragmentManager(), 1, this, tag, () -> viewPager.post(() -> viewPager.setCurrentItem(0)));
        viewPager.setAdapter(adapterView);
        params = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.tabLayout).getLayoutParams();

        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.imgShare), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);

        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_tag));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt));

        // Tags "1", "2" and "3" are the mother, father and baby bags; for any other tag, title stays
        // "", so the header and the share heading show no bag name.
        if (tag.equals("1"))
            title = "مادر";

        if (tag.equals("2"))
            title = "پدر";

        if (tag.equals("3"))
            title = "فرزند";


        ((TextView) parent.findViewById(R.id.txt_tag)).setText(title);


        // No page listener is attached yet, so the tab strip keeps its look from the layout until
        // the first page change.
        viewPager.setCurrentItem(1);


        // The tap styles the tabs directly. setCurrentItem then fires onPageSelected only if the
        // page actually changes, which repeats the same styling.
        parent.findViewById(R.id.txtRight).setOnClickListener(v -> {
            RightClickOnTab();
            viewPager.setCurrentItem(1);
        });
        parent.findViewById(R.id.txtLeft).setOnClickListener(v -> {
            leftClickOnTab();
            viewPager.setCurrentItem(0);
        });



        parent.findViewById(R.id.btn_back).setOnClickListener(v -> Setting.OnAnimationEnd(mAnimation.PressClick(v), this::mBackPressed));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                if (position == 0) {

                    leftClickOnTab();

                } else {

                    RightClickOnTab();

                }
                posOfViewPager = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        parent.findViewById(R.id.imgShare).setOnClickListener(v -> {

            StringBuilder msg = new StringBuilder();

            mAnimation.PressClick(v);

            List<ModelItemTools> model = new ArrayList<>();
            // Page 0 shares the user's own items, read fresh from the database, with a heading
            // line added only if there are any. Page 1 shares the built-in list for the tag with
            // no heading.
            if (posOfViewPager == 0) {
                new DataBaseAccess().SetListBag(getContext(), model, "my_Bag", tag);

                if (!model.isEmpty()) {
                    msg.append("وسایلی که برای کیف ").append(title).append(" انتخاب کردم").append("\n\n");
                }

            } else {
                model = new OffLineData().modelBag(null, tag);

            }


            // One title per line; with no items the shared message is an empty string.
            for (int i = 0; i < model.size(); i++) {
                msg.append(model.get(i).getTitle()).append("\n");
            }


            MainActivity.getGlobal().share(R.drawable.bag, msg.toString());
        });
        return parent;
    }


    /**
     * The right tab spans glvSpliter to glv1 and the left tab spans glv0 to glvSpliter. Setting
     * the same params object again makes the layout redo its constraints.
     */
    private void RightClickOnTab() {
        params.rightToRight = R.id.glv1;
        params.leftToLeft = R.id.glvSpliter;
        parent.findViewById(R.id.tabLayout).setLayoutParams(params);

        new Setting().TransitionResize(parent.findViewById(R.id.constTop));

        setTabStyle("right");
    }

    private void leftClickOnTab() {

        params.rightToRight = R.id.glvSpliter;
        params.leftToLeft = R.id.glv0;
        parent.findViewById(R.id.tabLayout).setLayoutParams(params);

        new Setting().TransitionResize(parent.findViewById(R.id.constTop));

        setTabStyle("left");
    }

    /**
     * Removing all child views drops the current DialogAddBag, so the next addDialog builds a
     * fresh form.
     */
    public void hideDialog() {
        isShowDialog = false;
        ((RelativeLayout) parent.findViewById(R.id.rel_dialog)).removeAllViews();
        parent.findViewById(R.id.rel_dialog).setVisibility(View.GONE);


    }

    /**
     * Each call adds one new DialogAddBag to rel_dialog, and hideDialog empties the container
     * again.
     */
    public void addDialog() {
        isShowDialog = true;
        parent.findViewById(R.id.rel_dialog).setVisibility(View.VISIBLE);
        ((RelativeLayout) parent.findViewById(R.id.rel_dialog)).addView(new DialogAddBag(getContext(), adapterView, this, tag));

    }

    /**
     * Any value other than "right" styles the left tab as selected. The unselected tab is white in
     * dark theme and colorSorme otherwise, so in dark theme both tabs are white.
     */
    private void setTabStyle(String tab) {
        if (tab.equals("right")) {
            ((TextView) parent.findViewById(R.id.txtRight)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView) parent.findViewById(R.id.txtLeft)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        } else {
            ((TextView) parent.findViewById(R.id.txtLeft)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.colorWhite));
            ((TextView) parent.findViewById(R.id.txtRight)).setTextColor(mLocalData.getDarkThemeStatus(getContext()) ? MainActivity.getGlobal().getResources().getColor(R.color.colorWhite) : MainActivity.getGlobal().getResources().getColor(R.color.colorSorme));
        }


    }

    @Override
    public void mBackPressed() {
        // While the form is open, back only closes it; otherwise it returns to FragMainBag.
        if (isShowDialog)
            hideDialog();
        else
            MainActivity.getGlobal().FinishFragStartFrag(new FragMainBag());
    }
}
