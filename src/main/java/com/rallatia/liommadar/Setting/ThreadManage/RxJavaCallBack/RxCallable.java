/*
 * Generic interface whose single method, Object, produces a value of type T.
 */
package com.rallatia.liommadar.Setting.ThreadManage.RxJavaCallBack;

public interface RxCallable<T> {
    T Object();
}
