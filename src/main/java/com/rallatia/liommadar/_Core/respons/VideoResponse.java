/*
 * Reports comment and like counts, three flags and a Forum_Item list, all read-only through
 * getters.
 */
package com.rallatia.liommadar._Core.respons;

import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;

import java.util.List;

public class VideoResponse {

    int cComments,cLike;
    /**
     * setLike and setComment are boolean fields despite their set prefix; isSetLike and
     * isSetComment read them.
     */
    boolean setLike,setComment,isBookmark;

    public int getcComments() {
        return cComments;
    }

    public int getcLike() {
        return cLike;
    }

    public boolean isSetLike() {
        return setLike;
    }

    public boolean isSetComment() {
        return setComment;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    List<Forum_Item> list;

    public List<Forum_Item> getList() {
        return list;
    }
}
