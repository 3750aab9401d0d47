/*
 * Callback for a request result: success carries a DataModelResponse, and failure is reported with
 * or without a status code.
 */
package com.rallatia.liommadar._Core;

import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;

public interface ReqResult {

    void onSucceed(DataModelResponse m);
    void onError();
    void onError(int statusCode);
}
