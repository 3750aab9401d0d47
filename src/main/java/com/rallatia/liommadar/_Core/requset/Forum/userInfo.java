/*
 * Request carrying one user id, set in the constructor.
 */
package com.rallatia.liommadar._Core.requset.Forum;

public class userInfo {
    int userID;

    public userInfo(int userID) {
        this.userID = userID;
    }
}
