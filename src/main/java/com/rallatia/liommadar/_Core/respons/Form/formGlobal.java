/*
 * Read-only form response with a success flag and a message; without setters they stay false and
 * null unless filled from outside the class.
 */
package com.rallatia.liommadar._Core.respons.Form;

public class formGlobal {
    boolean success;
    String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
