/*
 * Shows the wishes list screen. It inflates the layout, registers the route and an analytics
 * event, then builds a header and a two-tab bar over a ViewPager fed by WishesListVPAdapter.
 * Banner ads are set up afterwards, and both of their callbacks request an interstitial. Tab taps
 * move the pager and swipes mark the matching tab, so txtLeft pairs with page 0 and txtRight with
 * page 1. The add button opens DialogAddWish, and back navigation replaces this screen with
 * FragTools.
 */
package com.rallatia.liommadar.Main.Tools.wisheslist.wishesfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.rallatia.liommadar.Main.Tools.Books.RelTabLayoutBook;
import com.rallatia.liommadar.Main.Tools.RelHeader;
import com.rallatia.liommadar.Main.Tools.ToolsMain.FragTools;
import com.rallatia.liommadar.Main.Tools.wisheslist.wishesadapter.WishesListVPAdapter;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.SetRoute;
import com.rallatia.liommadar.Setting.Ads.AdManager;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar._Core.requset.Ads.adCallBack;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;
import com.rallatia.liommadar.tools.Utils;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.List;

public class WishesListFragment extends mFragment {

    private ViewPager viewPager;
    private Utils utils;
    private TextView edValue2;
    private RelativeLayout btnAddWish;
    private AlertDialog alert;
    private AlertDialog.Builder alertDialog;
    private View parent;
    private WishesListVPAdapter wishesListVPAdapter;
    /**
     * Picks the starting page. true, the default, opens on page 1 with the right tab marked; false
     * leaves the pager on page 0 with the left tab marked.
     */
    private boolean typePager = true;
    int dayPos;
    int max;
    int yearPos;
    List<String> years = new ArrayList<>();
    List<String> days = new ArrayList<>();
    String[] year = new String[100];
    String[] day = new String[31];
    String[] month = new String[12];
    String BDay = "1";
    String BMonth = "1";
    String BYear = "1";
    String dateMonth = "";
    String dateDay = "1";
    String dateYear = "1400";
    int monthPos = 1;
    public WishesListFragment() {

    }

    /**
     * Lets the caller choose the starting page before onCreateView reads typePager.
     */
    public WishesListFragment(boolean typePager) {
        this.typePager = typePager;
    }

    /**
     * Attaches an empty arguments Bundle; param1 and param2 are not stored, so typePager keeps its
     * default of true.
     */
    public static WishesListFragment newInstance(String param1, String param2) {
        WishesListFragment fragment = new WishesListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // parent has to exist before setupViews and the ad setup, because both find their views
        // through it.
        parent = inflater.inflate(R.layout.fragment_wishes_list, container, false);
        new SetRoute(getContext()).CheckRoute("#WISH", 0);
        Metrix.newEvent("bzdvs");
        setupViews();

        // The manager gets a custom container, a Tapsell banner and an AdMob banner view, then
        // getCount reports back for the "wish" and "banner" keys. setAd and onError both request
        // the interstitial from MainActivity, so that request happens whatever the lookup returns.
        AdManager adManager = new AdManager();
        adManager.setCustomAdView(parent.findViewById(R.id.relAd));
        adManager.setInterstitialKey("ca-app-pub-0000000000000000/0000000000");
        adManager.setTapsellView(parent.findViewById(R.id.banner), parent.findViewById(R.id.relAd), AdManager.TAPSELL_BANNER);
        adManager.setAdmobView(parent.findViewById(R.id.adView), AdManager.ADMOB_BANNER);
        adManager.getCount("wish", "banner", new adCallBack() {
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

    private  void  setupViews(){
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        RelHeader relH = new RelHeader(getContext());

        relH.ClickOnBack(this, null);

        relH.setInfo("چک لیست آرزوها", "");
        RelativeLayout relHeader = parent.findViewById(R.id.relHeader);
        relHeader.addView(relH);


        // Passing the same colour as both gradient ends gives txtPlus a solid, fully rounded
        // background sized by the _50sdp dimension.
        parent.findViewById(R.id.txtPlus).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#ffb726"), Color.parseColor("#ffb726"), MainActivity.getGlobal().getResources().getDimension(R.dimen._50sdp)));

        RelTabLayoutBook relTab = new RelTabLayoutBook(getContext(), "آرزو برای خودم", "آرزو برای بچم");

        viewPager = parent.findViewById(R.id.viewpager_wishes_list);
        // The callback first jumps to page ownerShow, then posts a jump to the other page. For
        // example, ownerShow 1 lands on page 1 and then on page 0. Each jump that changes the page
        // passes through onPageSelected, which refreshes the adapter. removeCallbacks drops any
        // still-queued copy of the same runnable.
        wishesListVPAdapter = new WishesListVPAdapter( getChildFragmentManager(), 1, this.getContext(), new IUpdateMyViewPager() {
            @Override
            public void update(int ownerShow) {
                viewPager.setCurrentItem(ownerShow);
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(ownerShow == 0 ? 1 : 0);
                        viewPager.removeCallbacks(this);
                    }
                });
            }

        });
        // The adapter is attached first because ViewPager ignores setCurrentItem while it has no
        // adapter.
        viewPager.setAdapter(wishesListVPAdapter);

        if (!typePager){
            relTab.click(R.id.txtLeft);
        }else{
            viewPager.setCurrentItem(1);
            relTab.click(R.id.txtRight);
        }
        Handler mHandler = new Handler(Looper.myLooper());



        // Keeps the tab bar in step with swipes: page 0 marks the left tab and any other page
        // marks the right one. Each selection calls notifyDataSetChanged so the adapter is asked
        // to refresh its pages.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    relTab.click(R.id.txtLeft);
                } else {
                    relTab.click(R.id.txtRight);
                }

                wishesListVPAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (alert != null && !alert.isShowing()) {
            wishesListVPAdapter.notifyDataSetChanged();
        }
        // A tap marks the tapped tab and animates the pager, right to page 1 and left to page 0.
        // The resulting onPageSelected then marks the same tab again.
        relTab.onClickListenerTabBookR(view -> {
                relTab.click(view.getId());
                viewPager.setCurrentItem(1, true);
        });
        relTab.onClickListenerTabBookL(view -> {
                relTab.click(view.getId());
                viewPager.setCurrentItem(0, true);
        });
        RelativeLayout relTablayout = parent.findViewById(R.id.relTablayoutWishes);
        relTablayout.addView(relTab);

        btnAddWish = parent.findViewById(R.id.btn_add_wish);
        // The dialog's callback refreshes the adapter right away, then posts a move to the page
        // opposite ownerShow, so 0 goes to page 1 and 1 goes to page 0.
        btnAddWish.setOnClickListener(view -> {

                MainActivity.getGlobal().FinishRelStartRel(new DialogAddWish(this.getContext(), new IUpdateMyViewPager() {
                    @Override
                    public void update(int ownerShow) {
                        wishesListVPAdapter.notifyDataSetChanged();
                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setCurrentItem(ownerShow == 0 ? 1 : 0);
                                viewPager.removeCallbacks(this);
                            }
                        });

                    }
                }));

        });
    }
    /**
     * After the base handling, FragTools replaces this screen with slide animations.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragTools(), R.anim.slide_in_up, R.anim.slide_in_down);
    }

}
