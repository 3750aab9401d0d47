/*
 * Carries two integers, and the constructor takes the like value first, then the comments value.
 */
package com.rallatia.liommadar._Core.requset;

public class reqForumNotif {
    int notif_comments;
    int notif_like;
    public reqForumNotif(int notif_like, int notif_comments) {
        this.notif_like = notif_like;
        this.notif_comments = notif_comments;
    }
}
