/*
 * Plain holder for one wish: id, text, person's name, date string, and owner and achieve values
 * kept as ints. Several accessors use names that differ from their fields: WishContent reads and
 * writes wishText, WishDate reads and writes date, and WishAchieve reads and writes achive.
 */
package com.rallatia.liommadar.Main.Tools.wisheslist.wishesmodel;

public class WishesListModel {

    private int id;
    private String wishText;
    private String wishfulName;
    private String date;
    private int owner;
    private int achive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWishfulName() {
        return wishfulName;
    }

    public void setWishfulName(String wishfulName) {
        this.wishfulName = wishfulName;
    }

    public String getWishDate() {
        return date;
    }

    public void setWishDate(String date) {
        this.date = date;
    }

    /**
     * Returns the stored int as is, with no conversion to boolean despite the is- prefix.
     */
    public int isWishOwner() {
        return owner;
    }

    public void setWishOwner(int owner) {
        this.owner = owner;
    }

    public String getWishContent() {
        return wishText;
    }

    public void setWishContent(String wish) {
        this.wishText = wish;
    }

    /**
     * Returns achive unchanged; no range is enforced by setWishAchieve.
     */
    public int getWishAchieve() {
        return achive;
    }

    public void setWishAchieve(int achieve) {
        this.achive = achieve;
    }
}
