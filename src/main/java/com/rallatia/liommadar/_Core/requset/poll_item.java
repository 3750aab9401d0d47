/*
 * One poll option with an id, a vote count, its text, a float percentage and a selected value. It
 * has getters only, so code outside its package can only read the fields.
 */
package com.rallatia.liommadar._Core.requset;

import java.io.Serializable;

public class poll_item implements Serializable {
    int id;
    int count;
    String val;
    float percent;
    int selected;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getVal() {
        return val;
    }

    public float getPercent() {
        return percent;
    }

    public int getSelected() {
        return selected;
    }


}
