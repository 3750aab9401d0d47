/*
 * Holds the data for one suggestion card: a title, a description, an action key that picks the
 * button label and deep link, and an image given either as a drawable resource id or as a string
 * path. The two-argument constructor leaves action and both image fields unset, and the
 * four-argument one leaves InImg at 0.
 */
package com.rallatia.liommadar.Main.Main.RecyclerMain;

public class RecyclerModel {
   String title ;
   String desc ;
   String action;
   String StringImg;
    /**
     * Zero means no resource id; RelDailySuggestionMain then loads StringImg instead.
     */
    int InImg = 0;

    public RecyclerModel(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public RecyclerModel(String title, String desc, String action, String stringImg, int inImg) {
        this.title = title;
        this.desc = desc;
        this.action = action;
        InImg = inImg;
        StringImg = stringImg;
    }

    public RecyclerModel(String title, String desc, String action, String stringImg) {
        this.title = title;
        this.desc = desc;
        this.action = action;
        StringImg = stringImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStringImg() {
        return StringImg;
    }

    public void setStringImg(String stringImg) {
        StringImg = stringImg;
    }

    public int getInImg() {
        return InImg;
    }

    public void setInImg(int inImg) {
        InImg = inImg;
    }
}
