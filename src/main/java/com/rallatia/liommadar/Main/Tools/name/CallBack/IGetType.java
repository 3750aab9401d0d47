/*
 * Supplies the selected name type and its letter to name requests.
 */
package com.rallatia.liommadar.Main.Tools.name.CallBack;

public interface IGetType {
    String getType();

    String getLetter();
}
