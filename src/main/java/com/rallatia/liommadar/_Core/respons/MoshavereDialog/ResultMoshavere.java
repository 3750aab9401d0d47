/*
 * Holds text, code, type and status, readable only through getters; the no-argument constructor
 * leaves them null or 0.
 */
package com.rallatia.liommadar._Core.respons.MoshavereDialog;

public class ResultMoshavere {
    String text;
    String code;
    int type;
    int status;

    public ResultMoshavere() {
    }

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
