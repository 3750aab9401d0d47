/*
 * Runs a platform fingerprint check and, on success, marks the user logged in and opens the main
 * screen. A caller builds it with a context and an icon view, then calls startAuth with a
 * FingerprintManager. The platform then reports back through the overridden callback methods.
 * Success tints the icon green, stores the logged-in flag, reads the user's data through
 * DataBaseAccess and swaps in FragMain. An error hides the icon.
 */
package com.rallatia.liommadar.Setting;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.rallatia.liommadar.Main.Main.FragMain;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.Status.PregnencyCountDown;
import com.rallatia.liommadar._Core.respons.UserData;

public class FingerprintHandler extends FingerprintManager.AuthenticationCallback
{
    ImageView imageView;
    private Context context;
    private CancellationSignal cancellationSignal;

    public FingerprintHandler(Context mContext, ImageView imageView)
    {
        context = mContext;
        this.imageView = imageView;
    }

    public void startAuth(FingerprintManager manager,
                          FingerprintManager.CryptoObject cryptoObject)
    {
        // A fresh signal is created on every call and kept in the field, replacing any earlier
        // one.
        cancellationSignal = new CancellationSignal();
        // Without USE_FINGERPRINT granted, the method returns before authenticate, so no callback
        // fires and the icon is left unchanged.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.USE_FINGERPRINT

        )
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId,
                                      CharSequence errString)
    {
        // Any error, including a cancelled or locked-out sensor, hides the icon rather than
        // showing a message.
        imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId,
                                     CharSequence helpString)
    {
    }

    @Override
    public void onAuthenticationFailed()
    {
    }

    @Override
    public void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result)
    {

        setIcon(imageView);
        // The logged-in flag and current page are set before the fragment swap, so screens created
        // by FragMain see the new state.
        mLocalData.setLoggedIn(context,true);
        MainActivity.getGlobal().setCurrentPage("main");

        UserData userData=new UserData();
        DataBaseAccess dataBaseAccess=new DataBaseAccess();
        // The new UserData is handed to setUserProperties before getpLast_time is read from it
        // below.
        dataBaseAccess.setUserProperties(context,userData);

        PregnencyCountDown pregnencyCountDown=new PregnencyCountDown(userData.getpLast_time());

        MainActivity.getGlobal().FinishFragStartFrag(new FragMain());

    }

    public void setIcon(ImageView imageView) {

        // The tint goes through the activity from MainActivity.getGlobal, not the stored context.
        Setting.setIconTinitColor(MainActivity.getGlobal(),imageView,R.color.green);
        
     }
}
