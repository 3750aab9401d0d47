/*
 * One avatar entry, an id with its URL, read through getters.
 */
package com.rallatia.liommadar._Core.requset.Avatar;

public class avatar_list_item {
    int id;
    String url;

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }
}
