/*
 * Container for a list of events that starts as an empty ArrayList.
 */
package com.rallatia.liommadar._Core.respons.Events;

import java.util.ArrayList;
import java.util.List;

public class EventList {
    public List<Event> list = new ArrayList<>();

    public List<Event> getList() {
        return list;
    }

    /**
     * Stores the caller's list object without copying it, so later changes to that list show
     * through getList. Passing null makes getList return null.
     */
    public void setEventList(List<Event> list) {
        this.list = list;
    }
}
