/*
 * Shows a week selector tab bar and six topic cards. Picking a tab stores the chosen week in
 * currentWeek and briefly runs a shimmer. Tapping a card replaces this fragment with a
 * DangerOrNotContent for that week and topic. onCreateView inflates the layout, records the route,
 * builds the header and tabs, applies typefaces, then sets up banner ads and requests an
 * interstitial. The back value given through setBack is handed to every content screen and also
 * decides where mBackPressed goes.
 */
package com.rallatia.liommadar.Main.Tools.pregnancyweeks.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.RelTabLayout;
import com.rallatia.liommadar.Main.Tools.pregnancyweeks.TabLayoutItemListener;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar._Core.requset.Ads.adCallBack;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;
import com.rallatia.liommadar._OfflineData.PregnancyOfflineData;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;

import ir.tapsell.sdk.bannerads.TapsellBannerView;

/**
 * A simple {@link mFragment} subclass.
 * Use the {@link DangerOrNotFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DangerOrNotFragment extends mFragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private View parent;
    /**
     * Labels for the tab bar, read once when the fragment object is built; the tab listener later
     * parses the chosen label back into a week number.
     */
    private String[] items = PregnancyOfflineData.getItems();
    /**
     * Starts at week 1 unless the int constructor sets it; it is updated on each tab selection and
     * read by onClick and mBackPressed.
     */
    private int currentWeek = 1;

    public DangerOrNotFragment() {
        // Required empty public constructor
    }

    /**
     * Sets the week the tab bar starts on, so a screen opened as new DangerOrNotFragment(8) shows
     * week 8 selected before any tab is touched.
     */
    public DangerOrNotFragment(int currentWeeks) {
        this.currentWeek = currentWeeks;
    }

    /**
     * Stays empty unless setBack is called, in which case mBackPressed takes the PregnancyWeeks
     * branch.
     */
    String back = "";

    /**
     * Returns this so it can be chained onto the constructor where the fragment is created.
     */
    public DangerOrNotFragment setBack(String back) {
        this.back = back;
        return this;
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DangerOrNotFragment.
     */
    public static DangerOrNotFragment newInstance(String param1, String param2) {
        DangerOrNotFragment fragment = new DangerOrNotFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment came from newInstance; with either constructor
        // they are null and both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parent = inflater.inflate(R.layout.fragment_danger_or_not, container, false);
        // setupViews and style both look views up inside parent, so they must run after the
        // inflate above.
        new SetRoute(getContext()).CheckRoute("#DANGER", 0);
        setupViews();
        style();
        AdManager adManager = new AdManager();
        adManager.setCustomAdView((RelativeLayout) parent.findViewById(R.id.relAd));
        adManager.setInterstitialKey("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        adManager.setTapsellView((TapsellBannerView) parent.findViewById(R.id.banner), parent.findViewById(R.id.relAd), AdManager.TAPSELL_BANNER);
        adManager.setAdmobView((AdView) parent.findViewById(R.id.adView), AdManager.ADMOB_BANNER);
        // Both callbacks ask MainActivity for an interstitial, so one is requested whether the
        // banner lookup succeeds or fails.
        adManager.getCount("danger", "banner",  new adCallBack() {
            @Override
            public void setAd(ad_item adItem) {

                MainActivity.getGlobal().getInterstitialAd();

            }

            @Override
            public void onError() {
                MainActivity.getGlobal().getInterstitialAd();

            }
        });
        return parent;
    }

    private void setupViews() {
        // Clears the shared header and footer so the RelHeader built below is the only header
        // shown.
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        RelHeader h = new RelHeader(getContext());
        // Routes the header's back button through this fragment, which ends up in mBackPressed.
        h.ClickOnBack(this, null);
        h.setInfo("خطرناکه یا نه؟", "");
        ((RelativeLayout)parent.findViewById(R.id.relHeader)).addView(h);
        RelTabLayout relTabLayout = new RelTabLayout(
                getContext(),
                items,
                new TabLayoutItemListener() {
                    @Override
                    public void tabLayoutItemListener(String weeks) {

                        ((ShimmerFrameLayout)parent.findViewById(R.id.shimmer_frag_don_pregnancy_weeks)).showShimmer(true);
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((ShimmerFrameLayout)parent.findViewById(R.id.shimmer_frag_don_pregnancy_weeks)).hideShimmer();
                                // Removes this runnable from the handler after it has run, so the
                                // handler holds nothing more for it.
                                handler.removeCallbacks(this);
                            }
                        }, 1000);
                        // The label must be a plain integer, or parseInt throws
                        // NumberFormatException. For example, a tab labelled "12" makes every card
                        // tap that follows open content for week 12.
                        currentWeek = Integer.parseInt(weeks);

                    }
                },
                currentWeek,
                "هفته");
        ((RelativeLayout)parent.findViewById(R.id.relTablayout)).addView(relTabLayout);

        // All six cards share this fragment as their listener, and onClick tells them apart by
        // view id.
        parent.findViewById(R.id.card_beauty_pregnancyweeks_container).setOnClickListener(this);
        parent.findViewById(R.id.card_excercise_pregnancyweeks_container).setOnClickListener(this);
        parent.findViewById(R.id.card_travel_pregnancyweeks_container).setOnClickListener(this);
        parent.findViewById(R.id.card_sleep_pregnancyweeks_container).setOnClickListener(this);
        parent.findViewById(R.id.card_sex_pregnancyweeks_container).setOnClickListener(this);
        parent.findViewById(R.id.card_eat_pregnancyweeks_container).setOnClickListener(this);

    }

    /**
     * Hiding the shimmer here means it stays off until the first tab selection.
     */
    private void style() {

        Setting.setTypeFace((TextView) parent.findViewById(R.id.danger_or_not_title));
        ((ShimmerFrameLayout)parent.findViewById(R.id.shimmer_frag_don_pregnancy_weeks)).hideShimmer();
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_beauty_pregnancyweeks));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_excercise_pregnancyweeks));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_travel_pregnancyweeks));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_sleep_pregnancyweeks));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_sex_pregnancyweeks));
        Setting.setTypeFace((TextView) parent.findViewById(R.id.txt_eat_pregnancyweeks));
    }

    @Override
    public void onClick(View v) {
        // Each branch differs only in the topic title and icon. Each one passes the current week
        // and back to the content screen, so that screen can return to the same week and origin.
        switch (v.getId()) {

            case R.id.card_beauty_pregnancyweeks_container:

                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new DangerOrNotContent(currentWeek, "زیبایی", R.drawable.ic_beauty,back),
                        R.anim.slide_in_up,
                        R.anim.slide_in_down);
                break;
            case R.id.card_eat_pregnancyweeks_container:

                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new DangerOrNotContent(currentWeek, "تغذیه", R.drawable.ic_eat,back),
                        R.anim.slide_in_up,
                        R.anim.slide_in_down);

                break;
            case R.id.card_excercise_pregnancyweeks_container:

                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new DangerOrNotContent(currentWeek, "ورزش و تناسب اندام", R.drawable.ic_excercise,back),
                        R.anim.slide_in_up,
                        R.anim.slide_in_down);


                break;

            case R.id.card_sex_pregnancyweeks_container:

                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new DangerOrNotContent(currentWeek, "رابطه جنسی", R.drawable.ic_sex,back),
                        R.anim.slide_in_up,
                        R.anim.slide_in_down);

                break;

            case R.id.card_sleep_pregnancyweeks_container:

                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new DangerOrNotContent(currentWeek, "خواب", R.drawable.ic_sleep,back),
                        R.anim.slide_in_up,
                        R.anim.slide_in_down);

                break;

            case R.id.card_travel_pregnancyweeks_container:

                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                        new DangerOrNotContent(currentWeek, "مسافرت", R.drawable.ic_travel,back),
                        R.anim.slide_in_up,
                        R.anim.slide_in_down);

                break;

        }
    }

    /**
     * When back is "tools" the user returns to FragTools. Any other value, including the default
     * empty string, opens PregnancyWeeks at currentWeek, so a week picked here carries back to
     * that screen.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (back.equals("tools")){
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                    new FragTools(),
                    R.anim.slide_in_up,
                    R.anim.slide_in_down);

        }else {
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(
                    new PregnancyWeeks().setCurrentWeeks(currentWeek, true),
                    R.anim.slide_in_up,
                    R.anim.slide_in_down);

        }
    }
}
