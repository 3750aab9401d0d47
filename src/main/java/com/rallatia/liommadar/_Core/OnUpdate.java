/*
 * Single-method callback with no arguments or result, so it can be written as a lambda.
 */
package com.rallatia.liommadar._Core;

public interface OnUpdate {
    void onUpdate();
}
