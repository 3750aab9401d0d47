/*
 * Request data carrying either an image file or a text with a URL, and the fields the chosen
 * constructor does not set stay null.
 */
package com.rallatia.liommadar._Core.requset;

import java.io.File;

public class ReqAddMessage {
    File image;
    String text;
    String url;
    public ReqAddMessage(File image) {
        this.image = image;
    }

    public ReqAddMessage(String text, String url) {
        this.text=text;
        this.url=url;
    }
}
