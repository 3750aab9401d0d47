/*
 * Exposes a message and a success flag read-only; nothing here sets them.
 */
package com.rallatia.liommadar._Core.requset.Sign;

public class ResultSign {


    String message;
    boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
