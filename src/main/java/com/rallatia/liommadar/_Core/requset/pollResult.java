/*
 * Holds a poll's text, voter count, a flag set by setSetPoll and its options as poll_item entries.
 * It implements Serializable, and so does poll_item, so the element type does not block Java
 * serialization of the whole object.
 */
package com.rallatia.liommadar._Core.requset;

import java.io.Serializable;
import java.util.List;

public class pollResult implements Serializable {
    String text;
    int voters;
    boolean setPoll;
    List<poll_item> values;

    public void setVoters(int voters) {
        this.voters = voters;
    }

    public void setSetPoll(boolean setPoll) {
        this.setPoll = setPoll;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValues(List<poll_item> values) {
        this.values = values;
    }

    public int getVoters() {
        return voters;
    }

    public boolean isSetPoll() {
        return setPoll;
    }

    public String getText() {
        return text;
    }

    public List<poll_item> getValues() {
        return values;
    }
}
