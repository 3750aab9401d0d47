/*
 * A bound service that owns the MediaPlayer for one track at a time. A caller binds, gets the
 * instance through LocalBinder, registers a ChangeOfView, then calls URLS with the track; URLS
 * records the URL, drops the old player if the URL changed, and beforePlay either opens a
 * downloaded file or streams over HTTPS. Once prepared, playback starts and the view is told;
 * after that, onTrackStart toggles play and pause, rebuilding the notification and switching the
 * app's background sound. Previous and next are handed to the view, and notification buttons reach
 * the service through its broadcast receiver.
 */
package com.rallatia.liommadar.Main.Data.Entertaiment.Music.MusicNotif;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragMusic;
import com.rallatia.liommadar.Main.Data.Entertaiment.Music.FragPodcast;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalService extends Service implements Playable {
    private final IBinder binder = new LocalBinder();
    public MediaPlayer mPlayer;

    Hobbies_V2 item;

    /**
     * Must be set through setInterFaceChangeViews before any playback call, because most paths
     * call it without a null check.
     */
    ChangeOfView changeOfView;
    public boolean isLooping = true;
    /**
     * Bound to the looper of the thread that constructs the service; used for the delayed
     * streaming fallback in loadAudio.
     */
    Handler handler = new Handler(Looper.myLooper());

    NotificationManager notificationManager;

    FragPodcast fragPodcast;
    FragMusic fragMusic;
    String text, imgUrl, url, httpsUrl;
    /**
     * Set true and false only by onTrackStart; URLS resets it to false so the next toggle starts
     * playback.
     */
    public boolean isPlaying;
    int img;

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast must carry a string extra "actionname"; values other than the three
            // constants fall through and nothing happens.
            String Action = intent.getExtras().getString("actionname");
            switch (Action) {
                case CreateNotification.ACTION_PREVIUOS:
                    onTrackPrevious();
                    break;
                case CreateNotification.ACTION_PLAY:
                    beforePlay();
                    break;
                case CreateNotification.ACTION_NEXT:
                    onTrackNext();
                    break;
            }
        }
    };
    /**
     * History of the last two requested URLs; the last element is the current track.
     */
    public List<String> addUrl = new ArrayList<>();

    public MediaPlayer getmPlayer() {
        return mPlayer;
    }

    @Override
    public void onTrackPrevious() {
        // Does nothing until a player exists; the view performs the actual track change.
        if (mPlayer != null) {
            changeOfView.previous();
        }
    }

    /**
     * Default folder, overwritten by isFilePresent with the folder that holds the file; loadAudio
     * builds its path from it.
     */
    String musicPath = "Liommadar";

    @Override
    public void beforePlay() {
        // The && short-circuits, so isFilePresent, which sets musicPath, runs only for items
        // marked downloaded (value 1). A player that already exists is only toggled, not reloaded.
        if (mPlayer == null) {
            if (item.getDownloaded() == 1 && isFilePresent(item)) {
                loadAudio();
            } else {
                loadFromInternet();
            }

        } else {
            onTrackStart();
        }
    }

    public void loadFromInternet() {

        mPlayer = new MediaPlayer();
        // Only the scheme is checked; replace rewrites every "http" in the string.
        if (!url.startsWith("https")) {
            httpsUrl = url.replace("http", "https");
        } else {
            httpsUrl = url;

        }
        if (new Setting().isNetworkConnect()) {
            try {

                // Audio attributes, or the stream type below API 21, are set before the data
                // source and preparation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mPlayer.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                } else {
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                }

                mPlayer.setDataSource(httpsUrl);
                // Preparation runs in the background; playback starts from the prepared listener
                // installed by continueMusic.
                mPlayer.prepareAsync();

            } catch (IOException e) {
                // The player is released and nulled so the next beforePlay builds a fresh one.
                e.printStackTrace();
                mPlayer.release();
                mPlayer = null;
                return;
            }
        }
        continueMusic();
        // Forwards the buffering percentage (0 to 100) to the view's secondary seek bar.
        mPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                changeOfView.changeSecondarySeekBar(percent);

            }
        });
    }

    public void continueMusic() {
        isLooping = true;
        // Starts playback and tells the view once preparation finishes, which happens on both the
        // streaming and the local-file path.
        mPlayer.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
            changeOfView.onStartMusic();
        });

        // Looping repeats the track until it is paused or the player is released.
        mPlayer.setLooping(true);
    }

    public void loadAudio() {
        if (checkPermissionWrite()) {
            mPlayer = new MediaPlayer();
            // For id 42 and musicPath "Download" this is ".../Download/liomMusic42.mp3".
            String filePath = Environment.getExternalStoragePublicDirectory(musicPath)
                    + "/liomMusic" + item.getId() + ".mp3";

            Uri myUri = Uri.fromFile(new File(filePath));
            try {
                mPlayer.setDataSource(myUri.getPath());
                mPlayer.prepareAsync();
            } catch (IllegalArgumentException e) {
                // Any failure to open the file releases the player and falls back to streaming the
                // same track.
                e.printStackTrace();
                mPlayer.release();
                mPlayer = null;
                loadFromInternet();
                return;
            } catch (Exception e) {
                System.out.println("Exception of type : " + e.toString());
                e.printStackTrace();
                mPlayer.release();
                mPlayer = null;
                loadFromInternet();
                return;
            }
            continueMusic();
            // Sends -1 instead of a buffering percentage, since a local file has no download
            // progress.
            changeOfView.changeSecondarySeekBar(-1);

        } else {

            // Registers this service with MainActivity before the permission prompt is shown.
            MainActivity.getGlobal().setService(this);

            //show error
            String message;
            message = "عزیزم این فایل تو دستگاهت وجود داره ، باید به ما اجازه ی دسترسی به فایلاتو بدی که بتونیم پخشش کنیم \uD83D\uDE0A ";
            // Shows a two-button box: accept asks for WRITE_EXTERNAL_STORAGE with request code 3,
            // decline waits 350 ms and then streams if online, otherwise shows a connection error.
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).
                    ButtonWithListeners(true, "", message, "موافقم", "موافق نیستم", view -> {
                                MainActivity.getGlobal().HideMessageBox();
                                // request permission to user
                                ActivityCompat.requestPermissions(MainActivity.getGlobal(),
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                            },
                            view -> {
                                MainActivity.getGlobal().HideMessageBox();
                                // load file from internet
                                handler.postDelayed(() -> {
                                    // Clears every other pending post on this handler as well, not
                                    // just this one.
                                    handler.removeCallbacksAndMessages(null);
                                    if (new Setting().isNetworkConnect()) {
                                        loadFromInternet();
                                    } else {
                                        // Stays true while the connection error box is shown and
                                        // is cleared when its button is pressed.
                                        MainActivity.getGlobal().backToFragMusicPodcastVideo = true;
                                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).
                                                ExitButtonWithClick("connectionError",
                                                        "لطفا از متصل بودن اینترنتت مطمئن شو ",
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                MainActivity.getGlobal().backToFragMusicPodcastVideo = false;
                                                                MainActivity.getGlobal().HideMessageBox();
                                                                // Leaves the screen through whichever fragment URLS
                                                                // was given.
                                                                onDenyClickAndNoInternet();
                                                            }
                                                        }
                                                ));
                                    }
                                    mAnimation.PressClick(view);

                                }, 350);
                            }, "#FDAE50", R.drawable.ic_folder

                    ));
        }
    }


    @Override
    public void onTrackStart() {

        // Needs a player and at least one URL; the last URL is recorded as the one playing.
        nValue.getGlobal().setPlayURL(addUrl.get(addUrl.size() - 1));
        if (!isPlaying) {
            isPlaying = true;
            mPlayer.start();
            changeOfView.isPlaying(isPlaying);
            CreateNotification notification = new CreateNotification();
            // While playing, the notification shows the pause icon and is ongoing, and the app's
            // background sound is paused.
            notification.createNotification(getApplicationContext(), text, R.drawable.ic_pouse, true, imgUrl);

            nValue.getGlobal().setPlayMusic(true);

            MainActivity.getGlobal().pauseBackSound();

        } else {
            nValue.getGlobal().setPlayMusic(false);
            isPlaying = false;

            mPlayer.pause();
            changeOfView.isPlaying(isPlaying);

            CreateNotification notification = new CreateNotification();
            // When paused, the notification shows the play icon and is not ongoing, so the user
            // can dismiss it.
            notification.createNotification(getApplicationContext(), text, R.drawable.play, false, imgUrl);

            // Background sound comes back only if the stored setting allows it.
            if (mLocalData.getBackSound(getApplicationContext()))
                MainActivity.getGlobal().playBackgroundSound();
        }

    }

    @Override
    public void onTrackNext() {
        if (mPlayer != null)
            changeOfView.forward();
    }

    /**
     * Rebuilds the notification with the caller's button icon without changing playback state.
     */
    public void pauseNotif(int img) {
        CreateNotification notification = new CreateNotification();
        notification.createNotification(getApplicationContext(), text, img, false, imgUrl);
    }

    @Override
    public void onCreate() {
        createChannel();
        // The static flag keeps the receiver registered once; onDestroy unregisters it and clears
        // the flag.
        // The receiver listens only for "TRACKS_TRACKS" broadcasts.
        if (CreateNotification.register == false) {
            IntentFilter intentFilter = new IntentFilter("TRACKS_TRACKS");
            registerReceiver(broadcastReceiver, intentFilter);
            CreateNotification.register = true;
        }
        super.onCreate();
    }

    /**
     * Drops the receiver with the service, so the next service registers its own and the
     * notification buttons reach the playing instance.
     */
    @Override
    public void onDestroy() {
        if (CreateNotification.register) {
            unregisterReceiver(broadcastReceiver);
            CreateNotification.register = false;
        }
        // Releasing frees the native player; nulling it keeps the getters from using it
        // afterwards.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public LocalService getService() {
            return LocalService.this;
        }
    }

    public void setInterFaceChangeViews(ChangeOfView changeOfView) {
        this.changeOfView = changeOfView;
    }

    public int getTimePassedMediaPlayer() {
        // Position in milliseconds, or 0 when there is no player; getDuration below has no such
        // check and needs a player.
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mPlayer.getDuration();
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW; creating a channel whose id already exists does not create a second
            // one.
            NotificationChannel notificationChannel = new NotificationChannel(CreateNotification.CHANNEL_ID,
                    "Acme Studio",
                    NotificationManager.IMPORTANCE_LOW);

            notificationManager = getSystemService(NotificationManager.class);
            // notificationManager stays null below API 26, so cancelNotif uses its fallback there.
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public void SeekTO(int progress) {
        // Position in milliseconds; needs an existing player.
        mPlayer.seekTo(progress);
    }


    public List<String> URLS(String url, String text, String imgUrl,
                             Hobbies_V2 item, FragPodcast fragPodcast, FragMusic fragMusic) {
        this.text = text;
        this.imgUrl = imgUrl;
        this.url = url;
        this.item = item;
        this.fragMusic = fragMusic;
        this.fragPodcast = fragPodcast;

        // keep only the last two requested URLs
        addUrl.add(url);
        // Trace: A gives [A]; B gives [A,B], which differ, so the player is cancelled; B again
        // gives [A,B,B], trimmed to [B,B].
        if (addUrl.size() == 3) {
            addUrl.remove(0);
        }
        if (addUrl.size() > 1) {
            // With a new URL the player is dropped and beforePlay loads the new track; with the
            // same URL the player is kept and, because isPlaying is false, beforePlay's toggle
            // resumes it.
            if (!addUrl.get(addUrl.size() - 1).equals(addUrl.get(addUrl.size() - 2))) {
                isPlaying = false;
                cancelMediaPlayer();
            } else
                isPlaying = false;
        }
        // On the very first call only one URL is stored, so isPlaying keeps its value and no
        // player is cancelled.
        beforePlay();

        return addUrl;
    }

    public void onDenyClickAndNoInternet() {
        // At least one of the two fragments must have been passed to URLS.
        if (fragMusic != null)
            fragMusic.mBackPressed();
        else
            fragPodcast.mBackPressed();

    }

    public void cancelMediaPlayer() {
        if (mPlayer != null) {
            // Stopped, released and nulled so the next beforePlay creates a fresh player.
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;

        }
    }

    public void cancelNotif() {
        // cancelAll removes every notification this app has posted; the fallback removes only id
        // 1.
        if (notificationManager != null)
            notificationManager.cancelAll();
        else
            CreateNotification.cancelNotif(getApplicationContext());
    }

    private boolean checkPermissionWrite() {
        // Below API 23 permissions are granted at install time, so this returns true there.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M ||
                (MainActivity.getGlobal().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    // looks for the downloaded file in "Download" or "Downloads" and remembers which one holds it
    public boolean isFilePresent(Hobbies_V2 item) {
        // "Download" is checked first, so it wins if both folders hold the file; when neither
        // does, musicPath keeps its old value.
        String path = Environment.getExternalStoragePublicDirectory("Download")
                + "/liomMusic" + item.getId() + ".mp3";
        File file = new File(path);
        if (file.exists()) {
            musicPath = "Download";
            return file.exists();
        } else {
            String filePath = Environment.getExternalStoragePublicDirectory("Downloads")
                    + "/liomMusic" + item.getId() + ".mp3";
            File file2 = new File(filePath);
            if (file2.exists()) {
                musicPath = "Downloads";
                return file2.exists();
            } else {
                return false;
            }
        }


    }
}
