package com.rallatia.liommadar.Setting.ThreadManage;

import android.os.Handler;
import android.os.Looper;

import com.rallatia.liommadar._Core.updateMyData;

/**
 * A task for an executor: runs the loader on the executor's thread, then calls update on the
 * main thread.
 */
public class HandlerClassThread implements Runnable {

    private final Runnable loader;
    private final updateMyData callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HandlerClassThread(Runnable loader, updateMyData callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void run() {
        loader.run();
        handler.post(callback::update);
    }
}
