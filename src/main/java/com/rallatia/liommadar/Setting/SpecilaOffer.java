/*
 * Callback for a special-offer request's success result or its failure.
 */
package com.rallatia.liommadar.Setting;

import com.rallatia.liommadar._Core.requset.EventResult;

public interface SpecilaOffer {
    void onSucceedSpecialOffer(EventResult eventResult);
    void onErrorSpecialOffer();
}
