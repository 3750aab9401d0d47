/*
 * Carries one dialog button's text and action string; only getters are defined, so neither field
 * is assigned by the class itself.
 */
package com.rallatia.liommadar._Core.respons.Dialog;

public class DialogBtn {

    String text;
    String action;

    public DialogBtn(){}

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }
}
