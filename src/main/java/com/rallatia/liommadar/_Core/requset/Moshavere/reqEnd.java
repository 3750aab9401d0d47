/*
 * Request carrying the id of the session it refers to.
 */
package com.rallatia.liommadar._Core.requset.Moshavere;

public class reqEnd {

    int sessionID;

    public reqEnd(int sessionID) {
        this.sessionID = sessionID;
    }

}
