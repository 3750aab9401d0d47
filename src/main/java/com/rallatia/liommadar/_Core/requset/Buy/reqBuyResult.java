/*
 * Purchase reply holding one URL, null until assigned, and read through getUrl.
 */
package com.rallatia.liommadar._Core.requset.Buy;

public class reqBuyResult {
    String url;


    public String getUrl() {
        return url;
    }
}
