package com.rallatia.liommadar.Setting.CustomClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that inflates the given layout into itself, used for dialogs opened through
 * MainActivity.FinishRelStartRel and for list rows. The hooks are empty: a subclass overrides the
 * ones it uses and calls them from its own constructor once its fields are set (styleAndInit
 * first, since InitializeValue and setClick use the views it binds).
 */
public class CustomRel extends RelativeLayout {

    public CustomRel(Context context, int layout) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this, true);
    }

    /**
     * Called by MainActivity.onBackPressed while this view is the shown dialog.
     */
    public void onBackPressed() {
    }

    /**
     * Binds the views and applies the theme.
     */
    public void styleAndInit() {
    }

    /**
     * Fills the views with their values.
     */
    public void InitializeValue() {
    }

    /**
     * Sets the click listeners.
     */
    public void setClick() {
    }
}
