/*
 * Purchase request of sku, pt, gate and an event code; the fields are private and have no getters.
 */
package com.rallatia.liommadar._Core.requset.Buy;

public class ReqMarket {
    private String sku;
    private String pt;
    private String gate;
    private int event;

    public ReqMarket(String sku, String pt, String gate, int event) {
        this.sku = sku;
        this.pt = pt;
        this.gate = gate;
        this.event = event;
    }
}
