package com.rallatia.liommadar._Core.requset.Moshavere;

/**
 * One counselling topic: id, label and its colours, price and the shop item that sells it.
 */
public class list_moshavere {
    int id;
    String text, textColor, backColor;
    int price;
    int shopID;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackColor() {
        return backColor;
    }

    public int getPrice() {
        return price;
    }

    public int getShopID() {
        return shopID;
    }
}
