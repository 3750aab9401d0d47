/*
 * Carries an id and an optional type; the one-argument constructor leaves type null.
 */
package com.rallatia.liommadar._Core.requset.shop;

public class reqPackage {
    int id;
    String type;

    public reqPackage(int id) {
        this.id = id;
    }

    public reqPackage(int id, String type) {
        this.id = id;
        this.type = type;
    }
}
