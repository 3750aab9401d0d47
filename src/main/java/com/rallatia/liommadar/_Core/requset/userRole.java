package com.rallatia.liommadar._Core.requset;

/**
 * A forum user's role badge: checker flag, label text, text and background colours and icon
 * address.
 */
public class userRole {
    int checker;
    String text, textColor, bgColor, icon;

    public int getChecker() {
        return checker;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getIcon() {
        return icon;
    }
}
