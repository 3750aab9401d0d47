/*
 * Read-only ad settings: id, show count, market code and priority, the last two matching the
 * fields of adMarket.
 */
package com.rallatia.liommadar._Core.requset.Ads;

public class ads_detail {
    int id;
    int countToShow;
    int adMarket;
    int priority;

    public int getId() {
        return id;
    }

    public int getCountToShow() {
        return countToShow;
    }

    public int getAdMarket() {
        return adMarket;
    }

    public int getPriority() {
        return priority;
    }


}
