package com.rallatia.liommadar._Core.respons.Moshavere;

/**
 * One support ticket: its id, the list (topic) it belongs to, title, text, sub-list name, date and
 * status.
 */
public class ticket_item {
    int id;
    int listID;
    String title;
    String text;
    String subList_name;
    String date;
    int status;

    public int getId() {
        return id;
    }

    public int getListID() {
        return listID;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getSubList_name() {
        return subList_name;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }
}
