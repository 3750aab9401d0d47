/*
 * Read-only login properties: golden as an int and priceSendPost kept as a String.
 */
package com.rallatia.liommadar._Core.requset.LoginData;

public class Properties {
    public int getGolden() {
        return golden;
    }

    public String getPriceSendPost() {
        return priceSendPost;
    }

    int golden;
    String priceSendPost;
}
