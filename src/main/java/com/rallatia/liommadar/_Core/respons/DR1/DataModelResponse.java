package com.rallatia.liommadar._Core.respons.DR1;

import com.rallatia.liommadar._Core.requset.superSearch;
import com.rallatia.liommadar._Core.respons.Forum.Forum_Item;
import com.rallatia.liommadar._Core.respons.Forum.SearchUsers;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

/**
 * The general server answer: success flag, the Data block (token, user, versions, lists), the
 * forum lists (posts, events, bookmarks, search results), a hobbies item list, the forum switches
 * (sandbox, sign-up, poll, anonymous, event count) and a text with a link.
 */
public class DataModelResponse {
    boolean success;
    Data data;
    List<Forum_Item> list, listPost, listEvent, listBookmark;
    List<Hobbies_V2> item;
    List<SearchUsers> userList;
    infoUser userInfo;
    superSearch superSearch;
    int sandbox, signup, pollActive, anonymousActive, cEvent;
    String text, link;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public List<Forum_Item> getList() {
        return list;
    }

    public List<Forum_Item> getListPost() {
        return listPost;
    }

    public List<Forum_Item> getListEvent() {
        return listEvent;
    }

    public List<Forum_Item> getListBookmark() {
        return listBookmark;
    }

    public List<Hobbies_V2> getItem() {
        return item;
    }

    public List<SearchUsers> getUserList() {
        return userList;
    }

    public infoUser getUserInfo() {
        return userInfo;
    }

    public superSearch getSuperSearch() {
        return superSearch;
    }

    public int getSandbox() {
        return sandbox;
    }

    public int getSignup() {
        return signup;
    }

    public int getPollActive() {
        return pollActive;
    }

    public int getAnonymousActive() {
        return anonymousActive;
    }

    public int getcEvent() {
        return cEvent;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
