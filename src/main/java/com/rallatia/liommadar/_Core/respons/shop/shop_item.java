/*
 * Describes one shop entry: id, name, type, quantity, icon, current and full price, an int
 * visibility flag, a tag and a checked flag. Type, both prices and checked have setters and can
 * change after construction. The other fields are fixed once the constructor sets them.
 */
package com.rallatia.liommadar._Core.respons.shop;

public class shop_item {
    int id;
    String name,type;
    int quantity;
    String icon;
    int price,fullPrice;
    /**
     * Visibility is held as an int, not a boolean, and getIsVisible returns that raw value
     * unchanged.
     */
    int isVisible;
    String tag;
    /**
     * The only boolean field, and it has a setter, so a caller can toggle it after the item is
     * built.
     */
    boolean checked;

    public shop_item(int id, String name, String type, int quantity, String icon, int price, int fullPrice, int isVisible, String tag, boolean checked) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.quantity = quantity;
        this.icon = icon;
        this.price = price;
        this.fullPrice = fullPrice;
        this.isVisible = isVisible;
        this.tag = tag;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getIcon() {
        return icon;
    }

    public int getPrice() {
        return price;
    }

    public int getFullPrice() {
        return fullPrice;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setFullPrice(int fullPrice) {
        this.fullPrice = fullPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
