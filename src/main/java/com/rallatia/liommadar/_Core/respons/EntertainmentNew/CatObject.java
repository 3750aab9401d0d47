package com.rallatia.liommadar._Core.respons.EntertainmentNew;

import com.rallatia.liommadar._Core.respons.Cat.cat_item;

/**
 * An entertainment category or package (video, podcast, online class, PDF articles): the forum
 * category fields of cat_item plus its type, tag, second icon, price, shop id, whether it is bought,
 * its file url and a name. Travels in a Bundle, so it is Serializable through cat_item.
 */
public class CatObject extends cat_item {
    String type, tag, icon2, url, name;
    int price, bought, shopID;

    public CatObject() {
    }

    public CatObject(int id, String text, String type) {
        this.id = id;
        this.text = text;
        this.type = type;
        this.banner = "";
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public String getIcon2() {
        return icon2;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBought() {
        return bought;
    }

    public void setBought(int bought) {
        this.bought = bought;
    }

    public int getShopID() {
        return shopID;
    }

    public void setShopID(int shopID) {
        this.shopID = shopID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
