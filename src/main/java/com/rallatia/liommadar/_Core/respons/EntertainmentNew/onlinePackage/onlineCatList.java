/*
 * Outer wrapper that exposes the online category payload under its data field.
 */
package com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage;

public class onlineCatList {
    DataOnline data;

    public DataOnline getData() {
        return data;
    }
}
