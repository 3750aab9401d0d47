/*
 * Read-only ad description: target and type, action, display texts, colour strings, button label,
 * image fields, wait time, video flag, banner size and show count, each exposed by a plain getter
 * with no setters.
 */
package com.rallatia.liommadar._Core.requset.Ads;

public class ad_item {
    int id;
    String target;
    String type;
    String action;
    String title;
    String text;
    /**
     * The colour fields are kept as strings; nothing here parses or checks their format.
     */
    String backColor;
    String textColor;
    String titleColor;
    String btnColor;
    String btnText;

    int waitTime;

    /**
     * isVideo is an int rather than a boolean, so it defaults to 0 and is not limited to two
     * values.
     */
    int isVideo;
    String img;
    String pic;

    int bannerSize;

    int countToShow;

    public int getId() {
        return id;
    }

    public String getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getBackColor() {
        return backColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getBtnText() {
        return btnText;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public String getImg() {
        return img;
    }

    public String getPic() {
        return pic;
    }

    public int getBannerSize() {
        return bannerSize;
    }

    public int getCountToShow() {
        return countToShow;
    }
}
