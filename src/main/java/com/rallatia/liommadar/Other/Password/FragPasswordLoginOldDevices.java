/*
 * Runs a four-digit PIN pad whose job depends on step. At step 1 the first entry is handed to a
 * new FragPasswordLogin at step 2. At step 2 a repeat that matches cofirmPassword is saved to
 * mLocalData. At step 3 an entry equal to cofirmPassword or the stored password logs the user in.
 * Digit buttons feed setPassword, which grows the shared password field and checks it at the
 * fourth digit, while setIndicatorColor shows its length on four circles. confirmCode must be
 * called before the view is created, because setBtnAndStyle reads step to pick the title.
 */
package com.rallatia.liommadar.Other.Password;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DeepLinks;
import com.rallatia.liommadar._Core.Status.PregnencyCountDown;
import com.rallatia.liommadar._Core.respons.UserData;

import ir.metrix.Metrix;

public class FragPasswordLoginOldDevices extends mFragment {


    /**
     * Root of the inflated layout. Every findViewById goes through it, so setBtnAndStyle and
     * setIndicatorColor only work after onCreateView has set it.
     */
    private View parent;
    /**
     * 1 is the first entry, 2 the confirmation and 3 the login check. It also picks the back-press
     * target in mBackPressed.
     */
    int step = 1;
    /**
     * Digits typed so far, from zero to four characters.
     */
    public String password = "";
    /**
     * Code compared with the entry at steps 2 and 3. At step 2 it holds the step-1 entry.
     */
    public String cofirmPassword = "";
    /**
     * When non-empty after login, the fragment passed with it is opened instead of FragMain.
     */
    String notif = "";
    mFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns this so it can be chained on construction, e.g. new
     * FragPasswordLoginOldDevices().confirmCode(code, 2).
     */
    public FragPasswordLoginOldDevices confirmCode(String confirmCode, int step) {
        this.cofirmPassword = confirmCode;
        this.step = step;
        return this;
    }

    public FragPasswordLoginOldDevices setNotif(String notif, mFragment mFragment) {
        this.notif = notif;
        this.mFragment = mFragment;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_password_all,
                container, false);
        // Reports a Metrix analytics event each time the view is built.
        Metrix.newEvent("uadje");
        setBtnAndStyle();
        mAnimation.CycleRollInfinit(parent.findViewById(R.id.imgCircle), 10000);
        parent.findViewById(R.id.imgBack).setOnClickListener(m -> {
            mAnimation.PressClick(m);
            // Backspace drops the last digit and does nothing when empty, so substring never gets
            // a negative end. The circles then step back by one.
            if (password.length() != 0) password = password.substring(0, password.length() - 1);
            setIndicatorColor();
        });

