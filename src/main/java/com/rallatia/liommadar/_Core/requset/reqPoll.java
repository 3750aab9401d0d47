/*
 * Carries an idP value and a poll id, set together.
 */
package com.rallatia.liommadar._Core.requset;

public class reqPoll {
    int idP;
    int pollID;

    public reqPoll(int idP, int pollID) {
        this.idP = idP;
        this.pollID = pollID;
    }
}
