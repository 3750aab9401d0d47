/*
 * Carries a single code string fixed at construction, with no accessor.
 */
package com.rallatia.liommadar._Core.requset.shop;

public class reqOffCode {
    String code;
    public reqOffCode(String code) {
        this.code = code;
    }
}
