/*
 * Pair of outcome callbacks handed to mDataBase insert and update calls.
 */
package com.rallatia.liommadar._Core.DB;

public interface dbResults {
    void onSuccessed();
    void onError();
}
