/*
 * Lets history rows set a today flag on their host and read it back.
 */
package com.rallatia.liommadar.Main.Tools.Contraction;

public interface ToDay {
    void Enabled(boolean enabled);
    boolean setEnabled();
}
