/*
 * Holds the views of one tappable day-detail entry (container, icon and label) plus whether it is
 * the selected one. RelEvents builds ten of these, matches them by the container's tag, and flips
 * clicked in setStyles.
 */
package com.rallatia.liommadar.Main.Calander.Events;

import android.view.View;

public class eventsClickeModel {
    private View linearLayout;
    private View textView;
    private View imageView;
    private boolean clicked;

    public eventsClickeModel(View linearLayout, View imageView, View textView, boolean clicked) {
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.imageView = imageView;
        this.clicked = clicked;
    }

    public eventsClickeModel() {
    }

    public View getLinearLayout() {
        return linearLayout;
    }

    public View getTextView() {
        return textView;
    }

    public View getImageView() {
        return imageView;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
