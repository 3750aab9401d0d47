/*
 * Holds a user's profile details: pictures, header, marital status, social handles, name,
 * registration date, bio, birthday and several int counters and flags, all read through getters.
 * getRegDate is the only getter that can return something other than its field, since it swaps a
 * missing or too-short registration date for a fixed default.
 */
package com.rallatia.liommadar._Core.respons.DR1;

public class infoUser {
    String  profilePic;
    String  header;
    String  marital_status;
    String  instagram;

    public String getTelegram() {
        return telegram;
    }

    String  telegram;
    String  twitter;
    String name ;
    String regDate;
    String bio;
    String birthday;
    /**
     * The int fields in this class read 0 when unset, because they are primitives.
     */
    int socialAvatar;

    public int getcPost() {
        return cPost;
    }

    int cPost ;
    int verify ;
    public int getSocialAvatar() {
        return socialAvatar;
    }

    public int getStars() {
        return stars;
    }

    int stars ;

    public int getcFollower() {
        return cFollower;
    }

    int checker ;
    int cFollower ;
    int overall;




    public int getOverall() {
        return overall;
    }



    public String getName() {
        return name;
    }

    public String getRegDate() {
        // Requires a length above 1, so null or a single character returns the default, while a
        // value such as "22" is returned unchanged.
        if (regDate != null && regDate.length() > 1) {
            return regDate;
        } else {
            return "2022-02-14";
        }
    }





    public String getBirthday() {
        return birthday;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public String getBio() {
        return bio;

    }

    public String getInstagram() {
        return instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getHeader() {
        return header;
    }

    public int getVerify() {
        return verify;
    }

    public String getProfilePic() {
        return profilePic;
    }

    /**
     * Returns the same cFollower field as getcFollower, so the two getters always agree.
     */
    public int getFollower() {
        return cFollower;
    }
}
