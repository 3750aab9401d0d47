/*
 * Lets the user pick an eye color for the father and for the mother from two three-column grids,
 * then hands the chosen values to a caller-supplied computation. Each grid gets its own
 * AdapterEye, but both share this fragment and a single InfoFatherMother, so a choice from either
 * grid lands in one object. Computing arms the compute button. When the button is tapped, the
 * current transitionFather and transitionMother are read and passed to IComputing. Back navigation
 * depends on the value given to setBack.
 */
package com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.Main.Tools.EyeColor.AdapterEye;
import com.rallatia.liommadar.Main.Tools.EyeColor.ModelEye;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class FragEyeColor extends mFragment {

    RelHeader relHeader;
    AdapterEye adapterEye;
    View parent;
    /**
     * Backing list handed to each adapter. setEyeList refills this same instance, so both grids
     * end up holding one list object.
     */
    List<ModelEye> modelEyes = new ArrayList<>();
    /**
     * One selection holder shared by both adapters, so father and mother choices are collected
     * together.
     */
    InfoFatherMother infoFatherMother = new InfoFatherMother();
    public List<View> views = new ArrayList<>();
    Context context;
    /**
     * Back target: "Main" returns to FragMain, and any other value, including the default empty
     * string, returns to the tools screen.
     */
    String back = "";
    /**
     * Values passed to IComputing.succeed. They stay 0 until the matching setter runs.
     */
    int transitionFather, transitionMother;

    /**
     * Returns this so it can be chained when the fragment is constructed, before it is shown.
     */
    public FragEyeColor setBack(String back) {
        this.back = back;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_eye_color, container, false);
        setStyle();
        new SetRoute(getContext()).CheckRoute("#EYE",0);
        Metrix.newEvent("xocck");

        context = getLifecycleActivity();

        // The father grid is tagged 0 and the mother grid 1. The adapter receives this tag as its
        // who argument.
        setRecyclers(parent.findViewById(R.id.recyclerFatherEye), 0);
        setRecyclers(parent.findViewById(R.id.recyclerMotherEye), 1);

        final NestedScrollView scrollView = parent.findViewById(R.id.nestedScrollView);
        // Posted so the check runs after the first layout pass, when the heights read below are
        // measured rather than still 0.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View contentLinear = parent.findViewById(R.id.contentLinear);
                int differenceContentScreen = contentLinear.getHeight();
                // True when the content height plus the scroll view's top and bottom padding
                // exceeds the scroll view's height, meaning the page must scroll. Only then is the
                // header's extra element made visible, using the 32sdp dimension.
                boolean b = scrollView.getHeight() < differenceContentScreen + scrollView.getPaddingTop() + scrollView.getPaddingBottom();

                if (b) {
                    relHeader.moreVisibleOrGONE(View.VISIBLE, MainActivity.getGlobal().getResources().getDimension(R.dimen._32sdp));
                }
            }
        });

        return parent;
    }

    /**
     * Must run after parent is inflated, because the header is added into parent's relHeader
     * container.
     */
    private void setStyle() {
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        relHeader = new RelHeader(getContext()).setInfo("تشخیص رنگ چشم", getResources().getString(R.string.eyeColorTopText));
        relHeader.ClickOnBack(this, null);
        ((RelativeLayout) parent.findViewById(R.id.relHeader)).addView(relHeader);
    }

    public void setRecyclers(RecyclerView view, int who) {
        // Three columns, so the six entries from setEyeList lay out as two rows.
        view.setLayoutManager(new GridLayoutManager(getContext(), 3));


        // After both calls in onCreateView, the adapterEye field refers to the mother grid's
        // adapter.
        adapterEye = new AdapterEye(setEyeList(), FragEyeColor.this, infoFatherMother, who);
        view.setAdapter(adapterEye);
        adapterEye.notifyDataSetChanged();
    }




    /**
     * Clears before adding, so repeated calls do not accumulate entries. It returns the shared
     * modelEyes instance, so the second call refills the very list the father adapter already
     * holds. Both grids therefore show the same six entries: three f_ drawables and then three m_
     * drawables, each set in brown, green and blue with matching colors.
     */
    public List<ModelEye> setEyeList() {
        modelEyes.clear();
        modelEyes.add(new ModelEye(R.drawable.f_eye_brown, Color.parseColor("#b64c2b"), "قهوه ای و مشکی", ""));
        modelEyes.add(new ModelEye(R.drawable.f_eye_green, Color.parseColor("#027765"), "سبز", ""));
        modelEyes.add(new ModelEye(R.drawable.f_eye_blue, Color.parseColor("#2059ab"), "آبی", ""));
        modelEyes.add(new ModelEye(R.drawable.m_eye_brown, Color.parseColor("#b64c2b"), "قهوه ای و مشکی", ""));
        modelEyes.add(new ModelEye(R.drawable.m_eye_green, Color.parseColor("#027765"), "سبز", ""));
        modelEyes.add(new ModelEye(R.drawable.m_eye_blue, Color.parseColor("#2059ab"), "آبی", ""));
        return modelEyes;
    }

    /**
     * Enables the button at full opacity and starts a repeating scale pulse between 1 and 0.8 with
     * a 1000 ms duration. Each call replaces the click listener, so only the latest iComputing is
     * used. A tap plays the press animation, and only when it ends is an interstitial requested
     * and succeed called. Both transition values are read at that moment, not when Computing was
     * called.
     */
    public void Computing(IComputing iComputing) {
        parent.findViewById(R.id.btnComputing).setEnabled(true);
        parent.findViewById(R.id.btnComputing).setAlpha(1f);
        mAnimation.CustomScaleRepeat(parent.findViewById(R.id.btnComputing), 1, 1, (float) 0.8, (float) 0.8, 0L, 1000);
        parent.findViewById(R.id.btnComputing).setOnClickListener(view -> {
            mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    new AdManager().setAdmobView(null, AdManager.ADMOB_InterstitialAd);
                    iComputing.succeed(getTransitionFather(), getTransitionMother());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });
    }

    public void openMovieDetailFragment(String title, String desc, View image, View data) {
        if (context instanceof MainActivity) {
        }

    }

    public void setTransitionFather(int transitionFather) {
        this.transitionFather = transitionFather;
    }

    public void setTransitionMother(int transitionMother) {
        this.transitionMother = transitionMother;
    }

    public int getTransitionFather() {
        return transitionFather;
    }

    public int getTransitionMother() {
        return transitionMother;
    }

    /**
     * The tools screen is reopened at page 0 with slide-in animations.
     */
    @Override
    public void mBackPressed() {
        if (back.equals("Main")) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        } else {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools().currentPage(0), R.anim.slide_in_up, R.anim.slide_in_down);
        }
    }
}
