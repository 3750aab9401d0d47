/*
 * Wraps one keyword string, and reqSendPost holds a list of these as its hashtags.
 */
package com.rallatia.liommadar._Core.requset;

public class keyWord_item {
    String keyWord;

    public keyWord_item(String keyWord) {
        this.keyWord=keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
