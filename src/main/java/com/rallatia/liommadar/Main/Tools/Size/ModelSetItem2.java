/*
 * Pairs a comparison name with an int image value; the name-only constructor leaves the image at
 * 0.
 */
package com.rallatia.liommadar.Main.Tools.Size;

public class ModelSetItem2 {
    String Name;
    int image;

    public ModelSetItem2(String name, int image) {
        Name = name;
        this.image = image;
    }

    public ModelSetItem2(String name) {
        Name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return Name;
    }
}
