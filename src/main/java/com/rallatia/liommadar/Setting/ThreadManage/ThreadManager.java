package com.rallatia.liommadar.Setting.ThreadManage;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs background work off the main thread and, when given, the UI work on the main thread after
 * it.
 */
public class ThreadManager {

    public ThreadManager(Runnable background) {
        Completable.fromRunnable(background)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, Throwable::printStackTrace);
    }

    public ThreadManager(Runnable background, Runnable ui) {
        Completable.fromRunnable(background)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ui::run, Throwable::printStackTrace);
    }
}
