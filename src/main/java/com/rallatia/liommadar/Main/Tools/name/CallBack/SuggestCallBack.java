/*
 * Callback for refreshing data with a given type string.
 */
package com.rallatia.liommadar.Main.Tools.name.CallBack;

public interface SuggestCallBack {
    void updateData(String type);
}
