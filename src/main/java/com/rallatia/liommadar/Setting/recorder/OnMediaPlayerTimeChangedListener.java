package com.rallatia.liommadar.Setting.recorder;

/**
 * Playback progress of MyRecorderClass: the played milliseconds while playing, then the end.
 */
public interface OnMediaPlayerTimeChangedListener {
    void onTimeChanged(int timePassed);

    void onFinish();
}
