/*
 * Holds two lists of ArticleModel named free and purchases. They are exposed both as public fields
 * and through getters, and either one is null until it is assigned.
 */
package com.rallatia.liommadar._Core.respons.Article.All;

import com.rallatia.liommadar._Core.respons.Article.ArticleModel;

import java.util.List;

public class ArticleData {
    public List<ArticleModel> free,purchases;

    public List<ArticleModel> getFree() {
        return free;

    }

    public List<ArticleModel> getPurchases() {
        return purchases;
    }

}
