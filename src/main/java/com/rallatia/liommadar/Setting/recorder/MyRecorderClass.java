/*
 * Records the microphone, plays a voice file and downloads a voice, sharing one main-thread
 * Handler that drives both the one-second record counter and the 100 ms playback ticker. A
 * recording runs from startRecording to releaseMediaRecorder, but the counter only stops through
 * releaseVoiceTimer, so callers need both calls. The permission flag is read once in the
 * constructor and afterwards changes only through setAudioPermission. Playback keeps at most one
 * MediaPlayer, and downloads run on their own thread.
 */
package com.rallatia.liommadar.Setting.recorder;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Voice messages of the consultation screens: records the microphone into a .3gp file (asking
 * for the permission with request code 200 first), counts the recorded seconds, plays a file with
 * progress callbacks, and downloads a voice into the external cache.
 */
public class MyRecorderClass {

    /**
     * The activity's permission result arrives under this code, and only setAudioPermission lets a
     * grant reach startRecording.
     */
    public static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;

    /**
     * The recorded seconds, as text, once a second while recording.
     */
    public interface OnRecordTimeListener {
        void onTime(String seconds);
    }

    private final Activity activity;
    /**
     * Bound to the main looper, so both timers and the completion callback run on the UI thread
     * and their listeners may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean audioPermission;
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    private OnRecordTimeListener recordTimeListener;
    private OnMediaPlayerTimeChangedListener mediaPlayerTimeChangedListener;
    /**
     * Counts timer ticks, not wall time, while getRecordDuration uses the clock.
     */
    private int seconds = 0;
    private long recordStart = 0;
    private long recordDuration = 0;

    /**
     * Reposts itself every 1000 ms until removed, so the first tick, one second in, reports "1".
     */
    private final Runnable voiceTimer = new Runnable() {
        @Override
        public void run() {
            seconds++;
            if (recordTimeListener != null)
                recordTimeListener.onTime(String.valueOf(seconds));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Stops reposting once the player is gone or no longer playing, which ends the chain after a
     * pause or at the end.
     */
    private final Runnable playerTimer = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (mediaPlayerTimeChangedListener != null)
                    mediaPlayerTimeChangedListener.onTimeChanged(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 100);
            }
        }
    };

    public MyRecorderClass(Activity activity) {
        this.activity = activity;
        audioPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isAudioPermission() {
        return audioPermission;
    }

    public void setAudioPermission(boolean audioPermission) {
        this.audioPermission = audioPermission;
    }

    public void setRecordTimeListener(OnRecordTimeListener recordTimeListener) {
        this.recordTimeListener = recordTimeListener;
    }

    public void setOnMediaPlayerTimeChangedListener(OnMediaPlayerTimeChangedListener listener) {
        this.mediaPlayerTimeChangedListener = listener;
    }

    /**
     * Without the permission, only asks for it. Otherwise records into fileName and starts the
     * second counter from 0.
     */
    public void startRecording(String fileName) {
        if (!audioPermission) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION);
            return;
        }
        // A recording still running is stopped first, and its duration is kept until the new one
        // starts.
        releaseMediaRecorder();
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then format, then encoder and output file, then
        // prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(fileName);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            recordDuration = 0;
            return;
        }
        recordStart = System.currentTimeMillis();
        recordDuration = 0;
        seconds = 0;
        // Removing first keeps two repost chains from counting each second twice.
        handler.removeCallbacks(voiceTimer);
        handler.postDelayed(voiceTimer, 1000);
    }

    /**
     * Stops the recording; the file is complete afterwards.
     */
    public void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            try {
                // stop throws when no audio was captured, for example right after start, and
                // catching it lets release still run.
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
            // For example, a start at 10,000 ms and a stop at 13,500 ms give 3500.
            recordDuration = System.currentTimeMillis() - recordStart;
        }
    }

    public void releaseVoiceTimer() {
        handler.removeCallbacks(voiceTimer);
    }

    /**
     * Milliseconds recorded so far (or by the last recording once stopped).
     */
    public long getRecordDuration() {
        // While recording this grows live, and after a stop it stays frozen at the stored value.
        return mediaRecorder != null ? System.currentTimeMillis() - recordStart : recordDuration;
    }

    public void startPlayingMedia(String path) {
        // Any earlier player and its ticker are dropped, so only one voice plays at a time.
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(mp -> {
                handler.removeCallbacks(playerTimer);
                if (mediaPlayerTimeChangedListener != null)
                    mediaPlayerTimeChangedListener.onFinish();
            });
            mediaPlayer.start();
            // Posted without delay, so the first position is reported at once and then every 100
            // ms.
            handler.post(playerTimer);
        } catch (Exception e) {
            e.printStackTrace();
            releaseMediaPlayer();
            if (mediaPlayerTimeChangedListener != null)
                mediaPlayerTimeChangedListener.onFinish();
        }
    }

    public void mediaSeekTo(int millis) {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(millis);
    }

    public void stopMediaPlayer() {
        handler.removeCallbacks(playerTimer);
        // Pausing keeps the position for mediaSeekTo, but startPlayingMedia always opens a new
        // player from the start.
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    public void releaseMediaPlayer() {
        handler.removeCallbacks(playerTimer);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Downloads the voice at url into the external cache under its file name, on a new thread.
     */
    public void setOnDownloadMusic(String url, int position, onFileDownloadListener listener) {
        new Thread(() -> {
            // The cache file name is the last URL segment, so ".../voices/a1.3gp" becomes
            // "a1.3gp", and a voice with the same name overwrites it.
            String[] split = url.split("/");
            File file = new File(activity.getExternalCacheDir().getAbsolutePath() + "/" + split[split.length - 1]);
            HttpURLConnection connection = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.connect();
                // The length is -1 when the server sends none, and then no progress is reported.
                int length = connection.getContentLength();
                input = connection.getInputStream();
                output = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(buffer)) != -1) {
                    total += count;
                    if (length > 0)
                        listener.onDownloadProgress((int) (total * 100 / length), position);
                    output.write(buffer, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                // Called only after both streams are closed, so the file at this path is complete.
                listener.onFinishDownload(file.getAbsolutePath(), position);
            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(output);
                closeQuietly(input);
                if (connection != null)
                    connection.disconnect();
                // A partly written file is removed, so a failed voice leaves nothing in the cache.
                file.delete();
                listener.onErrorDownload(position);
            }
        }).start();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
