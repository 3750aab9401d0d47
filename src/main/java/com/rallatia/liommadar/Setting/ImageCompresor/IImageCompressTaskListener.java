package com.rallatia.liommadar.Setting.ImageCompresor;

import java.io.File;
import java.util.List;

/**
 * Result of an ImageCompressTask, delivered on the main thread.
 */
public interface IImageCompressTaskListener {
    void onComplete(List<File> compressed);

    void onError(Throwable error);
}
