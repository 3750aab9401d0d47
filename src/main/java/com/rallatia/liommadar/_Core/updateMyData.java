/*
 * One-method callback interface; update takes nothing and returns nothing.
 */
package com.rallatia.liommadar._Core;

public interface updateMyData {
    public void update();
}
