/*
 * Serializable description of an ad card: title, banner, body text, action and target strings, an
 * icon, colours for the title, background and button, the button text, and the owner's info. Every
 * field is read-only here; anonymous starts at 0 and the strings start as null.
 */
package com.rallatia.liommadar._Core.respons.Forum;

import java.io.Serializable;

public class Ads implements Serializable {

    int anonymous = 0;
    String title;
    String banner;
    String text;
    String action;
    String TitleColor;
    String backColor;
    String target;
    String img_icon;
    String btnText;
    String btnColor;
    String btnTextColor;
    /**
     * owner_info is itself Serializable, so serializing an Ads also writes this owner record.
     */
    owner_info ownerInfo;

    public int getAnonymous() {
        return anonymous;
    }

    public String getText() {
        return text;
    }

    public String getBanner() {
        return banner;
    }

    public String getAction() {
        return action;
    }

    public String getTitleColor() {
        return TitleColor;
    }

    public String getTitle() {
        return title;
    }

    public String getBackColor() {
        return backColor;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getTarget() {
        return target;
    }

    public String getImg_icon() {
        return img_icon;
    }

    public owner_info getOwnerInfo() {
        return ownerInfo;
    }

    public String getBtnTextColor() {
        return btnTextColor;
    }
}
