/*
 * Callback invoked to signal that a download has finished.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment;

public interface FinishDownload {
    void onFinishDownload();

}
