/*
 * Request body carrying an ad target and type, both fixed at construction.
 */
package com.rallatia.liommadar._Core.requset.Ads;

public class reqAds {
    String target;
    String type;

    public reqAds(String target, String type) {
        this.target = target;
        this.type = type;
    }
}
