/*
 * Holds an int status, an img string and an int overall, each exposed only through a getter.
 */
package com.rallatia.liommadar._Core.respons.ProfileTalar;

public class profilePic {

    int status;
    String img;

    public int getOverall() {
        return overall;
    }

    public String getImg() {
        return img;
    }

    public int getStatus() {
        return status;
    }

    int overall;
}
