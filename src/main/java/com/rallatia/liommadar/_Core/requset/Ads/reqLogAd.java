/*
 * Request for logging an ad event; clicked is an int, and target and type mirror reqAds.
 */
package com.rallatia.liommadar._Core.requset.Ads;

public class reqLogAd {
    int id;
    int clicked;
    String target;
    String type;

    public reqLogAd(int id, int clicked, String target, String type) {
        this.id = id;
        this.clicked = clicked;
        this.target = target;
        this.type = type;
    }
}
