/*
 * Callback contract for a request: success delivers a parsed T, failure delivers a message and a
 * code, and SendRequest starts the call.
 */
package com.rallatia.liommadar._Core;

public interface IView<T> {

    public void OnSucceed(T obj);
    public void OnError(String msg , int errorCode);

    public void SendRequest();
}
