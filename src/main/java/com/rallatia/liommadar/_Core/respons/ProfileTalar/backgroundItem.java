/*
 * Describes one background option by id and img; price is kept as a String, not a number.
 */
package com.rallatia.liommadar._Core.respons.ProfileTalar;

public class backgroundItem {

    int id;
    String img;
    String price;

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    public int getId() {
        return id;
    }
}
