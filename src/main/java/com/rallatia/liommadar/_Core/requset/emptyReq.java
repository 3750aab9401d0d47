/*
 * Carries one integer id, set by its only constructor.
 */
package com.rallatia.liommadar._Core.requset;

public class emptyReq {
    public emptyReq(int id) {
        this.id = id;
    }

    int id;
}
