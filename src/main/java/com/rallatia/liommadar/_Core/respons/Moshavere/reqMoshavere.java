/*
 * Bundles a list id, sub-list id, doctor id, title, text, img and duration into one object; the
 * constructor sets every field once, and there are no getters or setters.
 */
package com.rallatia.liommadar._Core.respons.Moshavere;

public class reqMoshavere {
    int listID;
    int subList;

    public reqMoshavere(int listID, int subList, int doctorID, String title, String text, String img, String duration) {
        this.listID = listID;
        this.subList = subList;
        this.doctorID = doctorID;
        this.title = title;
        this.text = text;
        this.img = img;
        this.duration = duration;
    }

    int doctorID;
    String title;
    String text;
    String img;
    String duration;
}
