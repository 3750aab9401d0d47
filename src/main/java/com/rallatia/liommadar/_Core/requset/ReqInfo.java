/*
 * Fills both fields on construction: the Pushe id for MainActivity's global instance and the
 * Firebase instance token.
 */
package com.rallatia.liommadar._Core.requset;

import co.ronash.pushe.Pushe;

import com.rallatia.liommadar.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;

public class ReqInfo {
    private String pushe= Pushe.getPusheId(MainActivity.getGlobal());
    private String fcm= FirebaseInstanceId.getInstance().getToken();
}
