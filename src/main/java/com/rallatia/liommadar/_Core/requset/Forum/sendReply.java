/*
 * Reply payload addressed by post id, comment id and the answered user id, carrying text and,
 * optionally, hashtags and an anonymous flag.
 */
package com.rallatia.liommadar._Core.requset.Forum;

import com.rallatia.liommadar._Core.requset.keyWord_item;

import java.util.List;

public class sendReply {
    int idP;
    int idC;
    int userIdAnswer;
    String text;
    List<keyWord_item> hashtagList;
    int anonymous;

    public sendReply(int idP, int idC, int userIdAnswer, String text, List<keyWord_item> hashtagList, int anonymous) {
        this.idP = idP;
        this.idC = idC;
        this.userIdAnswer = userIdAnswer;
        this.text = text;
        this.hashtagList = hashtagList;
        this.anonymous = anonymous;
    }

    /**
     * Leaves hashtagList null and anonymous 0; use the six-argument form to set them.
     */
    public sendReply(int idP, int idC,int userIdAnswer, String text) {
        this.idP = idP;
        this.idC = idC;
        this.userIdAnswer = userIdAnswer;
        this.text = text;
    }
}
