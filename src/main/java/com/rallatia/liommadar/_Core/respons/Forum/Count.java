/*
 * Holds one int, cEvent, with only a getter; it is 0 unless filled from outside the class.
 */
package com.rallatia.liommadar._Core.respons.Forum;

public class Count {
    int cEvent;

    public int getcEvent() {
        return cEvent;
    }
}
