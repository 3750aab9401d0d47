/*
 * Declares a single no-argument onHide callback.
 */
package com.rallatia.liommadar.Main.Calander.PillsSelection;

public interface IHidePill {
    void onHide();
}
