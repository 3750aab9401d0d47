/*
 * Holds one message (isUser, text, timestamp, viewType) alongside playback and download state:
 * playing, isDownload, isDownloading, timePassed, duration and percentOfDownload. The constructor
 * sets only the four message fields, so id and all that state start at 0, false or null and change
 * only through setters. isPlay and isPlaying both return the same playing field, and setPlaying is
 * its only writer.
 */
package com.rallatia.liommadar._Core.respons.Moshavere;

public class moshaver_messgae_item {
    int id;
    private boolean playing;
    private boolean isDownload;
    private boolean isDownloading;
    private int timePassed;
    private String duration;
    /**
     * The setter applies no bounds, so any int is stored as given.
     */
    private int percentOfDownload;

    public int getId() {
        return id;
    }

    public int getIsUser() {
        return isUser;
    }

    public String getText() {
        return text;
    }

    public String getTimestamp() {
        return timestamp;
    }

    int isUser;
    String text;
    String timestamp;

    /**
     * id is not a parameter, so a newly built message reports id 0 until setId is called.
     */
    public moshaver_messgae_item(int isUser, String text, String timestamp, int viewType) {
        this.isUser = isUser;
        this.text = text;
        this.timestamp = timestamp;
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    private int viewType;

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getTimePassed() {
        return timePassed;
    }

    public void setTimePassed(int timePassed) {
        this.timePassed = timePassed;
    }

    public boolean isPlay() {
        return playing;
    }

    public int getPercentOfDownload() {
        return percentOfDownload;
    }

    public void setPercentOfDownload(int percentOfDownload) {
        this.percentOfDownload = percentOfDownload;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isDownload() {
        return isDownload;
    }

    /**
     * Assigns without this. because the parameter name download differs from the field name
     * isDownload.
     */
    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

}
