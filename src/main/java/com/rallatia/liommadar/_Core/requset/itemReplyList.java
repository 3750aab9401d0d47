/*
 * Holds the context of a reply: a post id, a second id, an avatar list, an action string and a
 * page string, each with plain accessors.
 */
package com.rallatia.liommadar._Core.requset;

import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;

import java.util.List;

public class itemReplyList {
    int postIDR;
    int cIDR;
    String actionR;
    String pageR;
    List<avatar_list>  avatar_listsR;
    /**
     * The parameter order differs from the field order, because the avatar list comes third,
     * before action and page. The list is stored by reference, so later changes the caller makes
     * to it show up here.
     */
    public itemReplyList(int postIDR,int cIDR, List<avatar_list>  avatar_listsR,String actionR,String pageR) {
        this.postIDR=postIDR;
        this.cIDR=cIDR;
        this.actionR=actionR;
        this.pageR=pageR;
        this.avatar_listsR=avatar_listsR;
    }
    public int getPostIDR() {
        return postIDR;
    }

    public int getcIDR() {
        return cIDR;
    }

    public void setPostIDR(int postIDR) {
        this.postIDR = postIDR;
    }

    public void setcIDR(int cIDR) {
        this.cIDR=cIDR ;
    }

    public String getActionR() {
        return actionR;
    }

    public void setActionR(String actionR) {
        this.actionR = actionR;
    }

    public String getPageR() {
        return pageR;
    }

    public void setPageR(String pageR) {
        this.pageR = pageR;
    }

    public List<avatar_list> getAvatar_listsR() {
        return avatar_listsR;
    }

    public void setAvatar_listsR(List<avatar_list> avatar_listsR) {
        this.avatar_listsR = avatar_listsR;
    }
}
