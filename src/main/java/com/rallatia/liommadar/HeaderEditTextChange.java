/*
 * Callback that passes a piece of text to a Search handler.
 */
package com.rallatia.liommadar;

public interface HeaderEditTextChange {
    public void Search(CharSequence text);
}
