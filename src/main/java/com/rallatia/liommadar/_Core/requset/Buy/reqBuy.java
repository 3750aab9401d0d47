package com.rallatia.liommadar._Core.requset.Buy;

/**
 * Body of a purchase through a payment gate: the item id, a discount code and the gate.
 */
public class reqBuy {
    String id;
    String offCode;
    int gate;

    public reqBuy(String id, String offCode, int gate) {
        this.id = id;
        this.offCode = offCode;
        this.gate = gate;
    }
}
