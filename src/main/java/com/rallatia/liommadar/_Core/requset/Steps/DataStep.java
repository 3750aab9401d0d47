/*
 * Holds one ListStep, read through getData; nothing here assigns it.
 */
package com.rallatia.liommadar._Core.requset.Steps;

public class DataStep {

    ListStep data;

    public ListStep getData() {
        return data;
    }
}
