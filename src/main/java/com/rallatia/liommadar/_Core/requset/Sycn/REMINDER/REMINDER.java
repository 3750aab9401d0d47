package com.rallatia.liommadar._Core.requset.Sycn.REMINDER;

import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;

import java.util.List;

public class REMINDER {
    /**
     * listasas and list are independent and both start null. Setting one does not touch the other.
     */
    String listasas;

    public String getListasas() {
        return listasas;
    }

    public void setListasas(String listasas) {
        this.listasas = listasas;
    }

    List<ReminderData> list;

    public List<ReminderData> getList() {
        return list;
    }

    public void setList(List<ReminderData> list) {
        this.list = list;
    }
}
