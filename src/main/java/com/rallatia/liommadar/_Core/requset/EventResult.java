/*
 * Wraps a TImerEventModel in the field data, with plain accessors.
 */
package com.rallatia.liommadar._Core.requset;

public class EventResult {
    TImerEventModel data;

    public TImerEventModel getData() {
        return data;
    }

    public void setData(TImerEventModel data) {
        this.data = data;
    }
}
