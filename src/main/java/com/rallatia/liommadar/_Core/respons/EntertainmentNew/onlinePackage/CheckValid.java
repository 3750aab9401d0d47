/*
 * Holds one int, bought, with a getter and a setter; it starts at 0.
 */
package com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage;

public class CheckValid {
    int bought;

    public int getBought() {
        return bought;
    }

    public void setBought(int bought) {
        this.bought = bought;
    }
}
