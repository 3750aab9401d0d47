/*
 * Holds a golden int and a priceSendPost string, set by the two-argument constructor or the
 * setters; the empty constructor leaves them 0 and null.
 */
package com.rallatia.liommadar._Core.respons;

public class userProperties {
    int golden;

    public int getGolden() {
        return golden;
    }

    public String getPriceSendPost() {
        return priceSendPost;
    }

    public void setGolden(int golden) {
        this.golden = golden;
    }

    public void setPriceSendPost(String priceSendPost) {
        this.priceSendPost = priceSendPost;
    }

    /**
     * Declared after the methods that use it, which Java allows for fields.
     */
    String priceSendPost;

    public userProperties(int golden, String priceSendPost) {
        this.golden = golden;
        this.priceSendPost = priceSendPost;
    }

    public userProperties(){

    }
}
