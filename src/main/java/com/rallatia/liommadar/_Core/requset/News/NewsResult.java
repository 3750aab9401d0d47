/*
 * Carries a ModelNews list and a single ModelNews; each stays null until assigned.
 */
package com.rallatia.liommadar._Core.requset.News;

import java.util.List;

public class NewsResult {
    List<ModelNews> list;
    ModelNews news;

    public ModelNews getNews() {
        return news;
    }

    public List<ModelNews> getList() {
        return list;
    }
}
