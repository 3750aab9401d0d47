/*
 * Post request whose four constructors each fill a different subset of fields, leaving the rest at
 * 0 or null.
 */
package com.rallatia.liommadar._Core.requset.Forum;

public class reqPost {
    int idP;
    int idC;
    String type;
    int page;
    int idR;
    int userIdAnswer;

    public reqPost(int idP) {
        this.idP = idP;
    }

    public reqPost(int idP, int idC, int idR, int userIdAnswer) {
        this.idP = idP;
        this.idC = idC;
        this.idR = idR;
        this.userIdAnswer = userIdAnswer;
    }

    /**
     * Only this constructor sets type; the other three leave it null.
     */
    public reqPost(int idP, int page, String type) {
        this.idP = idP;
        this.page = page;
        this.type = type;
    }

    public reqPost(int idP, int page) {
        this.idP = idP;
        this.page = page;
    }
}
