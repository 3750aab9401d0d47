/*
 * Carries one type string, set by its constructor.
 */
package com.rallatia.liommadar._Core.requset;

public class reqType {
    String type;

    public reqType(String type) {
        this.type = type;
    }


}
