package com.rallatia.liommadar.Main.Forum.UserPost;

import com.rallatia.liommadar._Core.requset.userRole;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;

import java.util.ArrayList;
import java.util.List;

/**
 * One page on the stack of opened user profiles: the user, their role badge, their loaded posts,
 * the post the page was opened from, and the open comment's position and list.
 */
public class UserDataModel {
    userModel userModel;
    userRole userRole;
    List<Forum_Item> forum_items = new ArrayList<>();
    Forum_Item forum_item;
    int commentPos;
    List<Forum_Item> commentList = new ArrayList<>();

    public UserDataModel(userModel userModel) {
        this.userModel = userModel;
    }

    public userRole getUserRole() {
        return userRole;
    }

    public void setUserRole(userRole userRole) {
        this.userRole = userRole;
    }

    public List<Forum_Item> getForum_items() {
        return forum_items;
    }

    public Forum_Item getForum_item() {
        return forum_item;
    }

    public void setCommentPos(int commentPos) {
        this.commentPos = commentPos;
    }

    public List<Forum_Item> getCommentList() {
        return commentList;
    }
}
