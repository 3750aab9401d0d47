package com.rallatia.liommadar.Main.Data.Entertaiment.VideoPlayer;

/**
 * Told by the video player (mVideoParent) whenever it enters or leaves full screen, so the screen
 * holding the player can resize the player's frame.
 */
public interface IsFullScreenChange {
    void change(boolean isFullScreen);
}
