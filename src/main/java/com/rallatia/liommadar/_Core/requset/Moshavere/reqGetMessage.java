/*
 * Session message request; the constructors add text and then duration, and any omitted field
 * stays null.
 */
package com.rallatia.liommadar._Core.requset.Moshavere;

public class reqGetMessage {
    int sessionID;
    String text;
    String duration;

    public reqGetMessage(int sessionID) {
        this.sessionID = sessionID;
    }

    public reqGetMessage(int sessionID, String text) {
        this.sessionID = sessionID;
        this.text = text;
    }

    /**
     * duration is a String, so no unit or format is enforced here.
     */
    public reqGetMessage(int sessionID, String text, String duration) {
        this.sessionID = sessionID;
        this.text = text;
        this.duration = duration;
    }
}
