/*
 * Describes one hobby entry by id, cat, bookmark and type, filled only through setters; the ints
 * stay 0 until set.
 */
package com.rallatia.liommadar._Core.requset.Sycn.HOBBIES;

public class HobbiesItem {
    int id,cat,bookmark;String type;

    public void setId(int id) {
        this.id = id;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public void setType(String type) {
        this.type = type;
    }
}
