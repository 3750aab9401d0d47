package com.rallatia.liommadar._Core.requset.Buy;

/**
 * The store's answer to a purchase, handed to PurchaseEvent.SuccessPay.
 */
public class MarketResult {
}
