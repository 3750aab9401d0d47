package com.rallatia.liommadar._Core.requset.NAME;

/**
 * Body of a baby-name suggestion: its type and up to four words.
 */
public class SuggestName {
    String type;
    String word1, word2, word3, word4;

    public void setType(String type) {
        this.type = type;
    }

    public void setWord1(String word1) {
        this.word1 = word1;
    }

    public void setWord2(String word2) {
        this.word2 = word2;
    }

    public void setWord3(String word3) {
        this.word3 = word3;
    }

    public void setWord4(String word4) {
        this.word4 = word4;
    }
}
