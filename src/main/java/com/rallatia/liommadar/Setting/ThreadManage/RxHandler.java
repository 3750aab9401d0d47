package com.rallatia.liommadar.Setting.ThreadManage;

import com.rallatia.liommadar.Setting.ThreadManage.RxJavaCallBack.ErrorAnswer;
import com.rallatia.liommadar.Setting.ThreadManage.RxJavaCallBack.RxCallable;
import com.rallatia.liommadar.Setting.ThreadManage.RxJavaCallBack.SuccessAnswer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Computes a value in the background (the callable) and hands it to the success callback on the
 * main thread; a failure goes to the error callback, when one is set.
 */
public class RxHandler {

    public static class Builder<T> {
        private RxCallable<T> callable;
        private SuccessAnswer<T> success;
        private ErrorAnswer error;

        public Builder<T> setCallable(RxCallable<T> callable) {
            this.callable = callable;
            return this;
        }

        public Builder<T> setSuccess(SuccessAnswer<T> success) {
            this.success = success;
            return this;
        }

        public Builder<T> setError(ErrorAnswer error) {
            this.error = error;
            return this;
        }

        public Disposable buildFromCallable() {
            return Observable.fromCallable(() -> callable.Object())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (success != null)
                            success.Success(result);
                    }, throwable -> {
                        if (error != null)
                            error.Error(throwable.getMessage());
                        else
                            throwable.printStackTrace();
                    });
        }
    }
}
