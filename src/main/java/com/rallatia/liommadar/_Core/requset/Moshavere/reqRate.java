/*
 * Rating request: doctorID as a String with an int rate, which gets no range check.
 */
package com.rallatia.liommadar._Core.requset.Moshavere;

public class reqRate {
    String doctorID;
    int rate;

    public reqRate(String doctorID, int rate) {
        this.doctorID = doctorID;
        this.rate = rate;
    }
}