        return parent;
    }


    public void setBtnAndStyle() {

        MainActivity.getGlobal().setNavigationColor();
        // INVISIBLE keeps the fingerprint icon's space in the layout when no fingerprint is set.
        if (mLocalData.getIsSetFingerPrint(getContext())) {
            parent.findViewById(R.id.imgFinger).setVisibility(View.VISIBLE);
        } else parent.findViewById(R.id.imgFinger).setVisibility(View.INVISIBLE);


        Setting.setTypeFace((TextView) parent.findViewById(R.id.txtTitle));

        // Steps 1 and 3 ask for the password. Any other step asks for it again.
        if (step == 1 || step == 3)
            ((TextView) parent.findViewById(R.id.txtTitle)).setText("کلمه عبور را وارد کنید");
        else
            ((TextView) parent.findViewById(R.id.txtTitle)).setText("کلمه عبور را دوباره وارد کنید");

        parent.findViewById(R.id.btn1).setOnClickListener(m -> setPassword("1", m));
        parent.findViewById(R.id.btn2).setOnClickListener(m -> setPassword("2", m));
        parent.findViewById(R.id.btn3).setOnClickListener(m -> setPassword("3", m));
        parent.findViewById(R.id.btn4).setOnClickListener(m -> setPassword("4", m));
        parent.findViewById(R.id.btn5).setOnClickListener(m -> setPassword("5", m));
        parent.findViewById(R.id.btn6).setOnClickListener(m -> setPassword("6", m));
        parent.findViewById(R.id.btn7).setOnClickListener(m -> setPassword("7", m));
        parent.findViewById(R.id.btn8).setOnClickListener(m -> setPassword("8", m));
        parent.findViewById(R.id.btn9).setOnClickListener(m -> setPassword("9", m));
        parent.findViewById(R.id.btn0).setOnClickListener(m -> setPassword("0", m));
    }

    public void setPassword(String m, View view) {

        mAnimation.PressClick(view);
        // Appends only while fewer than four digits are held. A later tap returns early, which
        // also ignores taps during the one-second pause after a wrong entry, while the field still
        // holds four digits.
        if (password.length() <= 3) password = password + m;
        else return;

        if (password.length() == 4) {

            // Step 1 checks nothing here. The entry becomes the comparison code of a
            // FragPasswordLogin at step 2.
            if (step == 1)
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragPasswordLogin().confirmCode(password, 2), R.anim.enter_anim, R.anim.exit_anim);
            else if (!password.equals(cofirmPassword) && (step == 2 || !password.equals(mLocalData.getPassword(getContext())))) {
                // At step 2, reached when the entry does not match cofirmPassword. Otherwise,
                // reached when it matches neither cofirmPassword nor the stored password.
                mAnimation.Viberation(parent.findViewById(R.id.linCricles));
                MainActivity.getGlobal().showSnackBar("warning", "کلمه عبور اشتباه است! \n دوباره تلاش کنید ", 1500);
                // Fills the fourth circle so the whole wrong entry stays visible until the reset
                // below.
                setIndicatorColor();
                // The hint line appears only when a non-empty hint is stored.
                if (!mLocalData.getPasswordHint(getContext()).equals("")) {
                    parent.findViewById(R.id.txtHelp).setVisibility(View.VISIBLE);
                    mAnimation.Viberation(parent.findViewById(R.id.txtHelp));
                    ((TextView) parent.findViewById(R.id.txtHelp)).setText("راهنما : " + mLocalData.getPasswordHint(getContext()));
                }
                // After 1000 ms this clears the entry and greys every circle through case 0, so
                // input can start again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        password = "";
                        setIndicatorColor();
                    }
                }, 1000);
            } else {
                // The entry was accepted. Step 3 logs in; any other step saves the entry as the
                // new password.
                if (step == 3) {
                    mLocalData.setLoggedIn(getContext(), true);
                    MainActivity.getGlobal().setCurrentPage("main");

                    // Fills UserData from the local database and builds PregnencyCountDown from
                    // its last-time value before any navigation.
                    UserData userData = new UserData();
                    DataBaseAccess dataBaseAccess = new DataBaseAccess();
                    dataBaseAccess.setUserProperties(getContext(), userData);
                    new PregnencyCountDown(userData.getpLast_time());

                    // Uses the current thread's looper. Click handlers run on the main thread, so
                    // the navigation below runs there 500 ms later.
                    Handler handler = new Handler(Looper.myLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.removeCallbacks(this);
                            // With no pending join model this is a normal entry: FragMain plus the
                            // ads fetch when notif is empty, otherwise the fragment from setNotif.
                            // A pending model goes to DeepLinks and is then cleared, so it is
                            // handled only once.
                            if (nValue.getGlobal().getJoinModel() == null) {
                                nValue.getGlobal().setUserInApp(true);
                                if (notif.equals("")) {
                                    MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                                    MainActivity.getGlobal().getAdsMoshavereFromServer(true);
                                } else MainActivity.getGlobal().FinishFragStartFrag(mFragment);


                            } else {
                                new DeepLinks(nValue.getGlobal().getJoinModel()).onStart();
                                nValue.getGlobal().setJoinModel(null);
                                nValue.getGlobal().setUserInApp(true);
                            }
                        }
                    }, 500);

                } else {
                    MainActivity.getGlobal().showSnackBar("accept", "کلمه عبور ثبت شد ", 1500);
                    mLocalData.setPassword(getContext(), password);
                }
                setIndicatorColor();
                // At step 2 the screen waits 1000 ms after saving before it returns to
                // FragPassword.
                if (step == 2)
                    new Handler().postDelayed(() -> MainActivity.getGlobal().FinishFragStartFrag(new FragPassword()), 1000);

            }

        }
        // Runs after every accepted digit, keeping the circles in step with password.
        setIndicatorColor();
    }

    /**
     * Only the circles next to the current length are touched, which relies on the length changing
     * by one per tap, except for the reset to zero. For example, a backspace from 3 to 2 runs case
     * 2: circle2 is filled and circle3 is greyed.
     */
    public void setIndicatorColor() {
        switch (password.length()) {
            case 0: {
                ((ImageView) parent.findViewById(R.id.circle1)).setImageResource(R.drawable.gray_pin);
                ((ImageView) parent.findViewById(R.id.circle2)).setImageResource(R.drawable.gray_pin);
                ((ImageView) parent.findViewById(R.id.circle3)).setImageResource(R.drawable.gray_pin);
                ((ImageView) parent.findViewById(R.id.circle4)).setImageResource(R.drawable.gray_pin);
            }
            break;
            case 1: {
                ((ImageView) parent.findViewById(R.id.circle1)).setImageResource(R.drawable.shape_green_cerv);
                ((ImageView) parent.findViewById(R.id.circle2)).setImageResource(R.drawable.gray_pin);
            }
            break;
            case 2: {
                ((ImageView) parent.findViewById(R.id.circle2)).setImageResource(R.drawable.shape_green_cerv);
                ((ImageView) parent.findViewById(R.id.circle3)).setImageResource(R.drawable.gray_pin);
            }
            break;
            case 3: {
                ((ImageView) parent.findViewById(R.id.circle3)).setImageResource(R.drawable.shape_green_cerv);
                ((ImageView) parent.findViewById(R.id.circle4)).setImageResource(R.drawable.gray_pin);
            }
            break;
            case 4:
                ((ImageView) parent.findViewById(R.id.circle4)).setImageResource(R.drawable.shape_green_cerv);
                break;

        }
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Step 1 returns to FragPassword. Step 2 restarts FragPasswordLogin at step 1 with an
        // empty code. Step 3 or any other value closes the app.
        if (step == 1)
            MainActivity.getGlobal().FinishFragStartFrag(new FragPassword());
        else if (step == 2)
            MainActivity.getGlobal().FinishFragStartFrag(new FragPasswordLogin().confirmCode("", 1));
        else {
            MainActivity.getGlobal().closeApp();
        }
    }
}
