/*
 * Bundles five report fields that the constructor sets once; no method here reads them back.
 */
package com.rallatia.liommadar._Core.requset.Report;

public class reqReport {

    int owner,_data,reasonType;String type,reasonText;

    public reqReport(int owner, int data, int reasonType, String type, String reasonText) {
        this.owner = owner;
        // The data parameter is stored in the field _data.
        this._data = data;
        this.reasonType = reasonType;
        this.type = type;
        this.reasonText = reasonText;
    }
}
