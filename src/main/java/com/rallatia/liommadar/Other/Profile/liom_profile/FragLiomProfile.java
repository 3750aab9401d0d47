/*
 * Shows an outcome screen whose look depends on state. For state 1 it runs a small game where
 * shuffled images rise up the screen in two lanes and burst with particles when tapped; any other
 * state shows a dark static screen. Lane one cycles list indices 0 to 1 through count, and lane
 * two cycles 2 to 4 through count1. A java.util.Timer ticks every 11 ms and moves the images on
 * the UI thread, while two Handler runnables tap the current image of each lane automatically, and
 * each burst cancels and recreates the timer. The button opens a store page chosen from the app's
 * version name.
 */
package com.rallatia.liommadar.Other.Profile.liom_profile;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Dialog.RelMessageBox;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.Break.BreakModel;
import com.rallatia.liommadar.Main.Data.Entertaiment.Game.GameAssets;
import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.mSoundManager;

import ir.metrix.Metrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.samlss.bloom.Bloom;
import me.samlss.bloom.effector.BloomEffector;

public class FragLiomProfile extends mFragment implements View.OnClickListener {


    /**
     * Records which lane burst last; each boom method sets one flag and clears the other before
     * restarting the timer.
     */
    boolean boom1 = false;
    boolean boom2 = false;

    View parent;
    ImageView breakImage;
    public int pos;
    /**
     * When true, every tap, including the automatic ones from the runnables, plays the break sound
     * first.
     */
    boolean voiceBreak = true;
    /**
     * Index into lists of the current lane-one image; the wrap rules keep it at 0 or 1.
     */
    public int count = 0;
    /**
     * Index of the lane-two image, cycling 2, 3, 4 and back to 2, so it never points at the same
     * item as count.
     */
    public int count1 = 2;

    Timer timer;
    Random random = new Random();
    List<BreakModel> lists = new ArrayList<>();
    Handler handler = new Handler(Looper.myLooper());
    Runnable runnable1;
    Handler handler2 = new Handler(Looper.myLooper());
    Runnable runnable2;
    GameAssets gameAssets;
    float Speed, Speed1;
    /**
     * Current Y of lane one and lane two, and a countdown that starts at the screen height and
     * lets lane two move only after it drops below 700. They are ints, so subtracting a float
     * speed truncates: from 1280 with Speed1 3.5 the value goes 1276, then 1272, falling 4 per
     * tick while positive.
     */
    public int move, move1, visibility;

    /**
     * Store link built by showPoint; it keeps its last value if the version name names no known
     * store.
     */
    String url = "";

    /**
     * The value 1 selects the celebration layout with the game; any other value selects the dark
     * one.
     */
    int state;

    /**
     * With this constructor state stays 0, so the dark layout is shown.
     */
    public FragLiomProfile() {
    }

    public FragLiomProfile(int state) {
        this.state = state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_liom_profile, container, false);
        // Supplies the screen height used for speeds and start positions, so it must exist before
        // initValues runs.
        gameAssets = new GameAssets(getContext());

        Metrix.newEvent("tuvpg");

        // Background music is paused while this screen is shown, but only when the user has it
        // enabled.
        if (mLocalData.getBackSound(getContext())) {
            MainActivity.getGlobal().pauseBackSound();
        }

        if (state == 1) {

            // Order matters: initValues fills lists and starts the movement timer, setTimer only
            // builds runnable1 (onResume posts it), and setTimer2 posts runnable2 right away.
            initValues();
            setTimer();
            setTimer2();
            parent.findViewById(R.id.emoji).setBackgroundResource(R.drawable.succeed);
            parent.findViewById(R.id.back).setBackgroundResource(R.drawable.divar);
            ((TextView) parent.findViewById(R.id.text)).setTextColor(Color.parseColor("#2c3964"));
            ((TextView) parent.findViewById(R.id.text)).setText("اتفاق خوبی که منتظرش بودی بالاخره افتاد \nو مسافر کوچولوت به این دنیا اومد\n" +
                    "دنیا از فرزند تو یکی داره پس خوب مراقبش باش\n");

        } else {
            parent.findViewById(R.id.emoji).setBackgroundResource(R.drawable.un_succeed);
            parent.findViewById(R.id.back).setBackgroundColor(Color.parseColor("#232121"));
            ((TextView) parent.findViewById(R.id.text)).setText("حکمت همه اتفاق\u200cها بعدا معلوم میشه\n" +
                    "کافیه مثل قبل ادامه بدی\n" +
                    "فرزند بعدی تو مادری میخواد \n" +
                    "پر انرژی، شاد و امیدوار\n\n");

            ((TextView) parent.findViewById(R.id.txt_btn)).setText("نصب اپلیکیشن مادرانه ");
            ((TextView) parent.findViewById(R.id.text)).setTextColor(Color.parseColor("#ffffff"));
        }

