/*
 * Wraps a list of listPost summaries; getListPost returns the stored list, which is null when
 * never filled.
 */
package com.rallatia.liommadar._Core.respons.Forum;

import java.util.List;

public class UserPost {
    List<listPost> listPost;

    public List<listPost> getListPost() {
        return listPost;
    }
}
