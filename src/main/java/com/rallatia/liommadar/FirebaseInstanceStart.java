/*
 * Reacts to an instance ID token refresh by fetching the current token from FirebaseInstanceId.
 */
package com.rallatia.liommadar;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceStart extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    }
}
