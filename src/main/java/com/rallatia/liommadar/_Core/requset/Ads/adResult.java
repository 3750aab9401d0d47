/*
 * Pairs one ad_item with its ads_detail; both are read through getters and stay null until
 * assigned.
 */
package com.rallatia.liommadar._Core.requset.Ads;

public class adResult {
    ad_item ads;
    ads_detail ads_detail;

    public ad_item getAds() {
        return ads;
    }

    public com.rallatia.liommadar._Core.requset.Ads.ads_detail getAds_detail() {
        return ads_detail;
    }
}
