/*
 * Callback receiving the father's and mother's eye values once computation is triggered.
 */
package com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor;

public interface IComputing {
    void succeed(int fatherEye, int motherEye);
}
