/*
 * Exposes one private text string through getText; nothing here assigns it.
 */
package com.rallatia.liommadar._Core.respons;

public class PrivacyResult {

    private String text;

    public String getText() {
        return text;
    }
}
