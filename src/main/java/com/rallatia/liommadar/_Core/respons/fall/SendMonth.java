/*
 * Carries a month and a theme string, both set in the constructor.
 */
package com.rallatia.liommadar._Core.respons.fall;

public class SendMonth {
    String month,theme;

    public SendMonth(String month, String theme) {
        this.month = month;
        this.theme = theme;
    }
}
