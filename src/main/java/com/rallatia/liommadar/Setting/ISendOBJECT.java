/*
 * Generic callback that hands one object of type T on.
 */
package com.rallatia.liommadar.Setting;

public interface ISendOBJECT<T> {
    void sendObject(T object);
}
