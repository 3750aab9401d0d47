/*
 * Shows a horizontal list of fertility dates passed in through builder, with a randomly chosen
 * advice text, a share-by-screenshot action and banner ads. builder must be called before the view
 * is created, because setRecycler reads the list immediately. onCreateView sets up the header and
 * styling, then the click handlers, then the list. A Handler shared by the share action and
 * onDestroyView keeps the delayed screenshot from running after the view is gone. The back button
 * goes to the tools screen, while the calculate button and mBackPressed both open FragGedner.
 */
package com.rallatia.liommadar.Main.Tools.Gender;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Gender.recyclerStats.AdapterGenStats;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.Tokhmak.StringDates;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.requset.Ads.adCallBack;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;
import com.google.android.gms.ads.AdView;

import ir.metrix.Metrix;
import ir.tapsell.sdk.bannerads.TapsellBannerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragGednerStats extends mFragment implements View.OnClickListener {
    List<StringDates> fertilitydays;
    AdapterGenStats adapterGenStats;
    public View parent;
    /**
     * Index of the last entry with a non-empty hundredPercent value. It stays 0 when no entry has
     * one.
     */
    int hundred;
    /**
     * Uses the looper of the thread that constructs the fragment, and posted share work runs on
     * that thread.
     */
    Handler handler = new Handler(Looper.myLooper());

    /**
     * Stores the list reference as given and returns this for chaining before the fragment is
     * shown.
     */
    public FragGednerStats builder(List<StringDates> fertilitydays) {
        this.fertilitydays = fertilitydays;
        return this;
    }

    /**
     * Returns the inflated root held in parent.
     */
    @Override
    public View getView() {
        return parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_gender_stats, container, false);
        setStyle();
        Metrix.newEvent("jxyuc");

        setClicks();
        setRecycler();
        return parent;
    }

    private void setStyle() {
        RelHeader relHeader = new RelHeader(getContext()).
                setInfo("جنسیت جنین بر اساس زمان اقدام", MainActivity.getGlobal().getResources().getString(R.string.txtGenderTop));
        relHeader.ClickOnBack(FragGednerStats.this, null);

        // Share sequence: hide and slide out the bottom bar, show the footer share dialog, then
        // 500 ms later take the screenshot, hide the dialog and slide the bar back in. Because the
        // bar is invisible when the screenshot runs, it is left out of the capture.
        relHeader.withShare(v -> {
            mAnimation.PressClick(v);
            // Clears any running animation first, so the slide-out starts from a stable state.
            parent.findViewById(R.id.linBottom).clearAnimation();
            parent.findViewById(R.id.linBottom).setVisibility(View.INVISIBLE);
            mAnimation.myTransToLeft(parent.findViewById(R.id.linBottom), 0, 200, 0, -1);

            MainActivity.getGlobal().showFooterShareDialog();
            handler.postDelayed(() -> {
                        new Setting().takeScreenshot(getContext(), getLifecycleActivity(), null);
                        // Also drops every other pending post on this handler, so several quick
                        // taps within 500 ms produce a single screenshot.
                        handler.removeCallbacksAndMessages(null);
                        MainActivity.getGlobal().hideFooterShareDialog();
                        mAnimation.myTransToLeft(parent.findViewById(R.id.linBottom), 0, 200, -1, 0);
                        parent.findViewById(R.id.linBottom).setVisibility(View.VISIBLE);
                    }
                    , 500);

        });
        ((RelativeLayout) parent.findViewById(R.id.relHeaderGenStat)).addView(relHeader);

        ((TextView) parent.findViewById(R.id.txtDesc)).setText(setOfflineAdvices());


        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtBoy));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtTitlee));

        // Dark theme changes both the title color and the fade color. Both fade views use the same
        // color fading to transparent.
        if (mLocalData.getDarkThemeStatus(getContext())) {
            ((TextView) parent.findViewById(R.id.txtTitlee)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.abiAsemoni));

        } else {
            ((TextView) parent.findViewById(R.id.txtTitlee)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.newGray2));

        }


        if (mLocalData.getDarkThemeStatus(getContext())) {
            parent.findViewById(R.id.imgFadeTop).setBackground(Setting.setBackGradiantFullRadTB(getContext(),
                    Color.parseColor("#263564"), android.R.color.transparent, 0));
            parent.findViewById(R.id.imgFadeBot).setBackground(Setting.setBackGradiantFullRadTB(getContext(),
                    Color.parseColor("#263564"), android.R.color.transparent, 0));

        } else {
            parent.findViewById(R.id.imgFadeTop).setBackground(Setting.setBackGradiantFullRadTB(getContext(),
                    Color.parseColor("#FFE7DA"), android.R.color.transparent, 0));
            parent.findViewById(R.id.imgFadeBot).setBackground(Setting.setBackGradiantFullRadTB(getContext(),
                    Color.parseColor("#FFE7DA"), android.R.color.transparent, 0));

        }

        // Ad setup for the banner container. getCount's callback requests an interstitial from
        // MainActivity on both success and error, so that request does not depend on the lookup's
        // result.
        AdManager adManager = new AdManager();
        adManager.setCustomAdView((RelativeLayout) parent.findViewById(R.id.relAd));

        adManager.setInterstitialKey("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adManager.setTapsellView((TapsellBannerView) parent.findViewById(R.id.banner), parent.findViewById(R.id.relAd), AdManager.TAPSELL_BANNER);
        adManager.setAdmobView((AdView) parent.findViewById(R.id.adView), AdManager.ADMOB_BANNER);
        adManager.getCount("gender", "banner", new adCallBack() {
            @Override
            public void setAd(ad_item ad_item) {

                MainActivity.getGlobal().getInterstitialAd();

            }

            @Override
            public void onError() {

                MainActivity.getGlobal().getInterstitialAd();

            }
        });


    }


    private void setClicks() {
        parent.findViewById(R.id.cardBoy).setOnClickListener(this);
        parent.findViewById(R.id.btnCalculate).setOnClickListener(this);
        parent.findViewById(R.id.btnBack).setOnClickListener(this);
    }

    private void setRecycler() {
        // Scans every entry and overwrites hundred on each match, so the last marked index wins.
        // For example, marks at indexes 2 and 5 leave hundred at 5.
        for (int i = 0; i < fertilitydays.size(); i++) {
            if (fertilitydays.get(i).getHundredPercent().length() > 0) {
                hundred = i;
            }
        }
        adapterGenStats = new AdapterGenStats(fertilitydays, true, hundred);
        // An empty list shows the info panel instead of the recycler. The adapter is still built,
        // with hundred left at 0.
        if (fertilitydays.isEmpty()) {
            parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.recyclerBoy).setVisibility(View.GONE);
        } else {
            parent.findViewById(R.id.linInfo).setVisibility(View.GONE);
            parent.findViewById(R.id.recyclerBoy).setVisibility(View.VISIBLE);
        }

        new Setting();
        Setting.SetHorizaentalRecyclerAdapter((RecyclerView) parent.findViewById(R.id.recyclerBoy), adapterGenStats);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Navigation waits for the press animation to end, so the click feedback is
                // visible before the screen changes.
                mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        MainActivity.getGlobal().FinishFragStartFrag(new FragTools());

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;

            case R.id.btnCalculate:
                mAnimation.PressClick(view).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Delegates to mBackPressed, so this button and back navigation lead to
                        // the same screen.
                        mBackPressed();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
        }
    }

    /**
     * Animates bound changes of the given ViewGroup's children over 300 ms. Below Lollipop it does
     * nothing. The argument must be a ViewGroup or the cast fails.
     */
    public void TransitionResize(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionManager.go(new Scene((ViewGroup) view), new ChangeBounds().setDuration(300));
        }
    }

    /**
     * Shuffles the three string resources and takes the first, which picks one advice text at
     * random each time the view is created.
     */
    private String setOfflineAdvices() {
        List<String> adviceList = new ArrayList<>();
        adviceList.add(MainActivity.getGlobal().getResources().getString(R.string.genderAdvice1));
        adviceList.add(MainActivity.getGlobal().getResources().getString(R.string.genderAdvice2));
        adviceList.add(MainActivity.getGlobal().getResources().getString(R.string.genderAdvice3));
        Collections.shuffle(adviceList);
        return adviceList.get(0);
    }

    /**
     * Cancels pending screenshot work and hides the share dialog, so neither outlives the view.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        MainActivity.getGlobal().hideFooterShareDialog();
        super.onDestroyView();
    }

    /**
     * Runs the base handling first, then opens FragGedner with "gender" and slide animations.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragGedner().builder("gender"), R.anim.slide_in_up, R.anim.slide_in_down);


    }
}
