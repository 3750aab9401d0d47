/*
 * Receives the newly selected tab as its 1-based number string.
 */
package com.rallatia.liommadar.Main.Tools.pregnancyweeks;

public interface TabLayoutItemListener {
    void tabLayoutItemListener(String position);
}
