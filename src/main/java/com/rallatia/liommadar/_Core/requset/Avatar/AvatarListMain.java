/*
 * Wraps a list of avatar_list_item; getList returns null until the list is assigned.
 */
package com.rallatia.liommadar._Core.requset.Avatar;

import java.util.List;

public class AvatarListMain {

    List<avatar_list_item> list;

    public List<avatar_list_item> getList() {
        return list;
    }
}
