package com.rallatia.liommadar._Core.requset.Steps;

/**
 * One step of the user's path through the screens ("name#..."), sent in ListPath.
 */
public class pathItem {
    String path;

    public pathItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
