/*
 * Partner details sent as strings: names, birthday, marriage date, week start, last time and due
 * date.
 */
package com.rallatia.liommadar._Core.requset.Partner;

public class PartnerInfo {

    String name;
    String partnerName;
    String birthday;
    String marridDate;
    /**
     * The constructor always overwrites these two fields, so the empty-string defaults never
     * survive, and a null argument stays null.
     */
    String startWeekDate = "";
    String pLastTime = "";
    String dueDate;

    public PartnerInfo(String name, String partnerName, String birthday, String marridDate, String startWeekDate, String pLastTime, String dueDate) {
        this.name = name;
        this.partnerName = partnerName;
        this.birthday = birthday;
        this.marridDate = marridDate;
        this.pLastTime = pLastTime;
        this.startWeekDate = startWeekDate;
        this.dueDate = dueDate;
    }
}
