/*
 * Outer wrapper that exposes the online package payload through its data field.
 */
package com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage;

public class onlinePackageResult {
    onlinePackageList data;

    public onlinePackageList getData() {
        return data;
    }
}
