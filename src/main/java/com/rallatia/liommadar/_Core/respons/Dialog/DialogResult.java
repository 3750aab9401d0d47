/*
 * Read-only dialog response that bundles a success flag, text, status code, default tab, dialog
 * type and the dialog content. With no setters or constructor, any field left unfilled stays
 * false, null or 0.
 */
package com.rallatia.liommadar._Core.respons.Dialog;

public class DialogResult {
    boolean success;
    String text;
    int statusCode;
    int defaultTab;
    int dialogType;
    DialogContent dialog;

    public DialogContent getDialog() {
        return dialog;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getText() {
        return text;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    public int getDialogType() {
        return dialogType;
    }
}
