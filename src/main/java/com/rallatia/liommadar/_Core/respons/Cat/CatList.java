/*
 * Holds a list of cat_item entries and an int named anonymousActive. Both are read through getters
 * only and have no setters in this class.
 */
package com.rallatia.liommadar._Core.respons.Cat;

import java.util.List;

public class CatList {
    List<cat_item> list;
    int anonymousActive;

    public List<cat_item> getList() {
        return list;
    }

    public int getAnonymousActive() {
        return anonymousActive;
    }
}
