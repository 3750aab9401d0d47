/*
 * Groups profile settings. Single settings (bio, verify, font, header, avatar and the instagram,
 * twitter and telegram entries) are profileFont objects, while profile pictures, backgrounds and
 * forum prices are lists of profileFont, backgroundItem and priceTalar. There are no setters, and
 * the no-argument constructor assigns nothing, so outside callers only read these values.
 */
package com.rallatia.liommadar._Core.respons.ProfileTalar;

import com.rallatia.liommadar._Core.respons.DR1.infoUser;

import java.util.List;

public class ProfileResult {

    /**
     * Entries are profileFont objects, so each one carries id, status, val and type.
     */
    List<profileFont> profilePic;
    List<backgroundItem> background;
    profileFont bio;
    infoUser userInfo;
    profileFont verify;
    profileFont font;
    profileFont header;
    profileFont instagram;
    profileFont twitter;
    profileFont telegram;
    profileFont avatar;
    List<priceTalar> forum_price;
    /**
     * A plain int, so it reads 0 when never assigned.
     */
    int forum_shopID;

    int overall;

    public profileFont getInstagram() {
        return instagram;
    }

    public profileFont getTwitter() {
        return twitter;
    }

    public profileFont getTelegram() {
        return telegram;
    }

    public ProfileResult() {
    }

    public List<profileFont> getProfilePic() {
        return profilePic;
    }

    public List<backgroundItem> getBackground() {
        return background;
    }

    public profileFont getBio() {
        return bio;
    }

    public profileFont getVerify() {
        return verify;
    }

    public profileFont getFont() {
        return font;
    }

    public profileFont getHeader() {
        return header;
    }

    public List<priceTalar> getForum_price() {
        return forum_price;
    }

    public profileFont getAvatar() {
        return avatar;
    }

    public int getForum_shopID() {
        return forum_shopID;
    }

    public infoUser getUserInfo() {
        return userInfo;
    }
}