        ((TextView) parent.findViewById(R.id.txt_btn)).setText("نصب اپلیکیشن مادرانه ");
        // The press animation runs to its end before showPoint opens the store.
        parent.findViewById(R.id.txt_btn).setOnClickListener(view -> Setting.OnAnimationEnd(mAnimation.PressClick(view), this::showPoint));

        setStyle();
        // In the dark layout lists is empty, so no image gets a listener.
        setClicks();

        return parent;
    }

    /**
     * Each BreakModel pairs a number with one of the five images; after shuffling, items 0 and 1
     * form lane one and items 2 to 4 form lane two, so which image goes in which lane changes
     * every time.
     */
    private void initValues() {
        lists.add(new BreakModel(10, parent.findViewById(R.id.breakImage)));
        lists.add(new BreakModel(11, parent.findViewById(R.id.breakImage1)));
        lists.add(new BreakModel(15, parent.findViewById(R.id.breakImage2)));
        lists.add(new BreakModel(9, parent.findViewById(R.id.breakImage3)));
        lists.add(new BreakModel(8, parent.findViewById(R.id.breakImage4)));

        gameAssets.disableMediaPlayer();
        gameAssets.setHeight();
        breakImage = parent.findViewById(R.id.breakImage);
        pos = random.nextInt(5);
        Collections.shuffle(lists);
        // Speeds scale with screen height against a 1280-pixel base: a 1920-pixel screen gives
        // Speed 4.5 and Speed1 5.25 pixels per 11 ms tick.
        Speed = 3 * gameAssets.height / 1280f;
        Speed1 = 3.5f * gameAssets.height / 1280f;
        // Only the first lane-one image starts visible; lane two waits for the countdown.
        lists.get(count).getViews().setVisibility(View.VISIBLE);
        // Both lanes and the countdown start at the bottom edge.
        move = gameAssets.height;
        move1 = gameAssets.height;
        visibility = gameAssets.height;
        Timer(lists.get(count).getSpeed());

    }

    private void setClicks() {
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).getViews().setOnClickListener(this);
        }
    }

    private void setStyle() {
        MainActivity.getGlobal().setHeaderAndFooter(false, "", false);
        Setting.setTypeFace(parent.findViewById(R.id.text));
        Setting.setTypeFace(parent.findViewById(R.id.txt_btn));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the lane-one auto-tap; runnable1 is first posted here, not in setTimer.
        if (handler != null) {
            handler.post(runnable1);
        }
        if (handler2 != null) {
            // Removing first keeps runnable2, already posted by setTimer2, from running as two
            // parallel loops.
            handler2.removeCallbacks(runnable2);
            handler2.post(runnable2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both auto-tap loops while the fragment is paused; the movement timer is not
        // stopped here.
        if (handler != null) {
            handler.removeCallbacks(runnable1);
        }
        if (handler2 != null) {
            handler2.removeCallbacks(runnable2);
        }
    }

    /**
     * Every 4 seconds this taps the current lane-one image through onClick, which bursts it and
     * advances count; the runnable then reposts itself.
     */
    public void setTimer() {
        runnable1 = new Runnable() {
            public void run() {
                lists.get(count).getViews().callOnClick();
                handler.postDelayed(this, 4000L);
            }
        };
    }

    /**
     * Same loop for lane two every 3 seconds; it is posted at once, even before onResume.
     */
    public void setTimer2() {
        runnable2 = new Runnable() {
            public void run() {
                lists.get(count1).getViews().callOnClick();
                handler2.postDelayed(this, 3000L);
            }
        };
        handler2.post(runnable2);
    }


    /**
     * Ticks every 11 ms on a background thread and hops to the UI thread, since views may only be
     * changed there.
     */
    private void Timer(int sleep) {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                MainActivity.getGlobal().runOnUiThread(() -> {

                    move -= Speed;
                    visibility -= Speed1;
                    lists.get(count).getViews().setY(move);
                    // Once lane one has passed 100 pixels above the top, it is reset to the bottom
                    // and hidden, and the other lane-one image is shown (count goes 0, 1, 0).
                    if (move < -100) {
                        move = gameAssets.height;
                        lists.get(count).getViews().setY(move);
                        lists.get(count).getViews().setVisibility(View.INVISIBLE);
                        count++;
                        if (count > 1) {
                            count = 0;
                        }
                        lists.get(count).getViews().setVisibility(View.VISIBLE);
                    }
                    // Lane two starts moving only after the countdown falls under 700; on a 1280
                    // screen that takes 146 ticks, about 1.6 seconds.
                    if (visibility < 700) {
                        lists.get(count1).getViews().setVisibility(View.VISIBLE);
                        move1 -= Speed1;
                        lists.get(count1).getViews().setY(move1);
                        // Uses the view's actual Y rather than move1 to detect that it has left
                        // the screen.
                        if (lists.get(count1).getViews().getY() < -100) {
                            move1 = gameAssets.height;
                            // Resetting the countdown to the height makes the next lane-two image
                            // stand still until the countdown falls under 700 again.
                            visibility = move1;
                            lists.get(count1).getViews().setY(move1);
                            lists.get(count1).getViews().setVisibility(View.INVISIBLE);
                            count1++;
                            if (count1 > 4) {
                                count1 = 2;
                            }
                            lists.get(count1).getViews().setVisibility(View.VISIBLE);
                            // The timer is cancelled from inside its own tick and replaced by a
                            // new one; lane one continues from its current move.
                            timer.cancel();
                            Timer(lists.get(count).getSpeed());
                        }
                    }
                });
            }
        }, 11, 11);
    }

    @Override
    public void onClick(View view) {
        if (voiceBreak) {
            mSoundManager.getGlobal().BreakAlarm();
        }
        // Identity checks against each lane's current view; a click on any other image is ignored
        // apart from the sound.
        if (view == lists.get(count).getViews()) {
            boom2();

        } else if (view == lists.get(count1).getViews()) {
            boom1();
        }
    }

    /**
     * Bursts the current lane-one image, sends it back to the bottom and makes the other lane-one
     * image current; lane two keeps its position.
     */
    public void boom2() {
        boom2 = true;
        boom1 = false;
        // The timer is stopped so no tick moves the view while it is reset, and a fresh one is
        // started at the end.
        timer.cancel();
        Bloom(lists.get(count).getViews().getWidth() / 2, lists.get(count).getViews().getWidth() / 2, lists.get(count).getViews());
        lists.get(count).getViews().setVisibility(View.INVISIBLE);
        move = gameAssets.height;
        lists.get(count).getViews().setY(move);
        count++;
        // count only reaches 2 here, and either check returns it to 0, so lane one alternates
        // between items 0 and 1.
        if (count == count1) {
            count = 0;
        }
        if (count > 1) {
            count = 0;
        }
        lists.get(count).getViews().setVisibility(View.VISIBLE);
        if (boom2) {
            Timer(lists.get(count).getSpeed());
        }


    }

    /**
     * Bursts the current lane-two image and resets move1 and the countdown to the height, so the
     * next lane-two image is shown but stays still until the countdown drops below 700; lane one
     * is not reset.
     */
    private void boom1() {
        boom2 = false;
        boom1 = true;
        timer.cancel();
        Bloom(lists.get(count1).getViews().getWidth() / 2, lists.get(count1).getViews().getWidth() / 2, lists.get(count1).getViews());
        lists.get(count1).getViews().setVisibility(View.INVISIBLE);
        lists.get(count1).getViews().setY(move1);
        visibility = gameAssets.height;
        // This second setY puts the view at the screen height, overriding the setY(move1) just
        // before it.
        lists.get(count1).getViews().setY(visibility);
        move1 = gameAssets.height;
        count1++;
        if (count1 > 4) {
            count1 = 2;
        }
        lists.get(count1).getViews().setVisibility(View.VISIBLE);
        if (boom1) {
            Timer(lists.get(count).getSpeed());
        }


    }

    /**
     * Particle burst lasting 400 ms, anchored in the view's own coordinates at half its width on
     * both axes.
     */
    private void Bloom(int X, int Y, ImageView breakImage) {
        Bloom.with(getLifecycleActivity())
                .setParticleRadius(5f)
                .setEffector(new BloomEffector.Builder()
                        .setDuration(400)
                        .setAnchor(X, Y)
                        .build())
                .boom(breakImage);
    }

    public void showPoint() {

        // The word after the first space in the version name selects the store; a name whose
        // second word is BAZAR picks the first link.
        String[] market = Setting.getVersionName().split(" ");

        try {
            if (market[1].equals("BAZAR")) {
                url = "https://cafebazaar.ir/app/com.rallatia.liom";

            } else if (market[1].equals("MYKET")) {
                url = "http://myket.ir/app/com.rallatia.liom";

            } else if (market[1].equals("Google")) {
                // The Play link uses this app's own package name, unlike the fixed links above.
                url = "http://play.google.com/store/apps/details?id=" + MainActivity.getGlobal().getPackageName();
            }

            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            // If no app can open the link, startActivity throws ActivityNotFoundException and the
            // catch shows a message box instead.
            getContext().startActivity(intent);
        } catch (Exception e) {
            String[] split = Setting.getVersionName().split(" ");

            // Maps the store word to a display name for the message, or an empty string for any
            // other word.
            String market_s = split[1].equals("BAZAR") ? "کافه بازار" : split[1].equals("MYKET") ? "مایکت" : split[1].equals("iranApps") ? "ایران اپس" : "";
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(MainActivity.getGlobal()).ExitButton("عملیات ناموفق", "عملیات ناموفق \n لطفا ابتدا از نصب بودن نرم افزار " + market_s + " مطمئن شوید"));

        }

    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Goes back to the main fragment and drops every pending auto-tap so none fires after
        // leaving.
        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);

        }
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view is destroyed, both loops are removed and the movement timer is cancelled,
        // since its tick changes views of this layout.
        if (handler != null) {
            handler.removeCallbacks(runnable1);

        }
        if (handler2 != null) {
            handler2.removeCallbacks(runnable2);

        }
        if (timer != null) {
            timer.cancel();
        }
    }

}
