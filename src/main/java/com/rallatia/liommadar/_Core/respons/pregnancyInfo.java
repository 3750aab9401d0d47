/*
 * Holds five pregnancy strings that the constructor sets once and getters read; there are no
 * setters.
 */
package com.rallatia.liommadar._Core.respons;

public class pregnancyInfo {

    /**
     * Every value stays a string, including dueDate and pLast_time; nothing here parses them.
     */
    String babyName,status,gender,dueDate,pLast_time;

    public String getBabyName() {
        return babyName;
    }

    public String getStatus() {
        return status;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Named getDuaDate, yet returns dueDate, so callers must use this spelling.
     */
    public String getDuaDate() {
        return dueDate;
    }

    public String getpLast_time() {
        return pLast_time;
    }

    public pregnancyInfo(String babyName, String status, String gender, String dueDate, String pLast_time) {
        this.babyName = babyName;
        this.status = status;
        this.gender = gender;
        this.dueDate = dueDate;
        this.pLast_time = pLast_time;
    }


}
