package com.rallatia.liommadar._Core.requset.Moshavere;

/**
 * A counselling doctor: id, name, description, working time, picture address and rating.
 */
public class doctor {
    String id;
    String name, description, time, image;
    int rate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }

    public int getRate() {
        return rate;
    }
}
