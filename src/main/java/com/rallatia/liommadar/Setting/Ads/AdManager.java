package com.rallatia.liommadar.Setting.Ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.rallatia.liommadar.AdZone.RelAdZoneBanner;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.Ads.adCallBack;
import com.rallatia.liommadar._Core.requset.Ads.adResult;
import com.rallatia.liommadar._Core.requset.Ads.ad_item;
import com.rallatia.liommadar._Core.requset.Ads.reqAds;
import com.rallatia.liommadar._Core.requset.Ads.reqLogAd;

import java.util.HashMap;

import ir.tapsell.sdk.bannerads.TapsellBannerType;
import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener;

/**
 * The app's ad logic for one screen. The screen hands over its ad views (its own relAd container,
 * a Tapsell banner, an AdMob banner) and then asks getCount for a zone. The app's server answers
 * with a house ad (ads) and with the network that serves the zone (ads_detail.adMarket): a house
 * ad is shown in the screen's container or as the ad dialog, the networks get their own views.
 * With no ad every ad view of the screen is hidden.
 */
public class AdManager {
    /**
     * What the views given to setTapsellView and setAdmobView are for.
     */
    public static final int TAPSELL_BANNER = 1;
    public static final int ADMOB_BANNER = 2;
    public static final int TAPSELL_InterstitialAd = 3;
    public static final int ADMOB_InterstitialAd = 4;

    /**
     * ads_detail.adMarket: who serves the zone.
     */
    public static final int MARKET_CUSTOM = 0;
    public static final int MARKET_TAPSELL = 1;
    public static final int MARKET_ADMOB = 2;

    static final String TAPSELL_ZONE_ID = "YOUR_TAPSELL_ZONE_ID";

    /**
     * Requests per zone in this run, for ads_detail.countToShow (show on every n-th request).
     */
    static HashMap<String, Integer> zoneCounter = new HashMap<>();

    View customAdView;
    TapsellBannerView tapsellBannerView;
    View tapsellParent;
    int tapsellType = -1;
    AdView adView;
    int admobType = -1;
    String interstitialKey = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    public AdManager() {
    }

    /**
     * The screen's own container (relAd) for house banners.
     */
    public void setCustomAdView(View customAdView) {
        this.customAdView = customAdView;
    }

    /**
     * banner and parent are null for an interstitial.
     */
    public void setTapsellView(TapsellBannerView banner, View parent, int type) {
        this.tapsellBannerView = banner;
        this.tapsellParent = parent;
        this.tapsellType = type;
    }

    /**
     * adView is null for an interstitial.
     */
    public void setAdmobView(AdView adView, int type) {
        this.adView = adView;
        this.admobType = type;
    }

    public void setInterstitialKey(String interstitialKey) {
        this.interstitialKey = interstitialKey;
    }

    public void getCount(String zone, String kind) {
        getCount(zone, kind, null);
    }

