/*
 * Pairs a success flag with a pollResult, and offers getters only.
 */
package com.rallatia.liommadar._Core.requset;

public class pollResultGlobal {
    boolean success;
    pollResult poll;

    public pollResult getPoll() {
        return poll;
    }

    public boolean isSuccess() {
        return success;
    }
}
