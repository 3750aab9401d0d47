package com.rallatia.liommadar._Core.requset.News;

/**
 * One news item: title, text, date, an optional button (text and action, a link or a deep-link
 * key) and an icon (0 for none).
 */
public class ModelNews {
    String title, text, date;
    String btnText, btnAction;
    int icon;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnAction() {
        return btnAction;
    }

    public int getIcon() {
        return icon;
    }
}
