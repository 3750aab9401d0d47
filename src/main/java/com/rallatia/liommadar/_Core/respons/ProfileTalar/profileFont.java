/*
 * Holds an id, an int status and two strings, val and type, all read-only outside the package.
 */
package com.rallatia.liommadar._Core.respons.ProfileTalar;

public class profileFont {
    int id;
    int status;
    String val;
    String type;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getVal() {
        return val;
    }

    public String getType() {
        return type;
    }
}
