/*
 * Read-only user profile record: ids, verify, stars, checker, social avatar, follower and post
 * counts, overall, an admin number, and strings for pictures, bio, styling, the registration date,
 * marital status and social handles. The class has no setters or constructor, so its ints default
 * to 0 and its strings to null until filled from outside its methods.
 */
package com.rallatia.liommadar._Core.respons.Forum;

public class SearchUsers {
    /**
     * userID and ownerId are separate fields with separate getters, and nothing in the class keeps
     * them in step.
     */
    int userID;
    int verify;

    int stars,ownerId;
    String profilePic,header,
            name,bio,background,regDate,font
                    ,instagram,twitter, marital_status,telegram;

    public int getUserID() {
        return userID;
    }

    /**
     * These fields are declared between methods but are ordinary instance fields, just like the
     * ones above.
     */
    int cPost;
    int checker,  socialAvatar;
    /**
     * isAdmin is an int here, unlike the boolean isAdmin on Forum_Item.
     */
    int cFollower,overall,isAdmin;
    public int getStars() {
        return stars;
    }

    public int getSocialAvatar() {
        return socialAvatar;
    }

    public int getOverall() {
        return overall;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getVerify() {
        return verify;
    }

    public int getChecker() {
        return checker;
    }

    public String getName() {
        return name;
    }
    public String getProfilePic() {
        return profilePic;
    }

    public String getFont() {
        return font;
    }

    public String getBackground() {
        return background;
    }

    public String getBio() {
        return bio;
    }

    public int getcFollower() {
        return cFollower;
    }

    public int getcPost() {
        return cPost;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getHeader() {
        return header;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getMarital_status() {
        return marital_status;
    }
}
