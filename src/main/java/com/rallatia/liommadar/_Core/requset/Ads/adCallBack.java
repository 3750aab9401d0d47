/*
 * Callback pair: setAd receives a loaded ad_item, and onError signals a failure without any
 * detail.
 */
package com.rallatia.liommadar._Core.requset.Ads;

public interface adCallBack {
    void setAd(ad_item ad);
    void onError();
}
