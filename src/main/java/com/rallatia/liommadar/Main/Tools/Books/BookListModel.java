/*
 * Holds one book record, filled field by field through setters after the empty constructor. Most
 * fields have a getter and a setter. bookUri has only a setter and ads has only a getter, so ads
 * is written only by code that sets the field directly.
 */
package com.rallatia.liommadar.Main.Tools.Books;

import com.rallatia.liommadar._Core.respons.Forum.Ads;

/**
 * One book of the book list: id, name, author, category, cover drawable name, summary, release
 * year, file address, state, type ("+" or "-") and, for an advert row, its Ads.
 */
public class BookListModel {
    int id;
    String bookName;
    int state;
    /**
     * Kept as text, so it is compared as a string and not as a number.
     */
    String type;
    String cat;
    String authorName;
    /**
     * A drawable name as text, not a resource id, so it must be resolved by name before use.
     */
    String imageResource;
    String summary;
    /**
     * Stays 0 when no year is set.
     */
    int releaseYear;
    String bookUri;
    /**
     * Stays null for a plain book row unless the field is written directly.
     */
    Ads ads;

    /**
     * Every field starts at its Java default: null for strings and ads, 0 for the ints.
     */
    public BookListModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getImageResource() {
        return imageResource;
    }

    public void setImageResource(String imageResource) {
        this.imageResource = imageResource;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getReleaseYear() {
        return releaseYear;
    }

    public void setReleaseYear(int releaseYear) {
        this.releaseYear = releaseYear;
    }

    /**
     * This class has no matching getter for the address.
     */
    public void setBookUri(String bookUri) {
        this.bookUri = bookUri;
    }

    public Ads getAds() {
        return ads;
    }
}
