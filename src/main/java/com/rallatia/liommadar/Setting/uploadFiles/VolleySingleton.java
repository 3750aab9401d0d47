/*
 * Keeps one Volley RequestQueue for the whole process. getInstance builds the single instance on
 * its first call, and later calls return it whatever Context they pass. The queue is created
 * lazily from the application context, and addToRequestQueue sends every request to it.
 */
package com.rallatia.liommadar.Setting.uploadFiles;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The request queue of the file uploads, one for the app.
 */
public class VolleySingleton {

    private static VolleySingleton mInstance;
    private RequestQueue mRequestQueue;
    private final Context mCtx;

    private VolleySingleton(Context context) {
        // The application context is kept rather than the caller's, so this long-lived object does
        // not hold an Activity in memory.
        mCtx = context.getApplicationContext();
        mRequestQueue = getRequestQueue();
    }

    /**
     * Being synchronized stops two threads that see null at the same moment from building two
     * instances with two queues.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null)
            mInstance = new VolleySingleton(context);
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(mCtx);
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
