/*
 * Runs a four-digit PIN pad that sets, checks or removes the stored password, depending on step.
 * At step 1 the first entry goes to a new FragSetPassword at step 2. At step 2 a matching repeat
 * is saved and FragPassword's shared instance turns the password on. At steps 3, 4 and 5, an entry
 * equal to cofirmPassword or the stored password logs in, clears the password, or opens a fresh
 * step-1 instance. setPassword grows the shared password field and checks it at four digits, and
 * setIndicatorColor shows its length on four circles.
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
import android.widget.Toast;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mAnimation;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;

import ir.metrix.Metrix;

public class FragSetPassword extends mFragment {


    private View parent;
    /**
     * Selects what a full entry does, the title wording and where back leads.
     */
    int step = 1;
    public String password = "";
    /**
     * At step 2 this holds the step-1 entry that the repeat must equal.
     */
    public String cofirmPassword = "";
    String back = "";

    public FragSetPassword setBack(String back) {
        this.back = back;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns this for chaining on construction, as step 1 does with the typed code and 2.
     */
    public FragSetPassword confirmCode(String confirmCode, int step) {
        cofirmPassword = confirmCode;
        this.step = step;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_pin,
                container, false);

        MainActivity.getGlobal().setNavigationColor();
        setBtns();

        Metrix.newEvent("lwtgb");

        mAnimation.CycleRollInfinit(parent.findViewById(R.id.imgCircle), 10000);
        // Backspace removes one digit when there is one, then steps the circles back.
        parent.findViewById(R.id.imgBack).setOnClickListener(m -> {
            mAnimation.PressClick(m);
            if (password.length() != 0) password = password.substring(0, password.length() - 1);
            setIndicatorColor();
        });

        return parent;
    }

    public void setBtns() {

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
        // Digits are appended only below four and a tap at four digits is ignored, so the check
        // below runs once on exactly four digits.
        if (password.length() < 4) password = password + m; else return;

        if (password.length() == 4) {
            // Step 1 only forwards the entry to a new instance at step 2.
            if (step == 1)
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragSetPassword().confirmCode(password, 2), R.anim.enter_anim, R.anim.exit_anim);
            else if (!password.equals(cofirmPassword) && (step == 2 || !password.equals(mLocalData.getPassword(getContext())))) {
                // Reached when the entry does not match cofirmPassword and, outside step 2, does
                // not match the stored password either. Step 2 must match cofirmPassword.
                mAnimation.Viberation(parent.findViewById(R.id.linCricles));
                Toast.makeText(getContext(), "کلمه عبور اشتباه است! \n دوباره تلاش کنید", Toast.LENGTH_SHORT).show();
                // Shows the fourth circle filled until the delayed reset clears the entry.
                setIndicatorColor();
                // After 1000 ms the entry is emptied and case 0 greys all circles. Until then,
                // further digit taps return early.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        password = "";
                        setIndicatorColor();
                    }
                }, 1000);


            }

            else {
                // FragMain opens 1000 ms later, while the logged-in flag is set at once. Step 3 is
                // not part of the chain below, so its final else also runs, saving the entry again
                // and showing the saved toast.
                if (step == 3) {
                    new Handler().postDelayed(() -> MainActivity.getGlobal().FinishFragStartFrag(new FragMain()), 1000);
                    mLocalData.setLoggedIn(getContext(), true);
                }

                if (step == 2) {
                    // The password is saved before FragPassword is told it is on. The fingerprint
                    // flag is set only when that instance reports isFromFinger. The return runs
                    // 200 ms later on the main looper.
                    mLocalData.setPassword(getContext(), password);
                    FragPassword.getInstance().turnOnPassword();
                    if (FragPassword.getInstance().isFromFinger) mLocalData.setFingerPrint(getContext(), true);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> MainActivity.getGlobal().FinishFragStartFrag(new FragPassword()), 200);
                }

                else if (step == 4) {
                    // Step 4 turns the password off and stores an empty one. Step 5, next, opens a
                    // step-1 instance so a new password can be chosen.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragPassword());
                    FragPassword.getInstance().turnOffPassword();
                    mLocalData.setPassword(getContext(), "");
                    Toast.makeText(getContext(), "کلمه عبور حذف شد", Toast.LENGTH_SHORT).show();
                }

                else if (step == 5) MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragSetPassword(), R.anim.enter_anim, R.anim.exit_anim);

                else {
                    // Reached by step 3 and any step other than 1, 2, 4 and 5 once the entry is
                    // accepted.
                    mLocalData.setPassword(getContext(), password);
                    Toast.makeText(getContext(), "کلمه عبور ثبت شد", Toast.LENGTH_SHORT).show();
                }
            }

        }
        // Runs after every accepted digit so the circles match the length of password.
        setIndicatorColor();
    }

    /**
     * Touches only the circles next to the current length, so the length must change by one per
     * call, except for the reset to zero. For example, going from 4 to 3 runs case 3: circle3 is
     * filled and circle4 is greyed.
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
        // Steps 1 and 5 go back to FragPassword, and step 2 restarts at step 1 with an empty code.
        // Steps 3, 4 and any other value close the app.
        if (step == 1)
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragPassword(), R.anim.enter_anim, R.anim.exit_anim);

        else if (step == 2)
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragSetPassword().confirmCode("", 1), R.anim.enter_anim, R.anim.exit_anim);

        else if (step == 5)
            MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragPassword(), R.anim.enter_anim, R.anim.exit_anim);

        else {
            MainActivity.getGlobal().closeApp();
        }
    }
}
