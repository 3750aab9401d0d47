/*
 * Wraps a pathItem list passed to the constructor and returned unchanged by getItems.
 */
package com.rallatia.liommadar._Core.requset.Steps;

import java.util.List;

public class ListPath {

    List<pathItem> items;
    public ListPath(List<pathItem> items){
        this.items = items;
    }

    public List<pathItem> getItems() {

        return items;
    }
}
