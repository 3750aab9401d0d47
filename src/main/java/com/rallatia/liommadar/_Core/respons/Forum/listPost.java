/*
 * Summary of one post: post, owner and category ids, answered and status numbers, and title,
 * question and timestamp strings. Only getters exist, so unset ints are 0 and unset strings null.
 */
package com.rallatia.liommadar._Core.respons.Forum;

public class listPost {

    /**
     * These names match fields on Forum_Item, but status here defaults to 0, while Forum_Item's
     * status starts at -2.
     */
    int idP,ownerId,catId,answered,status;
    String title,question,timestamp;

    public int getIdP() {
        return idP;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getCatId() {
        return catId;
    }

    public int getAnswered() {
        return answered;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public String getTimestamp() {
        return timestamp;
    }

}
