/*
 * Request body carrying only a category number, set once by the constructor.
 */
package com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage;

public class sendCat {
    int cat;

    public sendCat(int cat){
        this.cat = cat;
    }
}
