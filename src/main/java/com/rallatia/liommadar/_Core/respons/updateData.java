/*
 * Exposes a setting_key and value string pair read-only; nothing here assigns them.
 */
package com.rallatia.liommadar._Core.respons;

public class updateData {

    private String setting_key,value;

    public String getSetting_key() {
        return setting_key;
    }

    public String getValue() {
        return value;
    }
}
