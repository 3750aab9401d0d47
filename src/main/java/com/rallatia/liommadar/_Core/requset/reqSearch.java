/*
 * Search request data: a keyword, a page number and a type string, all set by the constructor.
 */
package com.rallatia.liommadar._Core.requset;

public class reqSearch {
    String keyWord;
    int page;
    String type;

    public reqSearch(String keyWord, int page, String type) {
        this.keyWord = keyWord;
        this.page = page;
        this.type = type;
    }
}
