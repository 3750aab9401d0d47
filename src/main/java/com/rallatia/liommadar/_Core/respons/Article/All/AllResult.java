/*
 * Pairs an integer code with an ArticleData payload. Both fields are public and also have getters.
 */
package com.rallatia.liommadar._Core.respons.Article.All;

public class AllResult {
   public int code;
    public ArticleData data;

    public ArticleData getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

}
