/*
 * Instance ID service whose token refresh callback does nothing.
 */
package com.rallatia.liommadar;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
    }


}
