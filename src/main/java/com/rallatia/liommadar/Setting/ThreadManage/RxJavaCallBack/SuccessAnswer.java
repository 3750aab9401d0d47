/*
 * Callback interface that receives a successful result of type T.
 */
package com.rallatia.liommadar.Setting.ThreadManage.RxJavaCallBack;

public interface SuccessAnswer<T> {
    void Success(T mSuccess);
}
