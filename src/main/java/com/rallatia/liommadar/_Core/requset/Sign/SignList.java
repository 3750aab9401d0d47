package com.rallatia.liommadar._Core.requset.Sign;

/**
 * A chosen sign sent to the server: its tag (pms, period or all) and its name.
 */
public class SignList {
    String tag;
    String name;

    public SignList() {
    }

    public SignList(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
