// Stand-in for the Tapsell ad SDK's banner listener
// (ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener).
package ir.tapsell.sdk.bannerads;

public interface TapsellBannerViewEventListener {
    void onNoAdAvailable();

    void onNoNetwork();

    void onError(String error);

    void onRequestFilled();

    void onHideBannerView();
}
