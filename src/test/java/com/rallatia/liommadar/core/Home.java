package com.rallatia.liommadar.core;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rallatia.liommadar.AtHome;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.nValue;

import host.AppHost;
import server.Seed;
import server.Server;

/** AtHome, then the user closes the weekly consultation suggestion that the home screen opens. */
class Home {

    static Server start(Seed seed) throws Exception {
        // a fresh process: the app's in-memory globals start anew, as on a phone
        nValue.setGlobal(null);
        Server server = AtHome.start(seed);
        try {
            AppHost.tap("imgBack");
            AppHost.pass(1000);
        } catch (IllegalArgumentException noSuggestion) {
            // nothing shown on top of home
        }
        return server;
    }

    /** The user scrolls until the view with that id name is on screen. */
    static void scrollTo(String idName) {
        MainActivity activity = MainActivity.getGlobal();
        View v = activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        AppHost.pass(500);
    }

    static Fragment current() {
        return MainActivity.getGlobal().getSupportFragmentManager().findFragmentById(R.id.relMaster);
    }
}
