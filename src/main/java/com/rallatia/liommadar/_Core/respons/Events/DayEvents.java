package com.rallatia.liommadar._Core.respons.Events;

/**
 * One row of month_event_tbl: a day's date, whether it holds an event, and its month.
 */
public class DayEvents {
    String date;
    int hasEvent;
    int month;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHasEvent() {
        return hasEvent;
    }

    public void setHasEvent(int hasEvent) {
        this.hasEvent = hasEvent;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
