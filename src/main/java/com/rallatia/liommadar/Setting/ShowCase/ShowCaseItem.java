package com.rallatia.liommadar.Setting.ShowCase;

import android.view.View;

/**
 * One help target: the view to point at, its title and description, and the screen it belongs to
 * ("forum", "entertainment").
 */
public class ShowCaseItem {
    private View view;
    private String title;
    private String description;
    private String type;

    public ShowCaseItem(View view, String title, String description, String type) {
        this.view = view;
        this.title = title;
        this.description = description;
        this.type = type;
    }

    public View getView() {
        return view;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }
}
