package com.rallatia.liommadar._Core.respons.shop;

/**
 * Answer to a discount code: success, the discount percent and a status code (negative when the
 * code is refused).
 */
public class offCodeResult {
    boolean success;
    int value;
    int status;

    public boolean isSuccess() {
        return success;
    }

    public int getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }
}
