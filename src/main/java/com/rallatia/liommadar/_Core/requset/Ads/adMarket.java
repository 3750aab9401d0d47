/*
 * Read-only pair of ints, a market code and its priority, with no setters.
 */
package com.rallatia.liommadar._Core.requset.Ads;

public class adMarket {
    int adMarket;
    int priority;

    public int getAdMarket() {
        return adMarket;
    }

    public int getPriority() {
        return priority;
    }
}
