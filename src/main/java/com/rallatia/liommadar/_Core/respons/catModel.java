/*
 * Pairs a category title, count and catID with a _FragForumClasses instance; the constructor sets
 * all four, and each has a getter and a setter.
 */
package com.rallatia.liommadar._Core.respons;

import com.rallatia.liommadar.Main.Forum.ViewPager._FragForumClasses;

public class catModel {

    String title;
    /**
     * count is a string that is stored as given, with no check or parsing here.
     */
    String count;
    int catID;
    /**
     * Keeps a reference to the _FragForumClasses object itself, so that object stays reachable as
     * long as this catModel does.
     */
    _FragForumClasses fragForumClasses;

    public catModel(String title, String count, int catID, _FragForumClasses fragForumClasses) {
        this.title = title;
        this.count = count;
        this.catID = catID;
        this.fragForumClasses = fragForumClasses;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getCatID() {
        return catID;
    }

    public void setCatID(int catID) {
        this.catID = catID;
    }

    public _FragForumClasses getFragForumClasses() {
        return fragForumClasses;
    }

    public void setFragForumClasses(_FragForumClasses fragForumClasses) {
        this.fragForumClasses = fragForumClasses;
    }
}
