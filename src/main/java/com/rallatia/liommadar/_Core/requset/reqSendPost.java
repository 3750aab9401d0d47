/*
 * Request data for sending a post: question, title, category, poll text and options, hashtags, an
 * anonymous value and idP. Its five constructors differ only in which of these fields they set.
 */
package com.rallatia.liommadar._Core.requset;

import java.util.List;

public class reqSendPost {
    String question;
    String title;
    int catId;
    String poll_text;
    List<String> poll_values;
    List<keyWord_item>  hashtagList;
    int anonymous;
    int idP;

    public reqSendPost(String question, String title, int catId, String poll_text, List<keyWord_item>  hashtagList, int anonymous, int idP) {
        this.question = question;
        this.title = title;
        this.catId = catId;
        this.poll_text = poll_text;
        this.hashtagList = hashtagList;
        this.anonymous = anonymous;
        this.idP=idP;
    }

    /**
     * The two constructors that take a List<String> are the only ones that set poll_values, and
     * the others leave it null.
     */
    public reqSendPost(String question, String title, int catId, String poll_text, List<String> poll_values, List<keyWord_item>  hashtagList, int anonymous,int idP) {
        this.question = question;
        this.title = title;
        this.catId = catId;
        this.poll_text = poll_text;
        this.poll_values = poll_values;
        this.hashtagList = hashtagList;
        this.anonymous = anonymous;
        this.idP=idP;
    }

    /**
     * Without the trailing idP argument, idP stays 0.
     */
    public reqSendPost(String question, String title, int catId, String poll_text, List<keyWord_item>  hashtagList, int anonymous) {
        this.question = question;
        this.title = title;
        this.catId = catId;
        this.poll_text = poll_text;
        this.hashtagList = hashtagList;
        this.anonymous = anonymous;
    }

    public reqSendPost(String question, String title, int catId, String poll_text, List<String> poll_values, List<keyWord_item> hashtagList, int anonymous) {
        this.question = question;
        this.title = title;
        this.catId = catId;
        this.poll_text = poll_text;
        this.poll_values = poll_values;
        this.hashtagList = hashtagList;
        this.anonymous = anonymous;
    }
    /**
     * Leaves every reference field null and every int at 0.
     */
    public reqSendPost(){

    }

}
