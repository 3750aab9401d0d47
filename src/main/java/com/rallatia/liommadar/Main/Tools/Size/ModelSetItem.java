/*
 * Holds one size table row as display strings: the length first, then the weight, in the unit the
 * caller shows.
 */
package com.rallatia.liommadar.Main.Tools.Size;

public class ModelSetItem {
    String Length;
    String Weight;

    public ModelSetItem(String length, String weight) {
        Length = length;
        Weight = weight;
    }

    public String getLength() {
        return Length;
    }

    public String getWeight() {
        return Weight;
    }
}
