// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads.MobileAds); the SDK is not
// on the class path. No ad service is rebuilt: initialisation completes at once with nothing set up.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null)
            listener.onInitializationComplete(new InitializationStatus() {
            });
    }
}
