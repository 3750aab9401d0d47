/*
 * Callback receiving either an ad request's result string or error string.
 */
package com.rallatia.liommadar.Setting;

public interface reqTapsellAd {
    public void onReceive(String result);
    public void onError(String error);
}
