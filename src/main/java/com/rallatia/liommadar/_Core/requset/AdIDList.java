/*
 * Carries a single integer ad id through its getter and setter.
 */
package com.rallatia.liommadar._Core.requset;

public class AdIDList {
    int id;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
