/*
 * Callback interface that receives an error message as a string.
 */
package com.rallatia.liommadar.Setting.ThreadManage.RxJavaCallBack;

public interface ErrorAnswer {
    void Error(String error);
}
