/*
 * Holds one int bz, read through getBz; it is 0 until assigned.
 */
package com.rallatia.liommadar._Core.respons;

public class bzResponce {

    int bz;

    public int getBz() {
        return bz;
    }
}
