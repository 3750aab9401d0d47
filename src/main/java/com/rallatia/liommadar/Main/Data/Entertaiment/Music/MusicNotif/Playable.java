/*
 * Playback controls: prepare-or-toggle, previous, play/pause toggle and next.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif;

public interface Playable {

    void beforePlay();

    void onTrackPrevious();

    void onTrackStart();

    void onTrackNext();

}
