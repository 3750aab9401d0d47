/*
 * Carries one integer category, set by its constructor.
 */
package com.rallatia.liommadar._Core.requset;

public class reqCat {
    public reqCat(int cat) {
        this.cat = cat;
    }

    int cat;
}
