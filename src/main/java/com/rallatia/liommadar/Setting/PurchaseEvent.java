/*
 * Purchase outcome callback: success with a result, error, or normal.
 */
package com.rallatia.liommadar.Setting;

import com.rallatia.liommadar._Core.requset.Buy.MarketResult;

public interface PurchaseEvent {
    void SuccessPay(MarketResult marketResult);
    void ErrorPay();
    void NormalPay();
}
