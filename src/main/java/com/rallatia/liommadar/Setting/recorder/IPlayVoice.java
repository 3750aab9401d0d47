package com.rallatia.liommadar.Setting.recorder;

/**
 * What a voice row asks of the screen that plays the voices: play, download, pause, release or
 * finish the voice of a row, and which row is current.
 */
public interface IPlayVoice {
    void play(String path, int position);

    void startDownload(int position);

    void pause();

    void release();

    void finish();

    int getCurrentPosition();
}
