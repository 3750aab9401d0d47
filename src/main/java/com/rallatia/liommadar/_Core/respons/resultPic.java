package com.rallatia.liommadar._Core.respons;

/**
 * Answer of an image upload: success flag and the stored image address.
 */
public class resultPic {
    boolean success;
    String img;

    public boolean isSuccess() {
        return success;
    }

    public String getImg() {
        return img;
    }
}
