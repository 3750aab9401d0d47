package com.rallatia.liommadar.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;

import androidx.fragment.app.Fragment;

import host.AppHost;

/** What the screen shows: the texts of shown views, the current screen. */
class Screen {

    /** From the home screen, the footer tab "گفتگو". */
    static void openForum() {
        AppHost.tap("linHome"); // closes this week's new-week dialog
        AppHost.pass(500);
        tap("linChat");
        AppHost.pass(2000);
    }

    static void tap(String key) {
        AppHost.tap(key);
        AppHost.pass(1000);
    }

    static String texts() {
        StringBuilder b = new StringBuilder();
        collect(AppHost.root(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (!AppHost.onScreen(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    static Fragment current() {
        return MainActivity.getGlobal().getSupportFragmentManager().findFragmentById(R.id.relMaster);
    }
}
