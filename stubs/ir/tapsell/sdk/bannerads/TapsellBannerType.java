// Stand-in for the Tapsell ad SDK's banner sizes (ir.tapsell.sdk.bannerads.TapsellBannerType).
package ir.tapsell.sdk.bannerads;

public enum TapsellBannerType {
    BANNER_320x50
}
