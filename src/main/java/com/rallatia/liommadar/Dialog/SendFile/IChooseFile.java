/*
 * Callbacks for the gallery and camera choices of a file picker.
 */
package com.rallatia.liommadar.Dialog.SendFile;

public interface IChooseFile {
    void chooseFile();
    void chooseImageFromCamera();
}
