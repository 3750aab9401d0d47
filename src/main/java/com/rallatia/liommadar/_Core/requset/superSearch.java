/*
 * Holds one search result for display: a description, keyword, picture, music, an id, a cShow
 * value, and an action with its text. The action text's color and background color are kept as
 * strings. It has getters only.
 */
package com.rallatia.liommadar._Core.requset;

public class superSearch {
    String descc;
    String keyWord;
    String pic;
    String music;
    int id;
    int cShow;
    String actionTextColor;
    String actionBackColor;
    String actionText;
    String action;

    public String getDescc() {
        return descc;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getPic() {
        return pic;
    }

    public String getMusic() {
        return music;
    }

    public int getId() {
        return id;
    }

    public int getcShow() {
        return cShow;
    }

    public String getActionTextColor() {
        return actionTextColor;
    }

    public String getActionText() {
        return actionText;
    }

    public String getActionBackColor() {
        return actionBackColor;
    }

    public String getAction() {
        return action;
    }
}
