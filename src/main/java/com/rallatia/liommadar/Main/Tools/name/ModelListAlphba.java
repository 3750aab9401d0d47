package com.rallatia.liommadar.Main.Tools.name;

/**
 * One letter of the alphabet list and its tag.
 */
public class ModelListAlphba {
    String letters;
    String tag;

    public ModelListAlphba(String letters, String tag) {
        this.letters = letters;
        this.tag = tag;
    }

    public String getLetters() {
        return letters;
    }

    public String getTag() {
        return tag;
    }
}