    /**
     * Asks the server for the ad of zone; kind is "banner" or "dialog". With a call back the caller
     * gets the house ad (setAd) or onError; a "dialog" ad is then left to the caller, a banner is
     * still put in the custom view when one was given.
     */
    public void getCount(String zone, String kind, adCallBack callBack) {
        Presenter.get_global().PostAction(new IView<adResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(adResult result) {
                int market = result.getAds_detail() == null ? MARKET_CUSTOM : result.getAds_detail().getAdMarket();
                int countToShow = result.getAds_detail() == null ? 1 : result.getAds_detail().getCountToShow();
                int count = zoneCounter.containsKey(zone) ? zoneCounter.get(zone) + 1 : 1;
                zoneCounter.put(zone, count);
                // Not this time: the zone shows its ad on every countToShow-th request.
                if (countToShow > 1 && count % countToShow != 0) {
                    onNoAd(callBack);
                    return;
                }
                switch (market) {
                    case MARKET_TAPSELL:
                        showTapsell();
                        if (callBack != null)
                            callBack.onError();
                        break;
                    case MARKET_ADMOB:
                        showAdmob();
                        if (callBack != null)
                            callBack.onError();
                        break;
                    default:
                        if (result.getAds() == null) {
                            onNoAd(callBack);
                            return;
                        }
                        showCustom(result.getAds(), kind, callBack);
                        if (callBack != null)
                            callBack.setAd(result.getAds());
                        break;
                }
            }

            @Override
            public void OnError(String msg, int errorCode) {
                onNoAd(callBack);
            }
        }, "ads", "getAds", "", new reqAds(zone, kind), adResult.class);
    }

    private void showCustom(ad_item ad, String kind, adCallBack callBack) {
        hideNetworkViews();
        if (callBack == null && (kind.equals("dialog") || (customAdView == null && (tapsellType == TAPSELL_InterstitialAd || admobType == ADMOB_InterstitialAd)))) {
            // A dialog zone, or a full-screen (interstitial) request, shows the house ad as the ad
            // dialog; the screen's banner slot stays empty.
            if (customAdView != null)
                customAdView.setVisibility(View.GONE);
            MainActivity.getGlobal().showAdDialog(ad);
        } else if (customAdView != null && !kind.equals("dialog")) {
            ((RelativeLayout) customAdView).removeAllViews();
            ((RelativeLayout) customAdView).addView(new RelAdZoneBanner(customAdView.getContext(), ad, ad.getBannerSize()));
            customAdView.setVisibility(View.VISIBLE);
        } else {
            // The caller shows it (call back) or the screen has no place for it.
            return;
        }
        // The impression is logged; clicks are logged by the ad views with clicked = 1.
        countAd(ad.getId(), ad.getTarget(), ad.getType(), 0);
    }

    private void showTapsell() {
        // The banner usually sits in the screen's relAd, which then stays for it.
        if (customAdView != null && customAdView != tapsellParent)
            customAdView.setVisibility(View.GONE);
        if (adView != null)
            adView.setVisibility(View.GONE);
        // Only the banner has a stand-in; an interstitial request has nothing to show.
        if (tapsellType != TAPSELL_BANNER || tapsellBannerView == null) {
            return;
        }
        tapsellBannerView.setEventListener(new TapsellBannerViewEventListener() {
            @Override
            public void onNoAdAvailable() {
                hideTapsell();
            }

            @Override
            public void onNoNetwork() {
                hideTapsell();
            }

            @Override
            public void onError(String error) {
                hideTapsell();
            }

            @Override
            public void onRequestFilled() {
                tapsellBannerView.setVisibility(View.VISIBLE);
                if (tapsellParent != null)
                    tapsellParent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideBannerView() {
                hideTapsell();
            }
        });
        tapsellBannerView.loadAd(tapsellBannerView.getContext(), TAPSELL_ZONE_ID, TapsellBannerType.BANNER_320x50);
    }

    private void showAdmob() {
        if (customAdView != null)
            customAdView.setVisibility(View.GONE);
        hideTapsell();
        // The AdMob stand-in loads no ad, so its banner stays hidden.
        if (adView != null)
            adView.setVisibility(View.GONE);
    }

    private void hideTapsell() {
        if (tapsellBannerView != null)
            tapsellBannerView.setVisibility(View.GONE);
        if (tapsellParent != null && tapsellParent != customAdView)
            tapsellParent.setVisibility(View.GONE);
    }

    private void hideNetworkViews() {
        if (tapsellBannerView != null)
            tapsellBannerView.setVisibility(View.GONE);
        if (adView != null)
            adView.setVisibility(View.GONE);
    }

    private void onNoAd(adCallBack callBack) {
        hideNetworkViews();
        if (tapsellParent != null)
            tapsellParent.setVisibility(View.GONE);
        if (customAdView != null)
            customAdView.setVisibility(View.GONE);
        if (callBack != null)
            callBack.onError();
    }

    /**
     * Logs one impression (clicked 0) or click (clicked 1) of a house ad.
     */
    public void countAd(int id, String target, String type, int clicked) {
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(globalResult obj) {

            }

            @Override
            public void OnError(String msg, int errorCode) {

            }
        }, "ads", "logAd", "", new reqLogAd(id, clicked, target, type), globalResult.class);
    }
}
