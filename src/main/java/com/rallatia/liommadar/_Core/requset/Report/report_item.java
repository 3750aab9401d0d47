/*
 * Holds an id and title pair, exposed read-only through two getters.
 */
package com.rallatia.liommadar._Core.requset.Report;

public class report_item {
    int id;
    String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
