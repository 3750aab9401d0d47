/*
 * Groups six HobbiesItem lists, one per category, and fills each through its own setter.
 */
package com.rallatia.liommadar._Core.requset.Sycn.HOBBIES;

import java.util.List;

public class DataItem {

    /**
     * No getters exist, so only same-package code or reflection reads these lists; any list left
     * unset stays null.
     */
    List<HobbiesItem> article , game , music , podcast , video , walk;
    public void setGame(List<HobbiesItem> game) {
        this.game = game;
    }

    public void setMusic(List<HobbiesItem> music) {
        this.music = music;
    }

    public void setVideo(List<HobbiesItem> video) {
        this.video = video;
    }

    public void setWalk(List<HobbiesItem> walk) {
        this.walk = walk;
    }


    public void setArticle(List<HobbiesItem> article) {
        this.article = article;
    }

    public void setPodcast(List<HobbiesItem> podcast) {
        this.podcast = podcast;
    }
}
