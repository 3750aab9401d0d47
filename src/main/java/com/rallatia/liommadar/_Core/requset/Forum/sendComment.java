/*
 * Comment payload for post idP, which is a String here; each constructor sets text plus one
 * optional group of fields.
 */
package com.rallatia.liommadar._Core.requset.Forum;

import com.rallatia.liommadar._Core.requset.keyWord_item;

import java.util.List;

public class sendComment {
    String idP;
    String text;
    int cat;
    List<keyWord_item> hashtagList;
    int anonymous;

    /**
     * Only this constructor sets hashtagList and anonymous; the other two leave them null and 0.
     */
    public sendComment(String idP, String text, List<keyWord_item> hashtagList, int anonymous) {
        this.idP = idP;
        this.text = text;
        this.hashtagList = hashtagList;
        this.anonymous = anonymous;
    }

    public sendComment(String idP, String text) {
        this.idP = idP;
        this.text = text;
    }

    public sendComment(String idP, String text,int cat) {
        this.idP = idP;
        this.text = text;
        this.cat = cat;
    }
}
