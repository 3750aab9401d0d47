package com.rallatia.liommadar.Setting;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.rallatia.liommadar.R;

/**
 * The short sounds of reminders and the balloon game, loaded once by OnCreate. Every reminder
 * kind plays the ding sound (R.raw.ding), the only reminder sound the app ships.
 */
public class mSoundManager {

    private static mSoundManager global;

    private SoundPool soundPool;
    private int ding;

    public static mSoundManager getGlobal() {
        if (global == null)
            global = new mSoundManager();
        return global;
    }

    public void OnCreate(Context context) {
        if (soundPool != null)
            return;
        soundPool = new SoundPool.Builder()
                .setMaxStreams(3)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        ding = soundPool.load(context.getApplicationContext(), R.raw.ding, 1);
    }

    private void play() {
        if (soundPool != null)
            soundPool.play(ding, 1f, 1f, 1, 0, 1f);
    }

    public void DingAlarm() {
        play();
    }

    public void bookAlarm() {
        play();
    }

    public void drugAlarm() {
        play();
    }

    public void fruitAlarm() {
        play();
    }

    public void mobileAlarm() {
        play();
    }

    public void sleepAlarm() {
        play();
    }

    public void sportAlarm() {
        play();
    }

    public void waterAlarm() {
        play();
    }

    /**
     * A balloon popped in the baby-born game.
     */
    public void BreakAlarm() {
        play();
    }
}
