package com.rallatia.liommadar._Core.requset.Sycn.HOBBIES;

/**
 * Sync body for one kind of hobbies: its type and the lists in DataItem.
 */
public class HOBBIES {
    String type;
    DataItem data;

    public void setType(String type) {
        this.type = type;
    }

    public void setData(DataItem data) {
        this.data = data;
    }
}
