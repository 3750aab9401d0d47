/*
 * Carries one integer id, which the no-argument constructor leaves at 0.
 */
package com.rallatia.liommadar._Core.requset;

public class RequsetClass {
    public RequsetClass(int reqSounds) {
        this.id = reqSounds;
    }

    public RequsetClass() {
    }

    int id;


}
