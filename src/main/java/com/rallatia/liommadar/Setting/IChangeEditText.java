/*
 * Callback receiving the new text whenever an edit field changes.
 */
package com.rallatia.liommadar.Setting;

public interface IChangeEditText {
    void textChange(String text);
}
