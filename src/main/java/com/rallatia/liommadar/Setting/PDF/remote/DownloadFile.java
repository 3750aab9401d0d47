package com.rallatia.liommadar.Setting.PDF.remote;

/**
 * Download of a remote file (the PDF of an article).
 */
public interface DownloadFile {

    /**
     * Called on the main thread: bytes read so far of the total, then success with the saved
     * path, or the failure.
     */
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
