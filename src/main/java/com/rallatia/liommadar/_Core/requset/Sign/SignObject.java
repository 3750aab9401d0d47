/*
 * Wraps a SignList list that the constructor sets and setData can replace; getData returns that
 * same list reference.
 */
package com.rallatia.liommadar._Core.requset.Sign;

import java.util.List;

public class SignObject {


    List<SignList> data;

    public SignObject(List<SignList> data) {
        this.data = data;
    }

    public List<SignList> getData() {
        return data;
    }

    public void setData(List<SignList> data) {
        this.data = data;
    }
}
