/*
 * Callback pair SaveInDB uses to report an event save's success or error.
 */
package com.rallatia.liommadar._Core.DB;

public interface EventsState {
    void success();
    void error();
}
