/*
 * A password settings screen. When the view is created it loads the stored password and hint from
 * mLocalData, fills the widgets, and then attaches listeners. The password switch enables or dims
 * the input panel, and the fingerprint switch checks the device before storing a fingerprint flag.
 * A field mirrors the typed password, and mBackPressed stores it only when the switch is on and it
 * is at least four characters long. turnOnPassword, turnOffPassword and setStyle all read the
 * inflated parent view, so they can only run after onCreateView has assigned it.
 */
package com.rallatia.liommadar.Other.Password;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.Setting;
import com.rallatia.liommadar.Setting.mFragment;
import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;
import com.google.android.material.snackbar.Snackbar;

import ir.metrix.Metrix;

public class FragPassword extends mFragment {

    // for finger
    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;
    private View parent;
    /**
     * Mirrors the text of edtPassword once the watcher is attached, and starts as the stored
     * password; it reaches storage only through mBackPressed.
     */
    String password = "";
    /**
     * Assigned in onCreateView, so getInstance returns null until a view has been created and
     * otherwise returns the newest one.
     */
    private static FragPassword instance;

    /**
     * In the shown code this is only set, to true, when fingerprint is switched on while no
     * password is stored.
     */
    public boolean isFromFinger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static FragPassword getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_password, container, false);
        MainActivity.getGlobal().setHeaderAndFooter(false, "",false);
        nValue.getGlobal().setFooterStart("home");
        Metrix.newEvent("xtbeo");
        // Publishes this fragment through the static accessor before any widget is touched.
        instance = this;
        // Seeds the mirror with the stored value, so pressing back without typing re-saves the
        // existing password.
        password = mLocalData.getPassword(getContext());

        if (mLocalData.getPassword(getContext()).equals("")) {
            this.turnOffPassword();
        } else {
            this.turnOnPassword();
        }

        // setStyle runs before any listener below is attached, so its setChecked and setText calls
        // do not fire the switch or text watchers.
        setStyle();

        ((EditText)parent.findViewById(R.id.edtPasswordHint)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the hint, including deleting it, shows the submit button and
                // progress view again.
                parent.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.progressHint).setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



        ((EditText)parent.findViewById(R.id.edtPassword)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                password = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ((SwitchCompat)parent.findViewById(R.id.switchPassword)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // CompoundButton only notifies on a real change, so calling turnOnPassword here sets
            // an already checked switch and does not re-enter this listener.
            if (isChecked){
                turnOnPassword();

            }else {
                // Turning the switch off while a password is stored does not clear it here; it
                // opens FragSetPassword with the stored value and mode 4 instead. With nothing
                // stored, the panel is simply turned off.
                if (!mLocalData.getPassword(getContext()).equals("")){
                    MainActivity.getGlobal().FinishFragStartFrag(new FragSetPassword().confirmCode(mLocalData.getPassword(getContext()), 4));

                }else{
                    turnOffPassword();

                }

            }
        });

        ((SwitchCompat)parent.findViewById(R.id.switchFingerPrint)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                try {
                    // On API levels below 23 none of these checks run and no flag is written.
                    if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        keyguardManager = (KeyguardManager) MainActivity.getGlobal().getSystemService(Context.KEYGUARD_SERVICE);
                        fingerprintManager = (FingerprintManager) MainActivity.getGlobal().getSystemService(Context.FINGERPRINT_SERVICE);

                        // The checks run in order: hardware, then permission, then enrolled
                        // fingerprints, then a secure lock screen. The first that fails stores
                        // false. For the first three, unchecking the switch re-enters this
                        // listener with isChecked false, which stores false once more.
                        if (!fingerprintManager.isHardwareDetected()) {
                            MainActivity.getGlobal().showSnackBar("warning", "متاسفانه گوشی شما از اثر انگشت پشتیبانی نمیکند", 1500);                            mLocalData.setFingerPrint(getContext(), false);
                            buttonView.setChecked(false);
                            return;
                        }
                        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                            MainActivity.getGlobal().showSnackBar("warning", "لطفا دسترسی اثر انگشت خود را فعال کنید", 1500);
                            mLocalData.setFingerPrint(getContext(), false);
                            buttonView.setChecked(false);
                            return;
                        }
                        if (!fingerprintManager.hasEnrolledFingerprints()) {

                            MainActivity.getGlobal().showSnackBar("warning", "لطفا دسترسی اثر انگشت خود را فعال کنید", 1500);
                            mLocalData.setFingerPrint(getContext(), false);
                            buttonView.setChecked(false);
                            return;
                        }
                        if (!keyguardManager.isKeyguardSecure()) {

                            MainActivity.getGlobal().showSnackBar("warning", "لطفا ابتدا قفل صفحه برای گوشی خود در تنظیمات دستگاه فعال کنید", 1500);
                            mLocalData.setFingerPrint(getContext(), false);
                        } else {
                            // With no stored password, the flag is not saved here; the user is
                            // sent to FragSetPassword to create a password first. With a password
                            // stored, the flag is saved at once.
                            if (mLocalData.getPassword(getContext()).equals("")) {
                                MainActivity.getGlobal().showSnackBar("accept", "باز شدن قفل با اثر انگشت با موفقیت فعال شد", 1500);
                                isFromFinger = true;
                                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragSetPassword(), R.anim.enter_anim, R.anim.exit_anim);

                            } else {
                                mLocalData.setFingerPrint(getContext(), true);
                            }

                        }
                    }
                }catch (Exception e){
                    ((SwitchCompat)parent.findViewById(R.id.switchFingerPrint)).setChecked(false);
                    mLocalData.setFingerPrint(getContext(),false);
                    // Any exception from the checks unchecks the switch, stores false and shows a
                    // long snackbar whose action does nothing but dismiss it.
                    Snackbar snackbar = Snackbar.make(parent.findViewById(R.id.relMain), "متاسفانه گوشی شما از قابلیت اثر انگشت پشتیبانی نمیکند", Snackbar.LENGTH_LONG)
                            .setAction("متوجه شدم", view -> {

                            }).setActionTextColor( MainActivity.getGlobal().getResources().getColor(android.R.color.holo_red_light));
                    // Forces right-to-left layout so the Persian message and action are laid out
                    // in reading order.
                    ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);
                    snackbar.show();

                }

            }else {
                mLocalData.setFingerPrint(getContext(),false);
            }
        });

        parent.findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            if (((EditText) parent.findViewById(R.id.edtPasswordHint)).getText().toString().length() == 0){
                MainActivity.getGlobal().showSnackBar("warning","راهنمای کلمه عبور نمیتواند خالی ثبت شود!",1500);

            }else {
                MainActivity.getGlobal().showSnackBar("accept","ثبت شد",1500);
                new Setting().HideKeyBoard();
                mLocalData.setPasswordHint(getContext(),((EditText) parent.findViewById(R.id.edtPasswordHint)).getText().toString());
            }
        });

        // Does nothing when the password switch is off. When it is on, it opens FragSetPassword to
        // create a password if none is stored, or to confirm the stored one with mode 5.
        parent.findViewById(R.id.unAccess).setOnClickListener(view -> {
            view.clearFocus();
            new Setting().HideKeyBoard();
            if (((SwitchCompat)parent.findViewById(R.id.switchPassword)).isChecked()) {
                if (mLocalData.getPassword(getContext()).equals("")) {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragSetPassword(), R.anim.enter_anim, R.anim.exit_anim);

                } else {
                    MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragSetPassword().confirmCode(mLocalData.getPassword(getContext()), 5), R.anim.enter_anim, R.anim.exit_anim);

                }
            }
        });


        // Saves the hint as typed, even if empty. It hides the button at once and, after 500 ms,
        // hides both the button and the progress view.
        parent.findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            view.setVisibility(View.GONE);
            new Setting().HideKeyBoard();
            mLocalData.setPasswordHint(getContext(),((EditText) parent.findViewById(R.id.edtPasswordHint)).getText().toString());
            new Handler().postDelayed(() -> {
                parent.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
                parent.findViewById(R.id.progressHint).setVisibility(View.GONE);
            },500);

        });

        // Leaves for FragMain without storing the typed password, unlike mBackPressed.
        parent.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
            }
        });


        return parent;

    }
    /**
     * Unchecks the switch, then wipes both the stored password and the hint, and leaves the panel
     * visible at half opacity but disabled and not clickable.
     */
    public void turnOffPassword(){
        ((SwitchCompat)parent.findViewById(R.id.switchPassword)).setChecked(false);
        new Setting().HideKeyBoard();
        mLocalData.setPassword(getContext(),"");
        mLocalData.setPasswordHint(getContext(),"");
        parent.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
        parent.findViewById(R.id.progressHint).setVisibility(View.GONE);
        parent.findViewById(R.id.linPassword).setAlpha((float) 0.5);
        parent.findViewById(R.id.linPassword).setEnabled(false);
        parent.findViewById(R.id.edtPassword).setClickable(false);
        parent.findViewById(R.id.edtPasswordHint).setClickable(false);
        parent.findViewById(R.id.linPassword).setClickable(false);
    }

    /**
     * Only re-enables the panel; it never writes a password, so nothing is stored until back is
     * pressed.
     */
    public void turnOnPassword(){
        ((SwitchCompat)parent.findViewById(R.id.switchPassword)).setChecked(true);
        parent.findViewById(R.id.linPassword).setAlpha((float) 1);
        parent.findViewById(R.id.linPassword).setEnabled(true);
        parent.findViewById(R.id.linPassword).setClickable(true);
        parent.findViewById(R.id.edtPassword).setClickable(true);
        parent.findViewById(R.id.edtPasswordHint).setClickable(true);
    }

    /**
     * Rebuilds widget state from storage: icon tint by theme, typeface, switch positions, password
     * text and hint text.
     */
    public void setStyle() {
        new Setting().changeSvgColor(getContext(), ((ImageView) parent.findViewById(R.id.imgBack)), mLocalData.getDarkThemeStatus(getContext()) ? R.color.colorWhite : R.color.DrakBlueThem);
        Setting.setTypeFace(((TextView) parent.findViewById(R.id.txtPassowrd)));

        // The fingerprint switch shows as on only when the flag is stored and a password exists.
        // For example, a stored flag with an empty password still shows off.
        if (mLocalData.getIsSetFingerPrint(getContext()) && !mLocalData.getPassword(getContext()).equals(""))
            ((SwitchCompat)parent.findViewById(R.id.switchFingerPrint)).setChecked(true);
        else
            ((SwitchCompat)parent.findViewById(R.id.switchFingerPrint)).setChecked(false);



        MainActivity.getGlobal().setNavigationColor();
        if (!mLocalData.getPassword(getContext()).equals("")) {
            ((SwitchCompat) parent.findViewById(R.id.switchPassword)).setChecked(true);
            ((TextView) parent.findViewById(R.id.edtPassword)).setText(mLocalData.getPassword(getContext()));
        } else {
            ((SwitchCompat) parent.findViewById(R.id.switchPassword)).setChecked(false);
            ((TextView) parent.findViewById(R.id.edtPassword)).setText("");
        }

        if (!mLocalData.getPasswordHint(getContext()).equals("")) {
            ((EditText) parent.findViewById(R.id.edtPasswordHint)).setText(mLocalData.getPasswordHint(getContext()));
        } else {
            ((EditText) parent.findViewById(R.id.edtPasswordHint)).setText("");
        }
        // An empty hint keeps the submit button and progress view hidden until the user types.
        if (((EditText) parent.findViewById(R.id.edtPasswordHint)).getText().length() < 1) {
            parent.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
            parent.findViewById(R.id.progressHint).setVisibility(View.GONE);

        }
        // The panel state follows the switch position just derived from the stored password.
        if (((SwitchCompat)parent.findViewById(R.id.switchPassword)).isChecked()) {
            this.turnOnPassword();
        } else {
            this.turnOffPassword();
        }
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (((SwitchCompat)parent.findViewById(R.id.switchPassword)).isChecked()) {
            // Counts characters, not digits. For example, "123" shows the warning and stays on
            // this screen, while "1234" is stored and opens FragMain.
            if (password.length() >= 4) {
                mLocalData.setPassword(getContext(), password);
                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());

            } else {
                MainActivity.getGlobal().showSnackBar("warning", "کلمه عبور باید دارای 4 رقم باشد", 1500);
            }


        } else if (!password.equals("") && !((SwitchCompat)parent.findViewById(R.id.switchPassword)).isChecked()){
            MainActivity.getGlobal().showSnackBar("warning","برای ذخیره ی پسورد دکمه را روشن کنید ",1500);

        }else {
            // Only reached with the switch off and an empty mirror; it sets the drawer flag before
            // returning to FragMain.
            MainActivity.getGlobal().isShowDrawer=true;
            MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
        }


    }
}
