package com.rallatia.liommadar.Setting.recorder;

/**
 * Download of a voice file for a row; called on the download thread.
 */
public interface onFileDownloadListener {
    void onDownloadProgress(int progress, int position);

    void onErrorDownload(int position);

    void onFinishDownload(String path, int position);
}
