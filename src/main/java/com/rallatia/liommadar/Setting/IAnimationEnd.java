/*
 * Single-method callback fired when an animation has finished.
 */
package com.rallatia.liommadar.Setting;

public interface IAnimationEnd {
    void TheEnd();
}
