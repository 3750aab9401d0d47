/*
 * Wraps a list of WishesListModel entries; it is set through the constructor or setList and read
 * back by getList.
 */
package com.rallatia.liommadar.Main.Tools.wisheslist.wishesmodel;

import java.util.List;

public class WishResult {
    List<WishesListModel> list;

    public WishResult(List<WishesListModel> list) {
        this.list = list;
    }

    public WishResult() {
    }

    public List<WishesListModel> getList() {
        return list;
    }

    public void setList(List<WishesListModel> list) {
        this.list = list;
    }
}
