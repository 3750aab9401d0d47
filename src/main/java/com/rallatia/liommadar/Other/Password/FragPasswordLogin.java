/*
 * Shows a four-digit PIN pad with three modes chosen by step: 1 takes a new PIN, 2 asks for it
 * again and stores it when the two entries match, and 3 checks an entry to unlock the app. Digit
 * buttons feed setPassword, which appends to the shared password string, redraws the four
 * indicator circles through setIndicatorColor, and acts once four digits exist. Modes chain by
 * replacing this fragment with a fresh instance built through confirmCode, which carries the first
 * entry forward. When fingerprint login is enabled, setFinger creates an Android KeyStore key, and
 * initCipher binds a cipher to it for the fingerprint handler.
 */
package com.rallatia.liommadar.Other.Password;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.FingerprintHandler;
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

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class FragPasswordLogin extends mFragment {

    /**
     * Alias shared by generateKey and initCipher; both must use the same value or the lookup in
     * initCipher finds no key.
     */
    private static final String KEY_NAME = "yourKey";
    /**
     * Mode selector: 1 is first entry, 2 is confirmation, 3 is unlock; any other value behaves
     * like 3 except that the step 3 login branch is skipped.
     */
    int step = 1;
    /**
     * Digits typed so far, from 0 to 4 characters; setPassword appends, the back image removes the
     * last one, and a failed check clears it.
     */
    public String password = "";
    /**
     * First entry carried over from step 1, compared against the second entry in step 2; stays
     * empty unless confirmCode sets it.
     */
    public String cofirmPassword = "";
    private KeyStore keyStore;
    private Cipher cipher;
    /**
     * An empty notif sends a successful unlock to FragMain; otherwise notifFragment is opened
     * instead.
     */
    String notif = "";
    mFragment notifFragment;
    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;
    private FingerprintManager.CryptoObject cryptoObject;
    private KeyGenerator keyGenerator;
    /**
     * Returns this so it can be chained onto a new instance; call it before the view is created,
     * since setBtnAndStyle reads step then to choose the title.
     */
    public FragPasswordLogin confirmCode(String cCode, int step) {
        this.cofirmPassword = cCode;
        this.step = step;
        return this;
    }
    /**
     * Both values are stored together, so a non-empty notif always comes with the fragment to open
     * on unlock.
     */
    public FragPasswordLogin setNotif(String notif, mFragment fragment) {
        this.notif = notif;
        this.notifFragment = fragment;
        return this;
    }
    private View parent;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent  = inflater.inflate(R.layout.frag_password_all,container,false);
        Metrix.newEvent("ayoak");

        // Runs after inflation because setFinger looks up imgFinger inside parent.
        if (mLocalData.getIsSetFingerPrint(getContext())) {
            setFinger();

        }
        setBtnAndStyle();
        mAnimation.CycleRollInfinit(parent.findViewById(R.id.imgCircle),10000);
        // Acts as backspace: drops the last digit, does nothing on an empty entry, then redraws
        // the circles.
        parent.findViewById(R.id.imgBack).setOnClickListener(v -> {
        mAnimation.PressClick(v);
        if (password.length()!=0) {
            password = password.substring(0, password.length() - 1);
        }
        setIndicatorColor();
            
        });


        
        return parent;
    }

    public void setFinger() {

         //Check whether the fingerprintManager is available or not after the version Android M
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            keyguardManager = (KeyguardManager) MainActivity.getGlobal().getSystemService(Context.KEYGUARD_SERVICE);
            fingerprintManager = (FingerprintManager) MainActivity.getGlobal().getSystemService(Context.FINGERPRINT_SERVICE);

         //Check if the fingerPrint Sensor is available.
            if (!fingerprintManager.isHardwareDetected()) {
                // This warning and the next two do not return, so setup continues; only the
                // lock-screen check below decides whether a key is created.
                MainActivity.getGlobal().showSnackBar("warning","\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0627\u0632 \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u06a9\u0646\u062f",1500);

            }
            if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                MainActivity.getGlobal().showSnackBar("warning","\u0644\u0637\u0641\u0627 \u062f\u0633\u062a\u0631\u0633\u06cc \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a \u062e\u0648\u062f \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f",1500);

            }
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                MainActivity.getGlobal().showSnackBar("warning","\u0644\u0637\u0641\u0627 \u062f\u0633\u062a\u0631\u0633\u06cc \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a \u062e\u0648\u062f \u0631\u0627 \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f",1500);

            }
            // A key that requires user authentication cannot be generated without a secure lock
            // screen, so key setup runs only in the else branch.
            if (!keyguardManager.isKeyguardSecure()) {

                MainActivity.getGlobal().showSnackBar("warning","\u0644\u0637\u0641\u0627 \u0627\u0628\u062a\u062f\u0627 \u0642\u0641\u0644 \u0635\u0641\u062d\u0647 \u0628\u0631\u0627\u06cc \u06af\u0648\u0634\u06cc \u062e\u0648\u062f \u062f\u0631 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u062f\u0633\u062a\u06af\u0627\u0647 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f",1500);

            }
            else{
                try {
                    // A failure here is only logged; the following initCipher call then decides
                    // whether authentication starts.
                    generateKey();
                } catch (FingerprintException e) {
                    e.printStackTrace();
                }

                if (initCipher()) {
                    //If the Cipher is initialized successfully, create a CryptoObject instance.
                    cryptoObject = new FingerprintManager.CryptoObject(cipher);
                    // The CryptoObject wraps the cipher bound to the authentication-required key,
                    // so the scan is tied to that key.
                    FingerprintHandler helper = new FingerprintHandler(getContext(), (ImageView) parent.findViewById(R.id.imgFinger));
                    helper.startAuth(fingerprintManager, cryptoObject);
                }
            }
        }

    }
    public void setBtnAndStyle() {
        // Navigation bar colour follows the saved theme flag.
        if (mLocalData.getDarkThemeStatus(getContext())) {
            Setting.setNavigationColor(R.color.colorDark);

        }else{
            Setting.setNavigationColor(R.color.colorKeremi);

        }
        // INVISIBLE rather than GONE keeps the image's space in the layout, so the pad does not
        // shift when fingerprint login is off.
        if (mLocalData.getIsSetFingerPrint(getContext())) {
            parent.findViewById(R.id.imgFinger).setVisibility(View.VISIBLE);

        }else{
            parent.findViewById(R.id.imgFinger).setVisibility(View.INVISIBLE);

        }
        Setting.setTypeFace(((TextView)parent.findViewById(R.id.txtTitle)));
        // Steps 1 and 3 share one prompt; step 2 shows a different prompt for the repeat entry.
        if (step==1 || step==3)
            ((TextView)parent.findViewById(R.id.txtTitle)).setText("\u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
        else
            ((TextView)parent.findViewById(R.id.txtTitle)).setText("\u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0631\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");



        // Each digit key passes its own digit and the pressed view, which setPassword animates.
        parent.findViewById(R.id.btn1).setOnClickListener(v->setPassword("1",v));
        parent.findViewById(R.id.btn2).setOnClickListener(v->setPassword("2",v));
        parent.findViewById(R.id.btn3).setOnClickListener(v->setPassword("3",v));
        parent.findViewById(R.id.btn4).setOnClickListener(v->setPassword("4",v));
        parent.findViewById(R.id.btn5).setOnClickListener(v->setPassword("5",v));
        parent.findViewById(R.id.btn6).setOnClickListener(v->setPassword("6",v));
        parent.findViewById(R.id.btn7).setOnClickListener(v->setPassword("7",v));
        parent.findViewById(R.id.btn8).setOnClickListener(v->setPassword("8",v));
        parent.findViewById(R.id.btn9).setOnClickListener(v->setPassword("9",v));
        parent.findViewById(R.id.btn0).setOnClickListener(v->setPassword("0",v));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void generateKey() throws FingerprintException {
        try {

            // Stored in the field because initCipher reads the key back from this same keystore
            // object.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // AndroidKeyStore must be loaded before use; it takes no input stream, hence null.
            keyStore.load(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){   // Set the alias of the entry in Android KeyStore where the key will appear
                // and the constrains (purposes) in the constructor of the Builder
                keyGenerator.init(new
                        KeyGenParameterSpec.Builder(KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(
                                KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
            }

            // The key is kept inside the keystore under KEY_NAME rather than returned; initCipher
            // fetches it by that alias.
            keyGenerator.generateKey();

        }
        catch (KeyStoreException | NoSuchAlgorithmException |
                NoSuchProviderException | InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            exc.printStackTrace();
            // The six checked exceptions are wrapped into one type, so setFinger needs a single
            // catch.
            throw new FingerprintException(exc);
        }
    }

    /**
     * Inner checked exception that carries only the cause from generateKey.
     */
    private class FingerprintException extends Exception {
        public FingerprintException(Exception e) {
            super(e);
        }
    }
    //Initializes the cipher with the key stored in the Android KeyStore
    @TargetApi(Build.VERSION_CODES.M)
    public boolean initCipher() {
        try {
            // The transformation must match the key's CBC mode and PKCS7 padding, or cipher.init
            // below fails and the method returns false.
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            return false;
        }

        try {
            // Relies on generateKey having assigned keyStore first; the entry is read back by
            // alias with a null password, since keystore entries here have none.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME,
                    null);
            // ENCRYPT_MODE lets the cipher create its own IV, whereas decrypt mode in CBC would
            // need one supplied.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            //Return true if the cipher has been initialized successfully
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {

            //Return false if cipher initialization failed
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {

            // Any other keystore or key failure also reports false, so setFinger skips
            // authentication without an error.
            return false;
        }
    }

    /**
     * Adds one digit; nothing is checked until the fourth digit arrives.
     */
    public void setPassword(String n,View v) {
        mAnimation.PressClick(v);
        // Blocks further input while a full entry waits, for example during the one-second delay
        // before a wrong entry is cleared.
        if (password.length()>=4)
            return;
        password+=n;
        if (password.length()==4){

            if (step==1){
                // On step 1 the entry moves to a new instance in step 2: typing 1234 opens it with
                // cofirmPassword 1234.
                MainActivity.getGlobal().FinishFragStartFragCustomAnimation(new FragPasswordLogin().confirmCode(password,2), R.anim.enter_anim, R.anim.exit_anim);
            }else {
                // A four-digit entry can never equal the empty default of cofirmPassword, so on
                // step 3 without confirmCode only the stored password unlocks. On step 2 only
                // the first entry is accepted.
                if (password.equals(cofirmPassword) || (step!=2 && password.equals(mLocalData.getPassword(getContext())))) {
                    // Unlock path: marks the user logged in, loads user data and picks the next
                    // screen.
                    if (step==3){
                        mLocalData.setLoggedIn(getContext(),true);
                        MainActivity.getGlobal().setCurrentPage("main");
                        UserData userData = new UserData();
                        // userData is passed to setUserProperties before its last time value is
                        // read on the next line.
                        new DataBaseAccess().setUserProperties(getContext(),userData);

                        new PregnencyCountDown(userData.getpLast_time());
                        // With no pending join model the normal screen opens; otherwise the deep
                        // link runs instead.
                        if (nValue.getGlobal().getJoinModel()==null) {
                            nValue.getGlobal().setUserInApp(true);
                            if (notif.equals(""))
                            {
                                MainActivity.getGlobal().FinishFragStartFrag(new FragMain());
                                MainActivity.getGlobal().getAdsMoshavereFromServer(true);
                            }else{
                                MainActivity.getGlobal().FinishFragStartFrag(notifFragment);
                            }
                        }else{
                            new DeepLinks(nValue.getGlobal().getJoinModel()).onStart();
                            // The join model is cleared after use so the same deep link does not
                            // run on a later unlock.
                            nValue.getGlobal().setJoinModel(null);
                            nValue.getGlobal().setUserInApp(true);
                        }


                    }else{
                        // Step 2 match: the confirmed entry is saved as the stored password.
                        MainActivity.getGlobal().showSnackBar("accept", "\u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u062b\u0628\u062a \u0634\u062f",1500);
                        mLocalData.setPassword(getContext(),password);
                    }
                    setIndicatorColor();
                    // Only step 2 moves on, one second later, to FragPassword; step 3 has already
                    // replaced the screen above.
                    if (step==2){
                        new Handler().postDelayed(() -> MainActivity.getGlobal().FinishFragStartFrag(new FragPassword()),1000);
                    }


                }else{

                    // Wrong entry: shakes the circles and warns; the four green circles stay until
                    // the delayed reset below.
                    mAnimation.Viberation(parent.findViewById(R.id.linCricles));
                    MainActivity.getGlobal().showSnackBar("warning", "\u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u06cc:(  \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646",1500);
                    this.setIndicatorColor();
                    // The hint line appears only when a non-empty hint was saved.
                    if (!mLocalData.getPasswordHint(getContext()).equals("")) {
                        parent.findViewById(R.id.txtHelp).setVisibility(View.VISIBLE);
                        mAnimation.Viberation(parent.findViewById(R.id.txtHelp));

                        ((TextView) parent.findViewById(R.id.txtHelp)).setText("\u0631\u0627\u0647\u0646\u0645\u0627 : " + mLocalData.getPasswordHint(getContext()));
                    }
                    // After one second the entry is emptied and all circles turn grey, which also
                    // lifts the input block at the top of this method.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            password = "";
                            setIndicatorColor();

                        }

                    }, 1000);
                }
            }

        }
        // Redraws after every accepted digit, covering lengths 1 to 3 where no branch above does
        // so.
        this.setIndicatorColor();

    }
    /**
     * Updates only the circle at the current length and greys the next one, so it assumes the
     * length moved by one; a length of 0 greys all four. Example: backspace from 3 to 2 sets
     * circle2 green and circle3 grey.
     */
    public void setIndicatorColor() {


        switch (password.length()) {
            case 0:
                ((ImageView)parent.findViewById(R.id.circle1)).setImageResource(R.drawable.gray_pin);
                ((ImageView)parent.findViewById(R.id.circle2)).setImageResource(R.drawable.gray_pin);
                ((ImageView)parent.findViewById(R.id.circle3)).setImageResource(R.drawable.gray_pin);
                ((ImageView)parent.findViewById(R.id.circle4)).setImageResource(R.drawable.gray_pin);
                break;
            case 1:
                ((ImageView)parent.findViewById(R.id.circle1)).setImageResource(R.drawable.shape_green_cerv);
                ((ImageView)parent.findViewById(R.id.circle2)).setImageResource(R.drawable.gray_pin);
                break;
            case 2:
                ((ImageView)parent.findViewById(R.id.circle2)).setImageResource(R.drawable.shape_green_cerv);
                ((ImageView)parent.findViewById(R.id.circle3)).setImageResource(R.drawable.gray_pin);
                break;
            case 3:
                ((ImageView)parent.findViewById(R.id.circle3)).setImageResource(R.drawable.shape_green_cerv);
                ((ImageView)parent.findViewById(R.id.circle4)).setImageResource(R.drawable.gray_pin);
                break;
            case 4:
                ((ImageView)parent.findViewById(R.id.circle4)).setImageResource(R.drawable.shape_green_cerv);
                break;
        }


    }
    @Override
    public void mBackPressed() {
        super.mBackPressed();

        // Back from step 1 returns to FragPassword; from step 2 it restarts step 1 with an empty
        // first entry; from any other step it closes the app.
        if (step==1){
            MainActivity.getGlobal().FinishFragStartFrag(new FragPassword());
        }else if (step==2){
            MainActivity.getGlobal().FinishFragStartFrag(new FragPasswordLogin().confirmCode(""
                    , 1));
        }else{

            MainActivity.getGlobal().closeApp();
        }

    }
}
