/*
 * Hosts a two-page question screen: a ViewPager whose pages come from adapterView, with two tab
 * labels and a sliding tab indicator kept in step with the current page. Swiping fires
 * onPageSelected, and tapping a label calls leftClick or rightClick directly. Both routes restyle
 * the indicator and the labels through the shared params object. setDefaultModel and setBack
 * should be called before the fragment is shown, because mBackPressed uses the stored model, time
 * id and back key to choose where to return.
 */
package com.rallatia.liommadar.Main.Tools.Doctor.add_question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.Main.Tools.Doctor.FragDoctor;
import com.rallatia.liommadar.Main.Tools.Doctor.ModelDoctor;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;

public class Frag_add extends mFragment {

    ViewPager viewPager;
    View parent;
    /**
     * The LayoutParams of tabLayout, read once in onCreateView and then changed in place by
     * leftClick and rightClick, so neither may run before onCreateView has set it.
     */
    ConstraintLayout.LayoutParams params;

    ModelDoctor modelDoctor;
    /**
     * Kept only to hand back to FragDoctor, together with modelDoctor, on back navigation.
     */
    int idMyTime;

    public Frag_add setDefaultModel(ModelDoctor modelDoctor, int idMyTime) {
        this.modelDoctor = modelDoctor;
        this.idMyTime = idMyTime;
        return this;
    }

    /**
     * Only the value "tools" changes behavior; the default empty string, or any other value,
     * returns to FragDoctor.
     */
    String back = "";

    public Frag_add setBack(String back) {
        this.back = back;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_add, container, false);

        new SetRoute(getContext()).CheckRoute("#DOCTOR_QUES", 1);

        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);

        viewPager = parent.findViewById(R.id.viewPager);

        // behavior 1: only the current fragment is resumed
        adapterView adapterView = new adapterView(getChildFragmentManager(), 1);
        viewPager.setAdapter(adapterView);

        // Cached once so rightClick and leftClick can rewrite its constraint anchors and reapply
        // it, instead of building new params each time.
        params = (ConstraintLayout.LayoutParams) parent.findViewById(R.id.tabLayout).getLayoutParams();

        parent.findViewById(R.id.btn_back).setOnClickListener(v -> mBackPressed());

        new Setting().changeSvgColor(getContext(), (ImageView) parent.findViewById(R.id.btn_back), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);

        // Opens on page 1, the right tab. The page listener is attached after this call, so this
        // first selection does not run rightClick.
        viewPager.setCurrentItem(1);

        Setting.setTypeFace(((TextView) parent.findViewById(R.id.title)));

        // rightClick runs before the page change because ViewPager calls onPageSelected only when
        // the item actually changes. Tapping the label of the page already shown still restyles,
        // and on a real change the listener repeats the same styling.
        parent.findViewById(R.id.txtRight).setOnClickListener(v -> {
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
                // Page 0 maps to the left tab; any other position, which with two pages is only 1,
                // maps to the right tab.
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

        return parent;
    }

    private void rightClick() {
        // Anchors the indicator between the guidelines glvSpliter and glv1, covering the right
        // half; leftClick uses glv0 and glvSpliter for the left half.
        params.rightToRight = R.id.glv1;
        params.leftToLeft = R.id.glvSpliter;
        parent.findViewById(R.id.tabLayout).setLayoutParams(params);

        // Animates the indicator's move inside constTop instead of letting it jump to its new
        // bounds.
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
     * Any value other than "right" is treated as left. The selected label turns white, and the
     * other label is white in dark theme and colorSorme otherwise, so in dark theme both labels
     * match and only the indicator marks the selection.
     */
    private void setTabStyle(String pos) {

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
        // The base handling runs first, then the replacement fragment is chosen: "tools" goes to
        // FragTools, and anything else goes to a new FragDoctor given the stored model and time
        // id.
        super.mBackPressed();
        if (back.equals("tools")) {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools(), R.anim.slide_in_up, R.anim.slide_in_down);
        } else {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                    new FragDoctor()
                            .setDefaultModel(modelDoctor)
                            .setIdMyTime(idMyTime)
                    , R.anim.slide_in_up, R.anim.slide_in_down);
        }
    }
}
