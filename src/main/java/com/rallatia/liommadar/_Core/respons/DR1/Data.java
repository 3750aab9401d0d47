/*
 * Gathers many payload parts into one object: category objects, signs, user info, two reminder
 * lists, seven Hobbies_V2 lists, article data, a token and user id, a message, a port, pills,
 * update data, a version, avatars, an IP and advice. Every field has a getter. Six of the
 * Hobbies_V2 lists (all but podcast) and avatar_model also have setters. Any field never assigned
 * reads as null, or as 0 in the case of port.
 */
package com.rallatia.liommadar._Core.respons.DR1;

import com.rallatia.liommadar._Core.respons.Advice.Advices;
import com.rallatia.liommadar._Core.respons.Article.All.ArticleData;
import com.rallatia.liommadar._Core.respons.Article.ArticleModel;
import com.rallatia.liommadar._Core.respons.Avatar.avatar_list;
import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;
import com.rallatia.liommadar._Core.respons.Events.Pill;
import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;
import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;
import com.rallatia.liommadar._Core.respons.Signs.Sign;
import com.rallatia.liommadar._Core.respons.UserData;
import com.rallatia.liommadar._Core.respons.updateData;

import java.util.List;

public class Data {
    List<CatObject> list;
    List<Sign> signs;
    UserData userInfo;
    /**
     * general and costume hold the same ReminderData type but are kept apart and read through
     * separate getters.
     */
    List<ReminderData> general,costume;
    /**
     * Seven lists of the same element type, each with its own getter. podcast is the only one of
     * them without a setter.
     */
    List<Hobbies_V2> article,podcast,banners, video,music,walk,game;
    /**
     * Despite the plural name, this holds a single ArticleData, which itself carries the free and
     * purchases lists.
     */
    ArticleData articles;
    ArticleModel articleModel;
    String token, userID;
    String message;
    /**
     * port is a primitive, so when unset it reads as 0 rather than null.
     */
    int port;
    List<Pill> pill;
    /**
     * Named data but holds updateData entries, which are separate from the ArticleData kept in
     * articles.
     */
    List<updateData> data;
    String version ;
    List<avatar_list> avatar_model;
    String userIP;


    public String getUserIP() {
        return userIP;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Declared between the getters but otherwise like the other fields; getAdvice returns the
     * stored reference.
     */
    List<Advices> advice;

    public List<Advices> getAdvice() {
        return advice;
    }

    public String getVersion() {
        return version;
    }

    public List<updateData> getData() {
        return data;
    }


    public List<Pill> getPill() {
        return pill;
    }

    public List<ReminderData> getGeneral() {
        return general;
    }

    public List<ReminderData> getCostume() {
        return costume;
    }

    public List<Sign> getSigns() {
        return signs;
    }

    public List<Hobbies_V2> getGame() {
        return game;
    }

    public List<Hobbies_V2> getMusic() {
        return music;
    }

    public List<Hobbies_V2> getWalk() {
        return walk;
    }

    /**
     * getArticleData and getArticles return the same field, so both give the same object.
     */
    public ArticleData getArticleData() {
        return articles;
    }

    public ArticleData getArticles() {
        return articles;
    }

    public String getMessage() {
        return message;

    }

    public String getToken() {
        return token;
    }

    public int getPort() {
        return port;
    }

    public ArticleModel getArticleModel() {
        return articleModel;
    }

    /**
     * Returns the userInfo field, even though the getter is named getUser.
     */
    public UserData getUser() {
        return userInfo;
    }

    public List<Hobbies_V2> getBanners() {
        return banners;
    }

    /**
     * Like the other setters here, it stores the given list reference without copying it.
     */
    public void setBanners(List<Hobbies_V2> banners) {
        this.banners = banners;
    }

    public List<avatar_list> getAvatar_model() {
        return avatar_model;
    }

    public void setAvatar_model(List<avatar_list> avatar_model) {
        this.avatar_model = avatar_model;
    }

    public List<Hobbies_V2> getVideo() {
        return video;
    }

    public void setVideo(List<Hobbies_V2> video) {
        this.video = video;
    }

    public List<Hobbies_V2> getArticle() {
        return article;
    }

    public void setArticle(List<Hobbies_V2> article) {
        this.article = article;
    }

    public void setGame(List<Hobbies_V2> game) {
        this.game = game;
    }

    public void setMusic(List<Hobbies_V2> music) {
        this.music = music;
    }

    public void setWalk(List<Hobbies_V2> walk) {
        this.walk = walk;
    }

    public List<Hobbies_V2> getPodcast() {
        return podcast;
    }

    public List<CatObject> getList() {
        return list;
    }
}
