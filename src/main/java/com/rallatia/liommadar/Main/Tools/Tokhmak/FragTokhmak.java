/*
 * Fragment that lists date ranges, one card per StringDates given through builder, or shows an
 * info panel when the list is empty. onCreateView builds the header, then the click handlers, then
 * the list. The header's share action hides the bottom bar, waits 500 ms, takes a screenshot, then
 * brings the bar back. Both the calculate button and back lead to FragGedner; the back button
 * opens FragTools.
 */
package com.rallatia.liommadar.Main.Tools.Tokhmak;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatia.liommadar.Main.Tools.Gender.FragGedner;
import com.rallatia.liommadar.Main.Tools.RelHeader;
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

import ir.tapsell.sdk.bannerads.TapsellBannerView;

import java.util.ArrayList;
import java.util.List;

public class FragTokhmak extends mFragment implements View.OnClickListener {

    public View parent;
    /**
     * Starts empty, so a fragment created without builder shows the info panel.
     */
    List<StringDates> stringList = new ArrayList<>();
    /**
     * Bound to the looper of the thread that creates the fragment, which runs the delayed
     * screenshot.
     */
    Handler handler = new Handler(Looper.myLooper());

    /**
     * Must be called before onCreateView, since setData reads the list there. It returns this so
     * it can be chained after the constructor.
     */
    public FragTokhmak builder(List<StringDates> stringList){
        this.stringList = stringList;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_tokhmak, container, false);
        // setStyle runs first because it adds the header; setData comes last and needs the
        // inflated parent.
        setStyle();
        setClicks();
        setData();

        return parent;
    }

    private void setClicks() {
        parent.findViewById(R.id.btnCalculate).setOnClickListener(this::onClick);
        parent.findViewById(R.id.btnBack).setOnClickListener(this::onClick);
    }

    private void setStyle() {

        // headerView
        RelHeader relHeader = new RelHeader(getContext()).setInfo("روز تخمک گذاری" ,
                MainActivity.getGlobal().getResources().getString(R.string.tokhmakTopText)) ;
        relHeader.ClickOnBack(this , null);
        // The bottom bar is made invisible and slid out before the share footer appears. The
        // capture is delayed 500 ms, past the 200 ms slide, so the bar is out of the frame.
        relHeader.withShare(view -> {
            mAnimation.PressClick(view);
            parent.findViewById(R.id.linBottom).clearAnimation();
            parent.findViewById(R.id.linBottom).setVisibility(View.INVISIBLE);
            mAnimation.myTransToLeft(parent.findViewById(R.id.linBottom), 0, 200, 0, -1);

            MainActivity.getGlobal().showFooterShareDialog();

            handler.postDelayed(
                    () -> {
                        Setting setting = new Setting();
                        setting.takeScreenshot(getContext(), getLifecycleActivity(), null);
                        // Clears every pending post on this handler. If share is tapped twice
                        // within 500 ms, the first run cancels the second capture.
                        handler.removeCallbacksAndMessages(null);

                        MainActivity.getGlobal().hideFooterShareDialog();

                        mAnimation.myTransToLeft(parent.findViewById(R.id.linBottom), 0, 200, -1, 0);
                        parent.findViewById(R.id.linBottom).setVisibility(View.VISIBLE);

                    },
                    500
            );
        });
        ((RelativeLayout) parent.findViewById(R.id.relHeaderTokhmak)).addView(relHeader);

        //----------------------------------------------------------------------------------------------
        if (mLocalData.getDarkThemeStatus(getContext())) {
            ((TextView) parent.findViewById(R.id.txtTitlee)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.abiAsemoni));
        } else {
            ((TextView) parent.findViewById(R.id.txtTitlee)).setTextColor(MainActivity.getGlobal().getResources().getColor(R.color.newGray2));
        }
        // The theme branch above only changes the title colour; the typeface is applied in either
        // theme.
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtTitlee)));

        //----------------------------------------------------------------------------------------------
        if (mLocalData.getDarkThemeStatus(getContext())) {
            (parent.findViewById(R.id.imgFadeTop)).setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#263564"), android.R.color.transparent, 0));
            (parent.findViewById(R.id.imgFadeBot)).setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#263564"), android.R.color.transparent, 0));
        } else {
            (parent.findViewById(R.id.imgFadeTop)).setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#FFE7DA"), android.R.color.transparent, 0));
            (parent.findViewById(R.id.imgFadeBot)).setBackground(Setting.setBackGradiantFullRadTB(getContext(), Color.parseColor("#FFE7DA"), android.R.color.transparent, 0));
        }

        //----------------------------------------------------------------------------------------------------------------------
        AdManager adManager = new AdManager();
        // The same relAd container is given as the custom ad view and as the Tapsell banner's
        // holder.
        adManager.setCustomAdView((RelativeLayout) parent
                .findViewById(R.id.relAd));
        adManager.setInterstitialKey("YOUR_INTERSTITIAL_AD_UNIT_ID");
        adManager.setTapsellView((TapsellBannerView) parent
                .findViewById(R.id.banner), parent
                .findViewById(R.id.relAd), adManager.TAPSELL_BANNER);
        adManager.setAdmobView((AdView) parent
                .findViewById(R.id.adView), adManager.ADMOB_BANNER);

        // Both the success and error callbacks request the interstitial, so it is asked for
        // whatever the banner result.
        adManager.getCount("tokhmak", "banner", new adCallBack() {
            @Override
            public void setAd(ad_item ad) {
                MainActivity.getGlobal().getInterstitialAd();
            }

            @Override
            public void onError() {
                MainActivity.getGlobal().getInterstitialAd();
            }
        });
    }

    private void setData() {
        // With an empty list, no adapter is attached at all and only linInfo is shown.
        if (stringList.size() == 0) {
            parent.findViewById(R.id.linInfo).setVisibility(View.VISIBLE);
        } else {
            Setting.SetRecyclerAdapter((RecyclerView) parent.findViewById(R.id.rvTokhmak),
                    new AdapterTokhmak(stringList, this)
            );
        }
    }

    @Override
    public void onClick(View view) {
        mAnimation.PressClick(view);
        // PressClick already ran above for any view, so each case animates the press a second
        // time.
        switch (view.getId()) {
            case R.id.btnBack: {
                mAnimation.PressClick(view);
                MainActivity.getGlobal().FinishFragStartFrag(new FragTools());
                break;
            }
            // Calculate reuses mBackPressed, so it and the system back both open FragGedner with
            // the "tohkmak" tag.
            case R.id.btnCalculate: {
                mAnimation.PressClick(view);
                mBackPressed();
                break;
            }
        }
    }

    @Override
    public void mBackPressed() {
        // Runs the base back handling before replacing this fragment with FragGedner, which slides
        // in with the up/down animations.
        super.mBackPressed();

        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                new FragGedner().builder("tohkmak"),
                R.anim.slide_in_up,
                R.anim.slide_in_down
        );
    }
}
