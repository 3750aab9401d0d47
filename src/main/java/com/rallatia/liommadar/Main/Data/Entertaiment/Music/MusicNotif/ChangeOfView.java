/*
 * Callbacks a player service uses to update the screen: start, play state, track changes,
 * completion and buffering.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif;

public interface ChangeOfView  {

    void onStartMusic();

    void isPlaying(boolean isPlaying);

    void previous();

    void forward();

    void completeMedia();

    void changeSecondarySeekBar(int SecondaryProgress);

}
