package com.rallatia.liommadar.Main.Forum.UserPost;

/**
 * A forum user's profile as shown on their page: stars, post count, name, registration date,
 * pictures, owner id, status, bio and social links.
 */
public class userModel {
    String star, post, name, regData, profilePic;
    int ownerID;
    String status, bio, instagram, twiiter, telegram, header;

    public userModel(String star, String post, String name, String regData, String profilePic, int ownerID, String status, String bio, String instagram, String twiiter, String telegram, String header) {
        this.star = star;
        this.post = post;
        this.name = name;
        this.regData = regData;
        this.profilePic = profilePic;
        this.ownerID = ownerID;
        this.status = status;
        this.bio = bio;
        this.instagram = instagram;
        this.twiiter = twiiter;
        this.telegram = telegram;
        this.header = header;
    }
}
