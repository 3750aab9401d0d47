/*
 * Read-only reply holding a success flag, a message, a text and a background string, each exposed
 * through a getter.
 */
package com.rallatia.liommadar._Core.respons.fall;

public class getTextMonth {
    String message,text,background;
    boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getText() {
        return text;
    }

    public String getBackground() {
        return background;
    }
}
