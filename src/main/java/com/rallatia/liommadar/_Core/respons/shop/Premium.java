/*
 * Holds a list of shop_item entries together with a text string and a url string, all read-only.
 */
package com.rallatia.liommadar._Core.respons.shop;

import java.util.List;

public class Premium {
    List<shop_item>list;
    String text,url;

    public List<shop_item> getList() {
        return list;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
